/*
 * Checks the home screen against the running backend. It covers the injected repository fetching
 * and caching the home response, the flipper's loading, list and error pages, the product cards
 * and what they open, and the drawer and options menu actions. It also covers the rate dialog tied
 * to the launch count, the banner when no ad network is picked, and the MVC screen built from a
 * held config. The flipper's child index is the shared signal, 0 while loading, 1 with cars and 2
 * on error, and awaitFlipper waits on it. setUp zeroes the launch count so every test starts from
 * the same counter.
 */
package com.calrelia.engine.sounds.supercar.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.adapter.ProductListAdapterNew;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.HomeListItem;
import app.model.HomeResponse;
import app.model.Product;
import app.util.AppConfig;
import backend.TestBackend;
import io.reactivex.Observable;
import store.Store;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Controller of the home screen opened by openHome, kept so a test can pause and stop it.
     */
    private ActivityController<HomePageActivity> home;

    @Before
    public void setUp() {
        TestBackend.start();
        AppConfig.setLaunchCount(0);
    }

    /** Runs the main looper until the flipper leaves its loading page. */
    static void awaitFlipper(HomePageActivity activity) throws InterruptedException {
        // Gives up after 200 rounds, about 5 s of real sleep and 4 s of looper time, and returns
        // even if the flipper still shows loading, leaving the caller's page check to fail.
        for (int i = 0; i < 200 && activity.flipper.getDisplayedChild() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private HomePageActivity openHome() throws InterruptedException {
        home = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity activity = home.get();
        awaitFlipper(activity);
        // A further 100 ms of looper time runs work posted after the flipper's switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void injectedApiFetchesHomeAndFallsBackToTheCacheOffline() throws InterruptedException {
        HomePageActivity activity = openHome();
        assertNotNull(activity.prefs);
        assertNotNull(activity.prefsEditor);
        // blockingFirst waits for the repository's first emission from the backend, which holds
        // three cars and three onboarding entries.
        HomeResponse home = activity.homeRepository.getHome().blockingFirst();
        assertEquals("Tempest V12", home.getListNewProduct().get(0).getName());
        assertEquals(3, home.getOnBoardingList().size());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the backend stopped, the repository must answer from what the
        // first fetch cached, which is still three cars.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestBackend.stop();
        try {
            assertEquals(3, activity.homeRepository.getHome().blockingFirst().getListNewProduct().size());
        } finally {
            // Restarted in finally, so a failing check does not leave later tests without the
            // backend, which comes back on the same port.
            TestBackend.start();
        }
    }

    @Test
    public void offlineWithNothingCachedFailsWith504() {
        // The activity is only created, so the repository is used before the screen has loaded
        // anything. Offline with an empty cache, the error must carry 504.
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).create().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Observable<HomeResponse> home = activity.homeRepository.getHome();
        try {
            home.blockingFirst();
            fail("answered without network or cache");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getMessage()), e.getMessage().contains("504"));
        }
    }

    @Test
    public void homeShowsTheCarsFromTheBackend() throws InterruptedException {
        HomePageActivity shown = openHome();
        assertEquals(1, shown.flipper.getDisplayedChild());
        assertEquals(3, shown.rvRelatedProduct.getAdapter().getItemCount());
        assertEquals("Supercars", shown.getTitle().toString());
    }

    @Test
    public void homeShowsTheErrorPageWithoutBackendAndRetries() throws InterruptedException {
        // With the backend stopped the load fails and the flipper shows page 2. The backend is
        // restarted in finally, and the retry button must then load page 1 with the three cars.
        TestBackend.stop();
        HomePageActivity failed;
        try {
            failed = openHome();
            assertEquals(2, failed.flipper.getDisplayedChild());
        } finally {
            TestBackend.start();
        }
        failed.findViewById(R.id.btn_retry).performClick();
        awaitFlipper(failed);
        assertEquals(1, failed.flipper.getDisplayedChild());
        assertEquals(3, failed.rvRelatedProduct.getAdapter().getItemCount());
    }

    @Test
    public void productCardShowsTheCarAndOpensItsScreen() throws InterruptedException {
        HomePageActivity activity = openHome();
        RecyclerView grid = activity.rvRelatedProduct;
        // The grid is laid out over a full-size area so the card at position 1 has a view holder
        // to find.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View card = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Aurora GT", ((TextView) card.findViewById(R.id.tvName)).getText().toString());

        // Clicking a card starts DisplayOfferV3 with that card's product as a serializable extra.
        card.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayOfferV3.class.getName(), intent.getComponent().getClassName());
        assertEquals("Aurora GT", ((Product) intent.getSerializableExtra("product")).getName());

        // A row of another view type gets a plain holder, and the cars beside it still show.
        List<HomeListItem> rows = new ArrayList<>();
        // The store row at position 0 is of another view type, and the product row at position 1
        // must still bind its name.
        rows.add(new HomeListItem(HomeListItem.LayoutStore, new Store()));
        rows.add(new HomeListItem(HomeListItem.LayoutProduct, (Product) intent.getSerializableExtra("product")));
        grid.setAdapter(new ProductListAdapterNew(activity, rows));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals("Aurora GT", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName)).getText().toString());
        // The host pauses and stops home once the car screen covers it.
        home.pause().stop();
    }

    @Test
    public void drawerAndOptionsMenuActions() throws InterruptedException {
        HomePageActivity activity = openHome();
        // Opened without animation, so the listener added next records only the closing that each
        // action starts.
        activity.drawer.openDrawer(GravityCompat.START, false);
        List<Integer> drawerStates = new ArrayList<>();
        activity.drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawerStates.add(state);
            }
        });

        // Each navigation item starts one intent: feedback sends a mail intent, privacy and terms
        // open their pages, and share opens a chooser whose text ends with the app's store link.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.feedback));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.privacy));
        assertEquals("https://example.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.terms_condition));
        assertEquals("https://example.com/terms", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.share_app));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.example.engine.sounds.supercar"));
        // Each action closes the drawer: it starts settling towards closed.
        assertTrue(drawerStates.contains(DrawerLayout.STATE_SETTLING));

        // onOptionsItemSelected returns true for a handled item. The others-apps item opens the
        // developer page, and share opens a chooser.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_others_apps)));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_app));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rateDialogOnResumeOnceTheLaunchCountReachesThree() throws InterruptedException {
        // At a count of 2 the created screen shows no dialog. Raising the count to 3 and then
        // pausing and resuming must show it, so the count is read again on resume.
        AppConfig.setLaunchCount(2);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppConfig.setLaunchCount(3);
        controller.pause().resume();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bannerPickNounHidesTheShimmerAndAsksNoNetwork() throws InterruptedException {
        HomePageActivity activity = openHome();
        // The test checks that the shimmer and the top banner container are hidden and empty, and
        // that no line under the myDebug tag mentions a call.
        assertEquals(View.GONE, activity.bannerShimmer.getVisibility());
        assertEquals(View.GONE, activity.adBannerContainerTop.getVisibility());
        assertEquals(0, activity.adBannerContainerTop.getChildCount());
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("myDebug")) {
            assertFalse(log.msg, log.msg.contains("Called"));
        }
    }

    @Test
    public void mainActivityMvcShowsTheHeldCars() {
        // The bundled asset is parsed with a plain Gson and held as the config, so the MVC screen
        // lists its three cars from it.
        HomeResponse home = new com.google.gson.Gson().fromJson(app.util.AppUtils.readAssetText(RuntimeEnvironment.getApplication(), "init_items.json"), HomeResponse.class);
        AppConfig.setConfig(home);
        MainActivityMVC activity = Robolectric.buildActivity(MainActivityMVC.class).setup().get();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());

        // Selecting favorite with nothing saved shows the empty-list toast.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.favorite));
        assertEquals("list is empty", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
