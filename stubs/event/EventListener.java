package event;

import android.os.Bundle;

/** Stand-in for the measurement SDK's event listener (the SDK is not served here). */
public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
