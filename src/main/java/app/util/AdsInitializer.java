/*
 * Creates the one instance lazily on the first getInstance call, which is what starts SDK
 * initialization. Later calls return that instance without initializing again.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Initializes the Mobile Ads SDK once, when the one instance is created.
 */
public class AdsInitializer {
    private static AdsInitializer instance;

    private AdsInitializer(Context context) {
        MobileAds.initialize(context, status -> Log.d("AdsInitializer", "Mobile Ads initialized"));
    }

    public static synchronized AdsInitializer getInstance(Context context) {
        if (instance == null) {
            // Passing the application context means the SDK is never handed the Activity that
            // happened to ask first.
            instance = new AdsInitializer(context.getApplicationContext());
        }
        return instance;
    }
}
