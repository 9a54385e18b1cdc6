/*
 * Checks the app's entry paths with the backend running. These are the splash screen's single
 * hand-off to home after its countdown and consent, the splash showing an app-open ad when one is
 * served, an app-open ad shown when the process returns to the foreground, and the menu screen's
 * buttons. Log lines under the AppOpenAdManager tag are the evidence for the ad steps, and their
 * relative order shows what ran first. Time moves by idling the main looper, with short real
 * sleeps so that work on other threads can post back.
 */
package com.calrelia.engine.sounds.supercar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.calrelia.engine.sounds.supercar.menuscreen.MenuScreenActivity;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivity;
import com.calrelia.engine.sounds.supercar.ui.launch.splash.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() {
        // Every test starts the backend, and a call made while a server is already running leaves
        // it in place.
        TestBackend.start();
    }

    /** Lets the splash's countdown, consent and ads threads run their course. */
    private static void runFor(int seconds) throws InterruptedException {
        // Four 250 ms looper steps make up each second, each after a 20 ms real sleep, so
        // runFor(7) moves 7 s of looper time.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // Draining the queue means each call returns only the intents started since the previous
        // call.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.add(next);
        }
        return intents;
    }

    private static List<String> appOpenLogs() {
        List<String> messages = new ArrayList<>();
        // Callers check whether a message is present and in what order messages came, not how many
        // lines were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenAdManager")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void splashGoesHomeOnceAfterCountdownAndConsent() throws InterruptedException {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Creating the splash writes the install-verification flag to the app's preferences file
        // at once, before any looper time passes.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("com.calrelia.engine.sounds.supercar", Context.MODE_PRIVATE)
                .getBoolean("app_install_verify_executed", false));
        // After 4 s nothing has started yet. Three more seconds, 7 s in all, must yield exactly
        // one start, to home, and with no ad served the ad is never shown.
        runFor(4);
        assertTrue(started(splash).isEmpty());
        runFor(3);
        List<Intent> intents = started(splash);
        assertEquals(1, intents.size());
        assertEquals(HomePageActivity.class.getName(), intents.get(0).getComponent().getClassName());
        assertFalse(appOpenLogs().contains("Will show ad."));
        // The host pauses and stops the splash once home covers it.
        controller.pause().stop();
    }

    @Test
    public void splashShowsAServedAppOpenAdThenGoesHome() throws InterruptedException {
        // After serve() the splash's ad load must succeed and the ad must be shown and then
        // dismissed, while home is still started exactly once.
        AppOpenAd.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runFor(7);
        List<String> logs = appOpenLogs();
        assertTrue(logs.toString(), logs.contains("onAdLoaded."));
        assertTrue(logs.indexOf("onAdShowedFullScreenContent.") < logs.indexOf("onAdDismissedFullScreenContent."));
        List<Intent> intents = started(splash);
        assertEquals(1, intents.size());
        assertEquals(HomePageActivity.class.getName(), intents.get(0).getComponent().getClassName());
    }

    @Test
    public void appComingToTheForegroundShowsALoadedAppOpenAd() {
        // The lifecycle provider is set up before the menu is built, so ProcessLifecycleOwner
        // follows the menu's start and stop.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MenuScreenActivity> menu = Robolectric.buildActivity(MenuScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad is served only after the menu's startup work has run. It is then loaded directly
        // through the application for the menu activity.
        AppOpenAd.serve();
        ((ConApplication) RuntimeEnvironment.getApplication()).loadAd(menu.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(appOpenLogs().contains("onAdLoaded."));

        toBackground(menu);
        // Going to the background must not show the loaded ad on its own.
        assertFalse(appOpenLogs().contains("Will show ad."));

        // Restarting and resuming the menu brings the process back to RESUMED. Idling then lets
        // the foreground handling log that it will show the ad, before the ad's show and dismiss
        // callbacks are logged.
        menu.restart().resume();
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logs = appOpenLogs();
        assertTrue(logs.toString(), logs.indexOf("Will show ad.") < logs.indexOf("onAdShowedFullScreenContent."));
        assertTrue(logs.indexOf("onAdShowedFullScreenContent.") < logs.indexOf("onAdDismissedFullScreenContent."));
        toBackground(menu);
    }

    /** The user leaves the app: the host pauses and stops the screen, and the process goes to the background. */
    private static void toBackground(ActivityController<?> screen) {
        screen.pause().stop();
        // ProcessLifecycleOwner reports a stop only after a short delay, so a second of looper
        // time passes before the state is expected to be CREATED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @Test
    public void menuScreenOpensHomeAndTheStorePage() {
        ActivityController<MenuScreenActivity> controller = Robolectric.buildActivity(MenuScreenActivity.class).setup();
        MenuScreenActivity menu = controller.get();
        // The get-started button starts home. After the menu comes back, each further button
        // starts exactly one intent: the store page, the privacy page and a share chooser.
        menu.findViewById(R.id.menu_get_started).performClick();
        assertEquals(HomePageActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Home covers the menu; the user comes back from it.
        controller.pause().stop().restart().resume();
        menu.findViewById(R.id.menu_rate_app).performClick();
        assertEquals("market://details?id=com.example.engine.sounds.supercar", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.menu_privacy).performClick();
        assertEquals("https://example.com/privacy", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.menu_share_app).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
        // A null here shows that the share button queued only one activity.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
