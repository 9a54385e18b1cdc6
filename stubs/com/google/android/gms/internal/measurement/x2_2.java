/*
 * Keeps one in-memory client per application context, held in a weak map so that context can still
 * be garbage-collected. Most setters store the screen, user properties, conditional properties,
 * consent and default event parameters under the instance lock, and the getters answer from those
 * fields. H copies the default parameters, overlays the given ones, records the event and passes
 * it to each registered listener, but drops it while f(false) has turned measurement off.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.AnalyticsLogger;
import event.EventListener;

/**
 * Stand-in for the measurement client behind AnalyticsLogger (the measurement service can't be had
 * here). It keeps in memory what a caller sets and answers the getters from that; each logged event
 * reaches the registered listeners while measurement is enabled.
 */
public final class x2_2 {
    private static final Map<Context, x2_2> clients = new WeakHashMap<>();

    private final Context context;
    private final String gmpAppId = "1:" + Math.abs(UUID.randomUUID().getMostSignificantBits()) + ":android";
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Bundle> events = new ArrayList<>();
    private final Bundle defaultEventParameters = new Bundle();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<Bundle> conditionalUserProperties = new ArrayList<>();
    private final Map<String, Long> timings = new HashMap<>();
    private final Bundle consent = new Bundle();
    private String screenName;
    private String screenClass;
    private volatile boolean measurementEnabled = true;

    private x2_2(Context context) {
        this.context = context;
    }

    /** One client for the given context's application. */
    public static synchronized x2_2 u(Context context, String oemCreator, String oauthScope, String oauthClient, Bundle config) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        x2_2 client = clients.get(application);
        if (client == null) {
            client = new x2_2(application);
            clients.put(application, client);
        }
        return client;
    }

    public AnalyticsLogger r() {
        return new AnalyticsLogger(this);
    }

    public synchronized void G(String eventName) {
        timings.put(eventName, p());
    }

    public synchronized void I(String eventName) {
        timings.remove(eventName);
    }

    public long p() {
        return System.currentTimeMillis();
    }

    public String w() {
        return context.getPackageName();
    }

    public String x() {
        return gmpAppId;
    }

    public String A() {
        return appInstanceId;
    }

    public synchronized String y() {
        return screenName;
    }

    public synchronized String z() {
        return screenClass;
    }

    public void H(String origin, String name, Bundle params) {
        if (!measurementEnabled) {
            return;
        }
        Bundle event = new Bundle(defaultEventParameters);
        if (params != null) {
            event.putAll(params);
        }
        long timestamp = p();
        synchronized (this) {
            events.add(event);
        }
        for (EventListener listener : listeners) {
            listener.onEvent(origin, name, event, timestamp);
        }
    }

    /** With get false, replaces the default event parameters; with get true, returns a copy of them. */
    public synchronized Bundle q(Bundle parameters, boolean get) {
        if (get) {
            return new Bundle(defaultEventParameters);
        }
        defaultEventParameters.clear();
        if (parameters != null) {
            defaultEventParameters.putAll(parameters);
        }
        return null;
    }

    public synchronized List<Bundle> B(String origin, String name) {
        List<Bundle> matching = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (name == null || name.equals(property.getString("name")))) {
                matching.add(new Bundle(property));
            }
        }
        return matching;
    }

    public synchronized void J(String origin, String name, Bundle params) {
        Bundle property = params != null ? new Bundle(params) : new Bundle();
        property.putString("origin", origin);
        property.putString("name", name);
        property.putLong("creation_timestamp", p());
        conditionalUserProperties.add(property);
    }

    public int o(String origin) {
        return 25;
    }

    /** The user properties whose names start with the given prefix (all of them when it is null). */
    public synchronized Map<String, Object> C(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> matching = new HashMap<>();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            if (namePrefix == null || property.getKey().startsWith(namePrefix)) {
                matching.put(property.getKey(), property.getValue());
            }
        }
        return matching;
    }

    public synchronized void g(String origin, String name, Object value, boolean setTimestamp) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void e(Activity activity, String name, String className) {
        screenName = name;
        screenClass = className != null ? className : activity.getClass().getCanonicalName();
    }

    public void f(boolean enabled) {
        measurementEnabled = enabled;
    }

    public void b(EventListener listener) {
        listeners.add(listener);
    }

    public synchronized void c(Bundle bundle) {
        consent.putAll(bundle);
    }

    /** Sets the consent defaults: only the keys that were not set yet. */
    public synchronized void d(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (!consent.containsKey(key)) {
                consent.putString(key, bundle.getString(key));
            }
        }
    }
}
