/*
 * Wraps one measurement client object and forwards every instance call to it, so the class keeps
 * no state beyond that client. Callers get an instance either by passing a ready client to the
 * constructor or through the static create factory, which builds one from a context, three strings
 * and a config bundle. Event logging, timing, user properties, conditional user properties, screen
 * tracking, consent and listener registration all pass their arguments straight through. The only
 * additions are the fixed boolean flags that a few of these calls supply.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.x2_2;

import java.util.List;
import java.util.Map;

import event.EventListener;

public class AnalyticsLogger {
    private final x2_2 client;
    public AnalyticsLogger(x2_2 client) {
        this.client = client;
    }

    /**
     * Builds the client with the static u call and returns whatever r yields on it, so no
     * AnalyticsLogger constructor runs in this method.
     */
    public static AnalyticsLogger create(Context context, String oemCreator, String oauthScope, String oauthClient, Bundle config) {
        return x2_2.u(context, oemCreator, oauthScope, oauthClient, config).r();
    }

    public void beginTiming(String eventName) {
        this.client.G(eventName);
    }
    public void endTiming(String eventName) {
        this.client.I(eventName);
    }
    public long getTimestamp() {
        return this.client.p();
    }

    public String getAppId() {
        return this.client.w();
    }
    public String getGmpAppId() {
        return this.client.x();
    }
    public String getAppInstanceId() {
        return this.client.A();
    }
    public String getCurrentScreenName() {
        return this.client.y();
    }
    public String getCurrentScreenClass() {
        return this.client.z();
    }

    public void logEvent(String eventOrigin, String eventName, Bundle params) {
        this.client.H(eventOrigin, eventName, params);
    }
    public void setDefaultEventParameters(Bundle defaultEventParameters) {
        // Passes false as the second argument to q and drops its result. getDefaultEventParameters
        // calls the same q with true and returns the result, so the flag is the only difference
        // between the two.
        this.client.q(defaultEventParameters, false);
    }
    public Bundle getDefaultEventParameters(Bundle defaultEventParameters) {
        return this.client.q(defaultEventParameters, true);
    }

    public List<Bundle> getConditionalUserProperties(String eventOrigin, String eventName) {
        return this.client.B(eventOrigin, eventName);
    }
    public void setConditionalUserProperty(String eventOrigin, String eventName, Bundle params) {
        this.client.J(eventOrigin, eventName, params);
    }

    public int getMaxUserProperties(String eventOrigin) {
        return this.client.o(eventOrigin);
    }
    public Map<String,Object> getUserProperties(String eventOrigin, String eventName, boolean debug) {
        return this.client.C(eventOrigin, eventName, debug);
    }
    public void setUserProperty(String eventOrigin, String eventName, Object value) {
        // The fourth argument is fixed to true, and callers cannot choose another value through
        // this class.
        this.client.g(eventOrigin, eventName, value, true);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.client.e(activity, screenName, screenClass);
    }

    public final void setMeasurementEnabled(boolean paramBoolean) {
        this.client.f(paramBoolean);
    }

    public void registerOnMeasurementEventListener(RegisteredListener listener) {
        this.client.b(listener);
    }

    /**
     * Adds no members to EventListener; it only narrows the type that
     * registerOnMeasurementEventListener accepts.
     */
    public interface RegisteredListener extends EventListener {
    }

    public void setConsent(Bundle bundle) {
        this.client.c(bundle);
    }
    public void setConsentDefaults(Bundle bundle) {
        this.client.d(bundle);
    }
}
