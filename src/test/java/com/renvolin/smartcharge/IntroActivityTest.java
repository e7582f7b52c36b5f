/*
 * Robolectric tests of IntroActivity, built after fresh preferences with 100 ms of looper time so
 * the RecyclerView lays out. They check three pages with their title, text and image, a page
 * indicator whose index follows scrolling, and a skip button that opens MainActivity and finishes.
 * They also check that "IntroShow" is stored as true.
 */
package com.renvolin.smartcharge;

import static com.renvolin.smartcharge.AppTestSupport.click;
import static com.renvolin.smartcharge.AppTestSupport.freshPrefs;
import static com.renvolin.smartcharge.AppTestSupport.idleFor;
import static com.renvolin.smartcharge.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppPreferences;

import com.renvolin.smartcharge.activity.IntroActivity;
import com.renvolin.smartcharge.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private IntroActivity intro;

    @Before
    public void setUp() {
        freshPrefs();
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        idleFor(100);
    }

    @Test
    public void showsThreePagesWithAnIndicatorThatFollowsThePage() {
        RecyclerView pages = intro.findViewById(R.id.recycler_view);
        assertEquals(3, pages.getAdapter().getItemCount());
        // One indicator circle per page, matching the adapter's count.
        assertEquals(3, intro.pagerIndicator.numberOfCircles);
        RecyclerView.ViewHolder first = pages.findViewHolderForAdapterPosition(0);
        assertEquals(intro.getString(R.string.intro1_title), ((TextView) first.itemView.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(intro.getString(R.string.intro1_text), ((TextView) first.itemView.findViewById(R.id.desc_tv)).getText().toString());
        assertNotNull(((ImageView) first.itemView.findViewById(R.id.image_view)).getDrawable());
        assertEquals(0, intro.pagerIndicator.index);

        // scrollToPosition jumps without animation, and the idle lets the layout pass run so the
        // indicator can reach index 2.
        pages.scrollToPosition(2);
        idleFor(100);
        RecyclerView.ViewHolder last = pages.findViewHolderForAdapterPosition(2);
        assertEquals(intro.getString(R.string.intro3_title), ((TextView) last.itemView.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(2, intro.pagerIndicator.index);
    }

    @Test
    public void skipOpensTheMainScreenAndTheIntroCountsAsSeen() {
        // Checked before skip: with a false default, true means the launch itself stored it.
        assertTrue(AppPreferences.getInstance(intro).prefs.getBoolean("IntroShow", false));
        click(intro.findViewById(R.id.skip_btn));
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
