/*
 * Wraps the consent SDK's ConsentInformation in a process-wide singleton. requestConsent first
 * refreshes the consent status and, if that succeeds, loads and shows the form only when the SDK
 * says it is required. Every outcome ends in one listener call, with any SDK error translated into
 * AdErrorInfo. canRequestAds and isPrivacyOptionsRequired read whatever status the last refresh
 * left.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import consent.AdErrorInfo;

/**
 * Gathers the user's consent for ads through the consent SDK; one instance per process.
 */
public class ConsentManager {
    private static ConsentManager instance;

    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        // Built from the application context in getInstance, so the singleton keeps no Activity.
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Called once when the consent flow is over, with null when all went well.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(AdErrorInfo error);
    }

    /**
     * Updates the consent information, shows the consent form if it is required, then calls the
     * listener.
     */
    public void requestConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // The listener is reached from exactly one of two paths: the form callback after a
        // successful update, or the update's own failure callback.
        consentInformation.requestConsentInfoUpdate(
                activity,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity, formError -> listener.consentGatheringComplete(toErrorInfo(formError))),
                requestError -> listener.consentGatheringComplete(toErrorInfo(requestError)));
    }

    private static AdErrorInfo toErrorInfo(FormError error) {
        // A null form error means success and stays null, which is how the listener tells success
        // from failure.
        return error == null ? null : new AdErrorInfo(error.getErrorCode(), error.getMessage());
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
