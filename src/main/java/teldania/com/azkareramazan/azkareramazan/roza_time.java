/*
 * Shows the sehri (fajr) and iftar (maghrib) times for one chosen day of Ramzan in a chosen city.
 * The day label arrives in the launching intent and the city comes from shared preferences.
 * rozatime turns the label into a daily JSON request for that city, and fetchTimes runs it on a
 * background task that shows a spinner, reads the first entry of the response and fills the text
 * views. The menu lets the user pick another city, which is saved and triggers the same lookup
 * again for the label already on screen.
 */
package teldania.com.azkareramazan.azkareramazan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class roza_time extends AppCompatActivity {
    /**
     * rozano doubles as state: its text is the day label that the city-change handler feeds back
     * into rozatime, so it must keep the exact label string.
     */
    TextView rozano, aftari_time, sheri_time, rdate, cityname;
    /**
     * Shared between a task's onPreExecute, which creates and shows it, and its onPostExecute,
     * which dismisses it.
     */
    private ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roza_time);
        Toolbar toolbar = findViewById(R.id.appBarLayout);
        setSupportActionBar(toolbar);
        // The extra key includes a trailing dot, so the sender must use the same key or the label
        // is null.
        String RozaNo=getIntent().getStringExtra("RozaNo.");
        String title="Sher o Iftar";
        SpannableString s = new SpannableString(title);
        // The span covers the whole title, so the action bar shows it in white.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        cityname=findViewById(R.id.city);
        rozano=findViewById(R.id.rozano);
        sheri_time=findViewById(R.id.sheri_time);
        aftari_time=findViewById(R.id.aftari_time);
        rdate=findViewById(R.id.rdate);
        rozano.setText(RozaNo);
        SharedPreferences CityName=getSharedPreferences("City_Name",Context.MODE_PRIVATE);
        // When no city has been saved yet, "Lahore" is the fallback both for display and for the
        // request.
        cityname.setText(CityName.getString("CityName","Lahore"));
        // The lookup starts as soon as the views are bound, so the text views exist before any
        // result arrives.
        rozatime(RozaNo,CityName.getString("CityName","Lahore"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Each recognised label selects one daily JSON file, with the city inserted as a path segment.
     * A label that matches no case, including null or a differently spelled suffix, starts no
     * request and leaves the time fields unchanged.
     */
    public void rozatime(String RozaNo,String City) {
        switch (RozaNo){
            case "1st Ramzan":
                // Consecutive labels map to consecutive calendar days, so "1st Ramzan" and "2nd
                // Ramzan" request files one day apart for the same city.
                fetchTimes("https://muslimsalat.com/" + City + "/daily/28-5-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"2nd Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/29-5-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"3rd Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/30-5-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"4th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/31-5-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"5th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/1-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"6th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/2-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"7th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/3-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"8th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/4-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"9th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/5-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"10th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/6-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"11th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/7-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"12th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/8-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"13th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/9-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"14th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/10-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"15th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/11-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"16th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/12-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"17th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/13-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"18th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/14-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"19th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/15-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"20th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/16-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            // From here the labels use the "th" suffix, so a caller must pass "21th Ramzan" and
            // not another spelling.
            case"21th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/17-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"22th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/18-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"23th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/19-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"24th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/20-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"25th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/21-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"26th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/22-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"27th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/23-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"28th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/24-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"29th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/25-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;
            case"30th Ramzan":
                fetchTimes("https://muslimsalat.com/" + City + "/daily/26-6-2017.json?key=YOUR_API_KEY&jsoncallback");
                break;


        }
    }
    /**
     * Takes the item at position 0 of the inflated menu, so the menu resource needs at least one
     * item for getItem not to fail.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.leftmenu, menu);
        int positionOfMenuItem = 0;
        MenuItem item = menu.getItem(positionOfMenuItem);
        SpannableString s = new SpannableString("Change City");
        // Rebuilds that first item's title as a white span; the text replaces whatever title the
        // resource gave it.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        item.setTitle(s);
        return true;
    }
    /**
     * Only the change-city item opens the picker; every selection still falls through to the
     * superclass handler, which keeps default handling such as the up button.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.changecity){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(roza_time.this);
            dialogBuilder.setTitle("Select City Name");
            // The index passed to onClick comes from the same string array shown in the list, so
            // looking it up in that array stays in range.
            dialogBuilder.setItems(R.array.Cities_Names, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int item)
                {
                    SharedPreferences CityName=getSharedPreferences("City_Name",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit=CityName.edit();
                    String selectedCity=getResources().getStringArray(R.array.Cities_Names)[item];
                    edit.putString("CityName",selectedCity);
                    // commit writes synchronously, so the next onCreate already reads the new
                    // city.
                    edit.commit();
                    cityname.setText(selectedCity);
                    // Reuses the label on screen and the new city, so the day stays the same and
                    // only the location changes.
                    rozatime(rozano.getText().toString(),selectedCity);
                }
            });
            AlertDialog alertDialogObject = dialogBuilder.create();
            alertDialogObject.show();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Each call starts a new task; the request string is taken from the captured url rather than
     * from execute's parameters.
     */
    private void fetchTimes(String url) {

        class FetchTimes extends AsyncTask<String, Void, String> {

            /**
             * One client instance per task, created when the task object is built on the calling
             * thread.
             */
            RozaAPI rozaAPI = new RozaAPI();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Replaces the shared dialog, so the dismiss in onPostExecute acts on the most
                // recent one.
                progress = new ProgressDialog(roza_time.this);
                progress.setMessage("Loading...");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.setProgress(0);
                // Blocks dismissal by touches outside, so the spinner stays until the response is
                // handled.
                progress.setCanceledOnTouchOutside(false);
                progress.show();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);


                try {
                    // Runs on the main thread with the string returned by doInBackground, so
                    // updating the views here is allowed.
                    JSONObject obj = new JSONObject(s);
                    JSONArray itemarray=obj.getJSONArray("items");
                    // Only index 0 of "items" is read, because a daily request is expected to hold
                    // a single day.
                    JSONObject childJSONObject = itemarray.getJSONObject(0);
                    // getString throws JSONException when a key is absent, which sends control to
                    // the catch block before any view is changed.
                    String fajr = childJSONObject.getString("fajr");
                    String maghrib = childJSONObject.getString("maghrib");
                    String date_for=childJSONObject.getString("date_for");
                    rdate.setText(date_for);
                    sheri_time.setText(fajr);
                    aftari_time.setText(maghrib);
                    // Dismissed only after all three views are set; the catch path dismisses too,
                    // so a JSON failure does not leave the spinner showing.
                    progress.dismiss();
                } catch (JSONException e) {
                    // On a parse failure the previous texts stay on screen, and only the toast
                    // reports the error.
                    e.printStackTrace();
                    progress.dismiss();
                    Toast.makeText(roza_time.this, "Could not load the times", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {


                // An empty parameter map: the request carries nothing beyond the url.
                HashMap<String, String> data = new HashMap<String, String>();

                // The returned string becomes the argument of onPostExecute.
                return rozaAPI.sendPostRequest(url, data);
            }
        }

        // execute is called without arguments because doInBackground ignores params and reads url
        // from the enclosing method.
        new FetchTimes().execute();
    }
}
