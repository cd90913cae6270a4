/*
 * Starts the app the way a device launcher would, under Robolectric, and prints the launcher
 * screen's title and each row's three texts. launch() first starts the local server so that later
 * network calls reach it. It then takes the launch intent from the package manager, loads the
 * activity class that intent names and runs it through setup(). MainActivityTest reuses launch().
 */
package teldania.com.azkareramazan.azkareramazan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import muslimsalat.MuslimSalatServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: starts the web API stand-in, creates the launcher activity
 * as the manifest declares it and prints the rows of the list it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static Activity launch() throws Exception {
        // start() does nothing after its first call in a JVM, so every test may call launch().
        MuslimSalatServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw NullPointerException.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println(activity.getTitle());
        ListView list = activity.findViewById(R.id.listView);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row for each index,
            // whatever the ListView has laid out.
            android.view.View row = rows.getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.roza)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.azkar)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.time)).getText());
        }
    }
}
