package com.calrelia.engine.sounds.supercar.ui.launch.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import consent.AdErrorInfo;
import app.util.AppUtils;
import app.util.ConsentManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows a five-second countdown while consent is requested. Home opens from whichever finishes
 * last: the ad callback checks consentCompleted, and the consent callback checks secondsLeft.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Zero means the countdown has finished. It is also zero before the first tick.
     */
    private long secondsLeft;

    /**
     * Set on first use so the ads setup runs once, even though both onCreate and the consent
     * callback may ask for it.
     */
    private final AtomicBoolean mobileAdsStarted = new AtomicBoolean(false);
    private final AtomicBoolean consentCompleted = new AtomicBoolean(false);

    private ConsentManager consentManager;

    private void startCountdownTimer() {
        new CountDownTimer(
                        /* millisInFuture= */ 5_000L, /* countDownInterval= */ 1_000L) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onFinish() {
                        // Cleared before the ad is shown, so a consent result that arrives later
                        // sees the countdown as finished and navigates by itself.
                        secondsLeft = 0;
                        ConApplication application = (ConApplication) getApplication();
                        application.showAd(
                                SplashActivity.this,
                                new ConApplication.ShowCallback() {
                                    @Override
                                    public void onComplete() {
                                        // Only continue once consent gathering has completed.
                                        if (consentCompleted.get()) {
                                            goToHomePage();
                                        }
                                    }
                                });
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Track and log the remaining seconds in 1-second intervals.
                        secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
                        Log.w("SplashActivity", "App is done loading in: " + secondsLeft);
                    }
                }.start();
    }

    private void initializeMobileAds() {
        // Initialize the Google Mobile Ads SDK.
        if (mobileAdsStarted.getAndSet(true)) {
            return;
        }


        // The request configuration is applied before the initialization thread is started.
        RequestConfiguration requestConfig = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("CC4D3E10B937818BA3F2F398CD2412AD"))
                .build();

        MobileAds.setRequestConfiguration(requestConfig);

        // Initialize on a separate thread.
        new Thread(
                () -> initAdsInBackground())
                .start();
    }

    private static void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once initialization completes.
    }

    private void loadAppOpenAd() {
        ConApplication application = (ConApplication) getApplication();
        application.loadAd(this);
    }

    private void initAdsInBackground() {
        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(this, initializationStatus ->
                onInitializationComplete(initializationStatus));

        // The app-open ad load is posted to the UI thread, after initialize has been called.
        runOnUiThread(() -> loadAppOpenAd());
    }

    private void onConsentUpdated(AdErrorInfo error) {
        // Log any consent info error.
        if (error != null) {
            Log.w("SplashActivity", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }

        // Set before the checks below, so an ad callback arriving afterwards can navigate.
        consentCompleted.set(true);

        // Initialize the Google Mobile Ads SDK if the consent status allows.
        if (consentManager.canRequestAds()) {
            initializeMobileAds();
        }

        // The countdown may already have finished, so try and go to the
        // home page.
        if (secondsLeft <= 0) {
            goToHomePage();
        }
    }

    /**
     * Starts the home page without finishing the splash screen.
     */
    public void goToHomePage() {
        Intent intent = new Intent(this, HomePageActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set the content to our layout.
        setContentView(R.layout.splash_activity);

        // Runs the install-source check only while the stored flag is still false. This class
        // never sets that flag.
        if (!this.getSharedPreferences("com.calrelia.engine.sounds.supercar", Context.MODE_PRIVATE).getBoolean("app_install_verify_executed", false)) {
            AppUtils.checkInstallSource(this);
        }

        // Start the countdown timer.
        startCountdownTimer();

        // Get the ConsentManager.
        consentManager = ConsentManager.getInstance(getApplicationContext());

        // Begin collecting user consent information.
        consentManager.requestConsent(
                this,
                error -> onConsentUpdated(error));

        // Initialize ads right away if ads can already be requested.
        if (consentManager.canRequestAds()) {
            // Covers a consent state that already allows ads, without waiting for the request to
            // complete.
            initializeMobileAds();
        }
    }
}
