/*
 * Static helpers for screens: network and install checks, asset reading, once-a-day click
 * tracking, link opening and a rate prompt. The helpers that persist state use one private
 * preferences file named after the package constant. The click checks instead read whatever
 * SharedPreferences the caller passes in.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.os.ConfigurationCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Utilidades de la aplicación.
 */
public final class AppUtils {
    private static final String PACKAGE_NAME = "com.calrelia.engine.sounds.supercar";
    private static final String PLAY_STORE_INSTALLER = "com.android.vending";
    private static final String RATE_ANSWERED = "rate_dialog_answered";
    private static final Random random = new Random();

    private AppUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline; online means
        // the active network reports isConnected.
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
    }

    private static String installerOf(Context context) {
        // The result may be null when the system does not know which installer was used.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /**
     * Logs which store installed the app and records that the check ran, so it runs once. It
     * blocks nothing.
     */
    public static void checkInstallSource(Activity activity) {
        Log.i("AppUtils", "Installed by: " + installerOf(activity));
        // apply() writes the flag asynchronously, so this call does not wait on disk.
        preferences(activity).edit().putBoolean("app_install_verify_executed", true).apply();
    }

    public static boolean isInstalledFromPlay(Context context) {
        // Calling equals on the constant side makes a null installer a plain false rather than an
        // exception.
        return PLAY_STORE_INSTALLER.equals(installerOf(context));
    }

    /**
     * The text of the asset, or null when it is missing or unreadable.
     */
    public static String readAssetText(Context context, String name) {
        // try-with-resources closes the asset stream on every path, including a read failure that
        // ends in returning null.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream. Each pass copies only the n bytes just read, so a
            // short final read adds no leftover bytes from the buffer.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The text is decoded as UTF-8 whatever the device's default charset is.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Today as a number such as 20261216.
     */
    public static int getCurrentDay() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1: month index 11 becomes 12 and contributes 1200.
        // Packing year, month and day this way makes equal numbers mean the same calendar day.
        return today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
    }

    private static boolean isClickedToday(SharedPreferences prefs, String key) {
        // The default of -1 never equals a real day, so a key that was never written reads as not
        // clicked today. For the check to pass, the caller must have stored getCurrentDay() under
        // that same key.
        return prefs.getInt(key, -1) == getCurrentDay();
    }

    public static boolean isAdMobClickedToday(SharedPreferences prefs) {
        return isClickedToday(prefs, "ad_mob_click_day");
    }

    public static boolean isFacebookClickedToday(SharedPreferences prefs) {
        return isClickedToday(prefs, "facebook_click_day");
    }

    public static boolean isYandexClickedToday(SharedPreferences prefs) {
        return isClickedToday(prefs, "yandex_click_day");
    }

    /**
     * Disables the view, and enables it again after the delay.
     */
    public static void disableClickTemporarily(View view, long delayMillis) {
        // Disabling happens at once, which blocks repeat taps. The re-enable runs on the main
        // looper after delayMillis, and the view stays referenced until then.
        view.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), delayMillis);
    }

    public static String pickRandom(String... choices) {
        // An empty choices array makes nextInt(0) throw IllegalArgumentException.
        return choices[random.nextInt(choices.length)];
    }

    public static String getCurrentCountry(Context context) {
        // Uses the first locale of the current configuration; upper-casing with Locale.ROOT avoids
        // locale-specific case rules.
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getCountry().toUpperCase(Locale.ROOT);
    }

    public static String getAppPackageName() {
        return PACKAGE_NAME;
    }

    public static void openLink(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app can handle the URI, the user gets a short toast instead of a crash.
            Toast.makeText(context, "No app can open " + url, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Invites the user to rate the app, unless the invitation was answered before; force shows it
     * anyway.
     */
    public static void showRateDialogIfNeeded(Activity activity, boolean force) {
        SharedPreferences prefs = preferences(activity);
        // Both buttons set the answered flag, so once either is pressed only force shows the
        // dialog again. Dismissing without pressing a button leaves the flag unset, and the dialog
        // appears again on the next call.
        if (!force && prefs.getBoolean(RATE_ANSWERED, false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app?")
                .setMessage("Please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean(RATE_ANSWERED, true).apply();
                    try {
                        // The market URI needs a store app to handle it. If none does, the web
                        // page opens through openLink, which itself shows a toast if that also
                        // fails.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.engine.sounds.supercar")));
                    } catch (ActivityNotFoundException e) {
                        openLink(activity, "https://play.google.com/store/apps/details?id=com.example.engine.sounds.supercar");
                    }
                })
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean(RATE_ANSWERED, true).apply())
                .show();
    }
}
