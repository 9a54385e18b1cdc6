/*
 * Drives TutorialActivity under Robolectric after TestBackend.start(). It checks that the pager
 * has three pages with one indicator dot each and that the selected-dot drawable follows the
 * current page. It then checks that a page's next button advances the pager, and that moving on
 * from the last page starts HomePageActivity and finishes the tutorial.
 */
package com.calrelia.engine.sounds.supercar.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Reads back, through Robolectric's drawable shadow, the resource id that the dot's background
     * was created from, so the checks compare resource ids rather than drawable instances.
     */
    private static int dotOf(TutorialActivity tutorial, int index) {
        return shadowOf(tutorial.pagerIndicator.getChildAt(index).getBackground()).getCreatedFromResId();
    }

    @Test
    public void pagesDotsAndNext() {
        TestBackend.start();
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup();
        TutorialActivity tutorial = controller.get();
        assertEquals(3, tutorial.viewPager.getAdapter().getCount());
        assertEquals(3, tutorial.pagerIndicator.getChildCount());
        assertEquals(R.drawable.selected_item_dot, dotOf(tutorial, 0));
        assertEquals(R.drawable.non_selected_item_dot, dotOf(tutorial, 1));
        assertEquals("Pick a car", ((TextView) tutorial.viewPager.getChildAt(0).findViewById(R.id.on_boarding_title)).getText().toString());

        // Passing false for smoothScroll jumps straight to page 2, so the indicator can be checked
        // at once without waiting on a scroll animation.
        tutorial.viewPager.setCurrentItem(2, false);
        assertEquals(R.drawable.non_selected_item_dot, dotOf(tutorial, 0));
        assertEquals(R.drawable.selected_item_dot, dotOf(tutorial, 2));

        tutorial.viewPager.setCurrentItem(0, false);
        // The first page's own next button must advance exactly one page, from 0 to 1.
        tutorial.viewPager.getChildAt(0).findViewById(R.id.on_boarding_next).performClick();
        assertEquals(1, tutorial.viewPager.getCurrentItem());
        tutorial.viewPager.setCurrentItem(2, false);
        // On the last page (index 2 of 3) there is no next page, so showNextPage is expected to
        // hand off to HomePageActivity and finish the tutorial.
        tutorial.showNextPage();
        assertEquals(HomePageActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
        // Walks the activity through the rest of its lifecycle so it is torn down before the test
        // ends.
        controller.pause().stop().destroy();
    }
}
