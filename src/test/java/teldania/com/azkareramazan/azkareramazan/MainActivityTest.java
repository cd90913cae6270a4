/*
 * Drives the launcher list through AppStart.launch(). The first test expects 30 rows and checks
 * that the fourth row's Azkar and time views start Azkar and roza_time with "4th Ramzan" as the
 * RozaNo. extra. The second opens Azkar for every name in rozalist and requires each to have
 * pages.
 */
package teldania.com.azkareramazan.azkareramazan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsThirtyDaysAndOpensTheirAzkarAndTimes() throws Exception {
        Activity activity = AppStart.launch();
        assertEquals(MainActivity.class, activity.getClass());
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(30, list.getAdapter().getCount());

        // getChildAt counts only laid-out rows, so index 3 works only while at least four rows fit
        // on the test screen.
        View row = list.getChildAt(3);
        assertEquals("Roza 4", ((TextView) row.findViewById(R.id.roza)).getText().toString());
        row.findViewById(R.id.azkar).performClick();
        // getNextStartedActivity consumes the intent it returns, so the later call sees only the
        // intent from the time click.
        Intent azkar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Azkar.class.getName(), azkar.getComponent().getClassName());
        assertEquals("4th Ramzan", azkar.getStringExtra("RozaNo."));
        row.findViewById(R.id.time).performClick();
        Intent time = shadowOf(activity).getNextStartedActivity();
        assertEquals(roza_time.class.getName(), time.getComponent().getClassName());
        assertEquals("4th Ramzan", time.getStringExtra("RozaNo."));
    }

    @Test
    public void everyDayOfTheListOpensItsPages() {
        for (String day : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.rozalist)) {
            Azkar azkar = AzkarTest.open(day);
            // The day name is the assertion message, so a failure shows which rozalist entry Azkar
            // has no pages for.
            assertNotNull(day, azkar.viewPager.getAdapter());
        }
    }
}
