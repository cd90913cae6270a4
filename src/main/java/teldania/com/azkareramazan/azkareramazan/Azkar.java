/*
 * Shows one day's images as a swipeable slider. onCreate reads a day label from the launching
 * Intent, puts it in the title and passes it to showPages. showPages picks one of thirty drawable
 * ID arrays by that label, wraps it in a CompanyProfileSlider that becomes the ViewPager's
 * adapter, and jumps to the array's last index. The TabLayout is tied to the pager only after
 * that, so its tabs are built from an adapter already in place. The label must equal a case string
 * exactly; CustomAdapter supplies it from its rozalist entries.
 */
package teldania.com.azkareramazan.azkareramazan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Started by CustomAdapter with the day label as an extra; the activity_azkar layout must contain
 * the toolbar, slider and tabDots ids looked up in onCreate.
 */
public class Azkar extends AppCompatActivity {
    /**
     * Assigned in onCreate before showPages runs; showPages dereferences it, so calling showPages
     * any earlier throws NullPointerException.
     */
    ViewPager viewPager;
    /**
     * Replaced on each matching showPages call, and left null when the label matches no case.
     */
    CompanyProfileSlider myCustomSlider;

    /**
     * Each RozaN array holds drawable resource IDs for one day and is passed to
     * CompanyProfileSlider in the order written; lengths run from one (Roza11, Roza13 to Roza15,
     * Roza29) to nine (Roza10, Roza22).
     */
    private int [] Roza1 = {R.drawable.r2,R.drawable.r1};
    private int [] Roza2 = {R.drawable.r5,R.drawable.r4,R.drawable.r3};
    private int [] Roza3 = {R.drawable.r8,R.drawable.r6};
    /**
     * Six entries, so the pager opens on index 5, the r7 drawable.
     */
    private int [] Roza4 = {R.drawable.r13,R.drawable.r12,R.drawable.r11,R.drawable.r10,R.drawable.r9,R.drawable.r7};
    private int [] Roza5 = {R.drawable.r20,R.drawable.r19,R.drawable.r18,R.drawable.r17,R.drawable.r16
            ,R.drawable.r15,R.drawable.r14};
    private int [] Roza6 = {R.drawable.r23,R.drawable.r22,R.drawable.r21};
    private int [] Roza7 = {R.drawable.r25,R.drawable.r24};
    private int [] Roza8 = {R.drawable.r33,R.drawable.r32,R.drawable.r31,R.drawable.r30,R.drawable.r29
            ,R.drawable.r28,R.drawable.r27,R.drawable.r26};
    private int [] Roza9 = {R.drawable.r37,R.drawable.r36,R.drawable.r35,R.drawable.r34};
    private int [] Roza10 = {R.drawable.r46,R.drawable.r45,R.drawable.r44,R.drawable.r43,R.drawable.r42
            ,R.drawable.r41,R.drawable.r40,R.drawable.r39,R.drawable.r38};
    private int [] Roza11 = {R.drawable.r47};
    private int [] Roza12 = {R.drawable.r50,R.drawable.r49,R.drawable.r48};
    private int [] Roza13 = {R.drawable.r51};
    private int [] Roza14 = {R.drawable.r52};
    private int [] Roza15 = {R.drawable.r53};
    private int [] Roza16 = {R.drawable.r56,R.drawable.r55,R.drawable.r54};
    /**
     * r58a here and r58 in Roza18 are separate resources, each used by one day only.
     */
    private int [] Roza17 = {R.drawable.r58a,R.drawable.r57};
    private int [] Roza18 = {R.drawable.r59,R.drawable.r58};
    private int [] Roza19 = {R.drawable.r62,R.drawable.r61,R.drawable.r60};
    private int [] Roza20 = {R.drawable.r65,R.drawable.r64,R.drawable.r63};
    private int [] Roza21 = {R.drawable.r67,R.drawable.r66};
    private int [] Roza22 = {R.drawable.r77,R.drawable.r76,R.drawable.r75,R.drawable.r74,R.drawable.r73
            ,R.drawable.r72,R.drawable.r71,R.drawable.r70,R.drawable.r68};
    private int [] Roza23 = {R.drawable.r79,R.drawable.r78};
    /**
     * The last entry is r87, so with seven entries setCurrentItem(6) opens on r87 rather than on
     * the lowest-numbered drawable.
     */
    private int [] Roza24 = {R.drawable.r86,R.drawable.r85,R.drawable.r84,R.drawable.r83,R.drawable.r81
            ,R.drawable.r80,R.drawable.r87};
    private int [] Roza25 = {R.drawable.ra1,R.drawable.r88};
    private int [] Roza26 = {R.drawable.r93,R.drawable.r92,R.drawable.r91,R.drawable.r90,R.drawable.r89};
    private int [] Roza27 = {R.drawable.r95,R.drawable.r94};
    private int [] Roza28 = {R.drawable.r103,R.drawable.r102,R.drawable.r101,R.drawable.r100,R.drawable.r99
            ,R.drawable.r98,R.drawable.r97,R.drawable.r96};
    private int [] Roza29 = {R.drawable.r104};
    private int [] Roza30 = {R.drawable.r106,R.drawable.r105};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls, which search this layout and return null if it is
        // not yet set.
        setContentView(R.layout.activity_azkar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Registering the toolbar as the action bar lets setTitle below and getSupportActionBar at
        // the end act on this toolbar.
        setSupportActionBar(toolbar);

        // The key, trailing dot included, must match the one the caller uses; CustomAdapter sends
        // its rozalist entries. If the extra is absent this is null, the title reads "null Azkar",
        // and the switch in showPages throws NullPointerException.
        String RozaNo = getIntent().getStringExtra("RozaNo.");
        // An extra of "1st Ramzan" gives the title "1st Ramzan Azkar".
        setTitle(RozaNo+" Azkar");

        viewPager = findViewById(R.id.slider);
        TabLayout tabLayout = findViewById(R.id.tabDots);

        // Runs before setupWithViewPager so the pager already has its adapter when the tabs are
        // created from it.
        showPages(RozaNo);
        // The true argument makes the TabLayout rebuild its tabs if the pager's adapter is later
        // replaced.
        tabLayout.setupWithViewPager(viewPager, true);

        // Adds the up arrow to the toolbar registered above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Matches by exact, case-sensitive string comparison. A label matching no case sets no
     * adapter, so the pager and its tabs stay empty.
     */
    public void showPages(String RozaNo){
        switch (RozaNo){
            // Every case follows the same steps: build the adapter from this Activity and the
            // day's array, install it, then select the last index. For Roza1, length 2 gives item
            // 1, the r1 drawable.
            case "1st Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza1 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza1.length - 1);
                break;
            case "2nd Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza2 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza2.length - 1);
                break;
            case "3rd Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza3 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza3.length - 1);
                break;
            case "4th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza4 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza4.length - 1);
                break;
            case "5th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza5 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza5.length - 1);
                break;
            case "6th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza6 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza6.length - 1);
                break;
            case "7th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza7 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza7.length - 1);
                break;
            case "8th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza8 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza8.length - 1);
                break;
            case "9th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza9 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza9.length - 1);
                break;
            case "10th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza10 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza10.length - 1);
                break;
            case "11th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza11 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza11.length - 1);
                break;
            case "12th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza12 );
                viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza12.length - 1);
                break;
            // From here the adapter construction and setAdapter share one line, but the steps and
            // their order are the same as in the cases above.
            case "13th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza13 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza13.length - 1);
                break;
            case "14th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza14 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza14.length - 1);
                break;
            case "15th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza15 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza15.length - 1);
                break;
            case "16th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza16 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza16.length - 1);
                break;
            case "17th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza17 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza17.length - 1);
                break;
            case "18th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza18 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza18.length - 1);
                break;
            case "19th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza19 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza19.length - 1);
                break;
            case "20th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza20 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza20.length - 1);
                break;
            // Labels from here on use the "th" suffix, as in "21th Ramzan"; the sent extra must be
            // spelled the same way to match.
            case "21th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza21 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza21.length - 1);
                break;
            case "22th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza22 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza22.length - 1);
                break;
            case "23th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza23 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza23.length - 1);
                break;
            case "24th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza24 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza24.length - 1);
                break;
            // Roza25 ends with r88, so setCurrentItem(1) opens on r88 and the ra1 page sits before
            // it.
            case "25th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza25 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza25.length - 1);
                break;
            case "26th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza26 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza26.length - 1);
                break;
            case "27th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza27 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza27.length - 1);
                break;
            case "28th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza28 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza28.length - 1);
                break;
            case "29th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza29 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza29.length - 1);
                break;
            // Last case; there is no default branch, so an unknown label leaves the pager
            // untouched.
            case "30th Ramzan": myCustomSlider=new CompanyProfileSlider(Azkar.this,Roza30 );                 viewPager.setAdapter(myCustomSlider);
                viewPager.setCurrentItem(Roza30.length - 1);
                break;
        }
    }
}
