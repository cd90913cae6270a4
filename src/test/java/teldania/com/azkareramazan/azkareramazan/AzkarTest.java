/*
 * Checks the Azkar screen opened with a RozaNo. extra. For a known day it expects six pages
 * starting on the last one, dot tabs that match them, a title built from the day and an up button
 * that leads to MainActivity. For an unknown day it expects no adapter, no tabs and a screen that
 * stays open.
 */
package teldania.com.azkareramazan.azkareramazan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AzkarTest {

    static Azkar open(String day) {
        // setup() runs create, start, resume and visible, so the pager has laid out its pages
        // before any check runs.
        return Robolectric.buildActivity(Azkar.class, new Intent().putExtra("RozaNo.", day)).setup().get();
    }

    @Test
    public void showsTheDaysPagesFromTheLastAndGoesUpToTheList() {
        Azkar azkar = open("4th Ramzan");
        assertEquals("4th Ramzan Azkar", azkar.getSupportActionBar().getTitle().toString());
        ViewPager pager = azkar.findViewById(R.id.slider);
        assertEquals(6, pager.getAdapter().getCount());
        // With six pages the current item is 5, that is count minus one, so the screen opens on
        // the last page.
        assertEquals(5, pager.getCurrentItem());
        boolean showsR7 = false;
        // ViewPager keeps only the current page and its neighbours as children, so the loop looks
        // for r7 among the pages laid out rather than at a fixed position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            showsR7 |= shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.r7;
        }
        assertTrue(showsR7);
        TabLayout dots = azkar.findViewById(R.id.tabDots);
        assertEquals(6, dots.getTabCount());
        assertEquals(5, dots.getSelectedTabPosition());

        assertTrue(shadowOf(azkar).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), azkar.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void anUnknownDayShowsNoPages() {
        Azkar azkar = open("31st Ramzan");
        assertNull(azkar.viewPager.getAdapter());
        assertEquals(0, ((TabLayout) azkar.findViewById(R.id.tabDots)).getTabCount());
        // isFinishing staying false shows that an unknown day leaves the screen open instead of
        // closing it.
        assertFalse(azkar.isFinishing());
    }
}
