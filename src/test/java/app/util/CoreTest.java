/*
 * Exercises the app's utility layer under Robolectric: JSON date parsing and shared preferences
 * from the dependency module, the per-day click records, asset reading, random picks, temporarily
 * disabling a view, product loading with its fallback, and the consent manager's first answer. The
 * tests share the application instance and the static config held by AppConfig. tearDown therefore
 * clears that config after each test, so a response held by one test does not reach the next.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.calrelia.engine.sounds.supercar.menuscreen.MenuScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.di.AppModule;
import app.di.ModuleEditorFactory;
import app.di.ModuleGsonFactory;
import app.di.ModulePrefsFactory;
import app.model.HomeResponse;
import app.model.Product;
import consent.AdErrorInfo;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * The field initializer fails unless the runtime application is a ConApplication, so every
     * test here runs with the app's own application class.
     */
    private final ConApplication application = (ConApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // With no held config, loadProducts goes back to reading the bundled asset.
        AppConfig.setConfig(null);
    }

    @Test
    public void appModuleGsonReadsItsDatesAndPreferencesShareTheAppFile() {
        AppModule module = new AppModule(application);
        // The Gson built by the module parses a plain date-time string, and its fields are read
        // back through a default Calendar: the year, month, hour and second must match those
        // written in the string.
        Date date = ModuleGsonFactory.provideGson(module).fromJson("\"2026-12-16T05:41:51\"", Date.class);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        assertEquals(2026, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, calendar.get(Calendar.MONTH));
        assertEquals(5, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(51, calendar.get(Calendar.SECOND));

        // The module's preferences must be the app's named file: a value committed through the
        // module's editor is read back by opening that file under the package name.
        SharedPreferences prefs = ModulePrefsFactory.providePreferences(module, application);
        ModuleEditorFactory.provideEditor(module, prefs).putInt("ad_mob_click_day", 7).commit();
        assertEquals(7, application.getSharedPreferences("com.calrelia.engine.sounds.supercar", Context.MODE_PRIVATE).getInt("ad_mob_click_day", 0));
    }

    @Test
    public void clickDayRules() {
        // A preferences file of its own starts empty, so no day is recorded and the first check
        // reads false.
        SharedPreferences prefs = application.getSharedPreferences("click_days", Context.MODE_PRIVATE);
        assertFalse(AppUtils.isAdMobClickedToday(prefs));
        prefs.edit().putInt("ad_mob_click_day", AppUtils.getCurrentDay())
                .putInt("facebook_click_day", AppUtils.getCurrentDay() - 1)
                .putInt("yandex_click_day", AppUtils.getCurrentDay()).commit();
        assertTrue(AppUtils.isAdMobClickedToday(prefs));
        assertFalse(AppUtils.isFacebookClickedToday(prefs));
        assertTrue(AppUtils.isYandexClickedToday(prefs));
        Calendar today = Calendar.getInstance();
        // Only the last two digits of getCurrentDay are checked: they must equal today's day of
        // month, for example a value ending in 16 on the 16th.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), AppUtils.getCurrentDay() % 100);
    }

    @Test
    public void assetsRandomPicksAndTemporaryDisabling() {
        // A missing asset yields null rather than an exception, while a present asset is returned
        // as its text.
        assertNull(AppUtils.readAssetText(application, "missing.json"));
        assertTrue(AppUtils.readAssetText(application, "init_items.json").contains("list_new_product"));

        assertEquals("noun", AppUtils.pickRandom("noun"));
        Set<String> picked = new HashSet<>();
        // Two hundred draws from three values make missing any one of them vanishingly unlikely,
        // so the collected set must hold all three.
        for (int i = 0; i < 200; i++) {
            picked.add(AppUtils.pickRandom("ADMOB", "FACEBOOK", "YANDEX"));
        }
        assertEquals(new HashSet<>(Arrays.asList("ADMOB", "FACEBOOK", "YANDEX")), picked);

        View button = new View(application);
        // The view is disabled for 60000 ms: after 59 s of main-looper time it is still off, and 2
        // s more pass the deadline and enable it again.
        AppUtils.disableClickTemporarily(button, 60000);
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(button.isEnabled());
    }

    @Test
    public void loadProductsFromTheHeldConfigElseFromAssets() {
        List<Product> fromAssets = AppConfig.loadProducts(application);
        // With no held config, loadProducts parses the bundled asset, which lists the three cars
        // in this order with their start sound names.
        assertEquals(Arrays.asList("Tempest V12", "Aurora GT", "Nimbus RS"), names(fromAssets));
        assertEquals("tempest_start.wav", fromAssets.get(0).getStart());

        Product only = new Product();
        only.setName("Held car");
        HomeResponse held = new HomeResponse();
        held.setListNewProduct(Arrays.asList(only));
        AppConfig.setConfig(held);
        // A held response that has a product list is returned as the very same list object.
        assertSame(held.getListNewProduct(), AppConfig.loadProducts(application));

        // A held response whose list is null falls back to the asset again and yields its three
        // cars.
        held.setListNewProduct(null);
        assertEquals(3, AppConfig.loadProducts(application).size());
    }

    private static List<String> names(List<Product> products) {
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            names.add(product.getName());
        }
        return names;
    }

    @Test
    public void consentListenerIsCalledOnceThenAdsMayBeRequested() {
        // The menu activity provides a real Activity for requestConsent, and getInstance then
        // returns one shared manager whichever context it is given.
        MenuScreenActivity activity = Robolectric.buildActivity(MenuScreenActivity.class).setup().get();
        ConsentManager consent = ConsentManager.getInstance(activity);
        assertSame(consent, ConsentManager.getInstance(application));
        List<AdErrorInfo> results = new ArrayList<>();
        consent.requestConsent(activity, results::add);
        // The listener is not called during requestConsent itself. It runs only after the main
        // looper is idled, exactly once, and passes a null error when consent succeeds.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertTrue(consent.canRequestAds());
        assertFalse(consent.isPrivacyOptionsRequired());
    }
}
