package com.google.android.ump;

/** Stand-in for the consent SDK's consent form (the SDK is not served here): its dismiss listener. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
