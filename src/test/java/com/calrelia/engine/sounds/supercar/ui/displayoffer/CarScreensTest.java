/*
 * Drives the car screens with the products the app loads from its list. Each screen is opened with
 * a product in its intent, and its buttons are clicked to check which sound asset a MediaPlayer
 * plays, whether it loops, which controls show and when players are released. MediaPlayer runs
 * under Robolectric's shadow, so setUp tells it how to name asset data sources and how long each
 * one lasts. setUp also keeps the most recently created player in a field that the helpers read.
 * Only that latest player is tracked, so a test saves a reference before a click that would
 * replace it.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calrelia.engine.sounds.supercar.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.model.Product;
import app.util.AppConfig;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CarScreensTest {
    /**
     * Loaded when the test instance is built, before setUp starts the backend; index 0 is the
     * first car and index 1 the second.
     */
    private final List<Product> cars = AppConfig.loadProducts(RuntimeEnvironment.getApplication());
    /**
     * The player most recently created by the screen under test, set by the create listener.
     */
    private MediaPlayer player;
    /**
     * The controller of the last screen opened, kept so a test can pause, stop and destroy it.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        TestBackend.start();
        // The host's part: media info for each data source, which an asset names by its offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source is reported as 400 ms long with no preparation delay, so a one-shot sound
        // ends within the 500 ms that finishThenReleasedBy idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    private <T extends Activity> T open(Class<T> screen, Product car) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (car != null) {
            // A null car leaves the extra out, which is how the case without a product is opened.
            intent.putExtra("product", car);
        }
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
        controller = opened;
        return opened.get();
    }

    /** Taps a view; ButterKnife's debouncing listener takes the next tap once the main looper ran. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPlaying(String asset, boolean looping) throws IOException {
        try (AssetFileDescriptor expected = RuntimeEnvironment.getApplication().getAssets().openFd(asset)) {
            // The expected source is built from the asset's own descriptor, offset and length, the
            // same way the transform names it, so a match shows that the exact file is playing.
            assertEquals(DataSource.toDataSource(expected.getFileDescriptor(), expected.getStartOffset(), expected.getLength()),
                    shadowOf(player).getDataSource());
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(looping, player.isLooping());
    }

    /** Lets the one-shot sound play to its end, then checks that the step releases its player. */
    private void finishThenReleasedBy(Runnable step) {
        // The player is captured first because the step may create a new one and overwrite the
        // field.
        MediaPlayer finished = player;
        // 500 ms of looper time passes the 400 ms length reported for every source, so the sound
        // has completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(finished.isPlaying());
        step.run();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
    }

    @Test
    public void displayOfferV3PlaysAndWalksTheCars() throws IOException {
        DisplayOfferV3 screen = open(DisplayOfferV3.class, cars.get(0));
        assertEquals("Tempest V12", screen.tvProduct.getText().toString());

        click(screen, R.id.ic_start_engine);
        assertPlaying("sounds/start/tempest_start.wav", true);
        assertEquals(View.INVISIBLE, screen.startEngine.getVisibility());
        assertEquals(View.INVISIBLE, screen.startWives.getVisibility());
        assertEquals(View.VISIBLE, screen.stopEngine.getVisibility());
        assertEquals(View.VISIBLE, screen.stopWives.getVisibility());

        // Kept before the stop click so the released engine player can still be checked
        // afterwards.
        MediaPlayer engine = player;
        click(screen, R.id.ic_stop_wives);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(engine).getState());
        assertEquals(View.VISIBLE, screen.startEngine.getVisibility());
        assertEquals(View.INVISIBLE, screen.stopWives.getVisibility());

        click(screen, R.id.raceLinearLayout);
        // The race sound plays once without looping, unlike the engine start sound.
        assertPlaying("sounds/race/tempest_race.wav", false);
        finishThenReleasedBy(() -> click(screen, R.id.raceLinearLayout));

        AppConfig.setLaunchCount(0);
        // Previous from the first car wraps to the last. Next steps forward and also wraps, so two
        // clicks reach the second car and two more land back on the first.
        click(screen, R.id.previous_car);
        assertEquals("Nimbus RS", screen.tvProduct.getText().toString());
        click(screen, R.id.next_car);
        click(screen, R.id.next_car);
        assertEquals("Aurora GT", screen.tvProduct.getText().toString());
        click(screen, R.id.next_car);
        click(screen, R.id.next_car);
        assertEquals("Tempest V12", screen.tvProduct.getText().toString());
        assertEquals(4, AppConfig.getLaunchCount());

        // A race sound is left playing when home is selected. The screen must finish, and
        // destroying it must release the finished player.
        click(screen, R.id.raceLinearLayout);
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
        finishThenReleasedBy(() -> controller.pause().stop().destroy());
    }

    @Test
    public void displayOfferAndV2ShowPicturesAndPlay() throws IOException {
        // Both screens use the same view ids, so one loop body checks each of them in turn with
        // the second car.
        for (Class<? extends Activity> screenClass : List.of(DisplayOffer.class, DisplayOfferV2.class)) {
            Activity screen = open(screenClass, cars.get(1));
            ViewPager pager = screen.findViewById(R.id.view_pager);
            TabLayout tabs = screen.findViewById(R.id.tab_layout);
            // The pager and the tabs each hold two pages, and moving the pager to the second page
            // moves the selected tab with it.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(2, tabs.getTabCount());
            pager.setCurrentItem(1, false);
            assertEquals(1, tabs.getSelectedTabPosition());

            click(screen, R.id.ic_start_engine);
            assertPlaying("sounds/start/aurora_start.wav", true);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_stop_engine).getVisibility());
            click(screen, R.id.ic_stop_engine);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_start_engine).getVisibility());
            click(screen, R.id.ic_race);
            assertPlaying("sounds/race/aurora_race.wav", false);
            // Clicking start again after the race releases the finished race player.
            finishThenReleasedBy(() -> click(screen, R.id.ic_start_engine));

            // The favorite and share clicks are checked by the toast text each one leaves.
            click(screen, R.id.favorite);
            assertEquals("Item saved", ShadowToast.getTextOfLatestToast());
            click(screen, R.id.share);
            assertEquals("Error share item", ShadowToast.getTextOfLatestToast());
            click(screen, R.id.ic_race);
            finishThenReleasedBy(() -> controller.pause().stop().destroy());
        }
    }

    @Test
    public void withoutAProductTheSoundButtonsDoNothing() {
        // With no product extra, startEngine and race create no player, leave the start button
        // shown and do not finish the screen.
        player = null;
        DisplayOffer screen = open(DisplayOffer.class, null);
        screen.startEngine();
        screen.race();
        assertNull(player);
        assertEquals(View.VISIBLE, screen.startEngine.getVisibility());
        assertFalse(screen.isFinishing());
    }
}
