package com.calrelia.engine.sounds.supercar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.component.AppComponent;
import app.component.DaggerAppComponent;
import app.di.AppModule;
import app.util.ConsentManager;

import java.util.Date;

/**
 * ConApplication is used to prefetch AppOpenAd ads.
 */
public class ConApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Null until onCreate assigns it. onStart and onActivityStarted dereference it without a check.
     */
    private AppOpenAdManager adManager;
    private Activity currentActivity;
    private AppComponent appComponent;


    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);

    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);


    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Shows the ad on the activity last recorded by onActivityStarted, with a callback that
        // does nothing.
        adManager.showAdWithoutCallback(currentActivity);
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface ShowCallback {
        void onComplete();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, newly started activities (such as the ad's own screen) are not
        // recorded, so currentActivity stays the app's screen.
        if (!adManager.isShowing) {
            currentActivity = activity;
        }


    }

    @Override
    public void onActivityResumed(Activity activity) {


    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Inner class that loads and shows app open ads.
     */
    private class AppOpenAdManager {
        private final ConsentManager consentManager = ConsentManager.getInstance(getApplicationContext());

        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        /**
         * Read by onActivityStarted. It is true from just before show() until the ad is dismissed
         * or fails to show.
         */
        private boolean isShowing = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0;

        /**
         * Constructor.
         */
        public AppOpenAdManager() {
        }

        /**
         * Request an ad.
         */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous load so repeated calls return early. Both load callbacks
            // reset it.
            isLoading = true;
            AppOpenAd.load(
                    context,
                    "ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // Called when an app open ad has loaded.
                            appOpenAd = ad;
                            isLoading = false;
                            // Load timestamp in epoch milliseconds. isLoadedWithinHours compares
                            // against it to reject ads older than four hours.
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.
                            isLoading = false;

                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAdWithoutCallback(Activity activity) {
            showAd(activity, new ShowCallback() {
                @Override
                public void onComplete() {
                }
            });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAd(final Activity activity, final ShowCallback callback) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowing) {
                // In this case the callback is never invoked, so the caller gets no completion.
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The caller continues at once when no fresh ad exists. A new load starts only if
                // consent allows ad requests.
                callback.onComplete();
                if (consentManager.canRequestAds())
                    loadAd(currentActivity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");

            // Set before show() so that dismissal and show failure both clear the ad, reset
            // isShowing, notify the caller and try to reload.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    isShowing = false;

                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                    callback.onComplete();
                    if (consentManager.canRequestAds())
                        loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    isShowing = false;

                    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                    callback.onComplete();
                    if (consentManager.canRequestAds())
                        loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            });
            // Set before show() so that overlapping showAd calls return early while the ad is up.
            isShowing = true;
            appOpenAd.show(activity);
        }

        /**
         * Check if ad exists and can be shown.
         */
        private boolean isAdAvailable() {
            // An ad older than four hours counts as unavailable even though the reference is kept.
            // This lets loadAd fetch a replacement.
            return appOpenAd != null && isLoadedWithinHours(4);
        }

        /**
         * Check if ad was loaded less than "numHours" ago.
         */
        private boolean isLoadedWithinHours(long numHours) {
            // Example: an ad loaded three hours ago gives 10,800,000 ms. That is below 4 *
            // 3,600,000 = 14,400,000, so it is still usable.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }

    /**
     * Shows an app open ad.
     *
     * @param activity                 the activity that shows the app open ad
     * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
     */
    public void showAd(Activity activity, ShowCallback onShowAdCompleteListener) {
        // The listener runs after dismissal, after a failed show, or at once when no ad is ready.
        // It does not run while another ad is showing.
        adManager.showAd(activity, onShowAdCompleteListener);
    }

    /**
     * Constructor.
     */
    public ConApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created in onCreate, after the base context is attached, because the manager's field
        // initializer calls getApplicationContext().
        adManager = new AppOpenAdManager();
    }


    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void loadAd(Activity activity) {
        adManager.loadAd(activity);
    }
}
