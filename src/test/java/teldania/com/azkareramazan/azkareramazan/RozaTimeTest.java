/*
 * Exercises roza_time against the local server. Each test opens the screen for a day, lets the
 * fetch and its posted result finish, then reads the texts shown. With no saved city Lahore is
 * expected. An unknown city is expected to leave the times blank with a toast and the last dialog
 * dismissed. Picking a city from the toolbar menu is expected to save it under City_Name, fetch
 * again and carry over to the next screen opened.
 */
package teldania.com.azkareramazan.azkareramazan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import muslimsalat.MuslimSalatServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RozaTimeTest {

    @Before
    public void startTheWebApiStandIn() throws Exception {
        // @Before runs ahead of every test, and start() opens the server only on its first call in
        // the JVM.
        MuslimSalatServer.start();
        // The fetch runs at once on this thread; its result still reaches the screen through the
        // main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static roza_time open(String day) {
        roza_time screen = Robolectric.buildActivity(roza_time.class, new Intent().putExtra("RozaNo.", day)).setup().get();
        // Idling the main looper delivers the fetch result posted there; without it the checks
        // would run before the times are shown.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(roza_time screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysTimesForLahoreAndGoesUpToTheList() {
        roza_time screen = open("1st Ramzan");
        assertEquals("1st Ramzan", text(screen, R.id.rozano));
        assertEquals("Lahore", text(screen, R.id.city));
        // The server writes date_for as year-month-day without zero padding, so day 1 here reads
        // 2017-5-28 rather than 2017-05-28.
        assertEquals("2017-5-28", text(screen, R.id.rdate));
        // 3:23 am and 7:00 pm are the server's fajr and maghrib for Lahore on that date, formatted
        // as h:mm a in Pakistan's zone and lower-cased.
        assertEquals("3:23 am", text(screen, R.id.sheri_time));
        assertEquals("7:00 pm", text(screen, R.id.aftari_time));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void aCityTheApiDoesNotKnowLeavesTheTimesEmpty() {
        // commit() writes at once, so the city is saved before open() starts the screen;
        // Robolectric starts each test with a fresh application, so this city does not reach the
        // other tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("City_Name", Context.MODE_PRIVATE)
                .edit().putString("CityName", "Atlantis").commit();
        roza_time screen = open("1st Ramzan");
        assertEquals("Atlantis", text(screen, R.id.city));
        assertEquals("", text(screen, R.id.rdate));
        assertEquals("", text(screen, R.id.sheri_time));
        assertEquals("", text(screen, R.id.aftari_time));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server answers an unknown city with an empty items array, and this toast is the text
        // the screen is expected to show in that case.
        assertEquals("Could not load the times", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aChosenCityIsSavedShownAndFetched() {
        roza_time screen = open("1st Ramzan");
        Toolbar toolbar = screen.findViewById(R.id.appBarLayout);
        assertEquals("Change City", toolbar.getMenu().getItem(0).getTitle().toString());

        // performIdentifierAction runs the menu item's action as a tap would, which is expected to
        // open a list of the Cities_Names array.
        toolbar.getMenu().performIdentifierAction(R.id.changecity, 0);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        String[] names = screen.getResources().getStringArray(R.array.Cities_Names);
        assertEquals(names.length, cities.getListView().getAdapter().getCount());
        // The index is looked up in the array rather than fixed, so reordering Cities_Names keeps
        // the test valid.
        int karachi = java.util.Arrays.asList(names).indexOf("Karachi");
        shadowOf(cities).clickOnItem(karachi);
        // Idle again so that the fetch for the new city posts its result before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Karachi", screen.getSharedPreferences("City_Name", Context.MODE_PRIVATE).getString("CityName", null));
        assertEquals("Karachi", text(screen, R.id.city));
        assertEquals("4:16 am", text(screen, R.id.sheri_time));
        assertEquals("7:15 pm", text(screen, R.id.aftari_time));
        // A second screen, for another day, shows Karachi, so the choice lasts beyond the screen
        // that made it.
        assertEquals("Karachi", text(open("2nd Ramzan"), R.id.city));
    }
}
