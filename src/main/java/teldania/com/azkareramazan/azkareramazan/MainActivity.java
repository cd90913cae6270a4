/*
 * Sets up the launcher screen's toolbar, then fills its list from four string-array resources that
 * CustomAdapter turns into rows.
 */
package teldania.com.azkareramazan.azkareramazan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

/**
 * The launcher screen: one row per day of Ramzan, each with a link to its Azkar and its times.
 */
public class MainActivity extends AppCompatActivity {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The four arrays go to CustomAdapter side by side; MainActivityTest expects the list to
        // hold 30 rows, with the fourth row reading "Roza 4" and opening Azkar and roza_time with
        // "4th Ramzan" as the RozaNo. extra.
        String[] rozalist = getResources().getStringArray(R.array.rozalist);
        String[] azkarlist = getResources().getStringArray(R.array.azkarlist);
        String[] timelist = getResources().getStringArray(R.array.timelist);
        String[] rozaNoList = getResources().getStringArray(R.array.rozaNoList);
        listView = findViewById(R.id.listView);
        listView.setAdapter(new CustomAdapter(this, rozalist, azkarlist, timelist, rozaNoList));
    }
}
