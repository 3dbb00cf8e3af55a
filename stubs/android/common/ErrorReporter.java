/*
 * Stand-in for the Tencent Cloud face SDK's error reporter (imported under the renamed package
 * common). The real one sends events to the vendor's analytics service; this one writes each
 * event to the Android log (tag "ErrorReporter", warning level), with its properties if any.
 */
package common;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/** Reports SDK errors. */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /** Reports the event eventId with a message and optional properties; context may be null. */
    public void report(Context context, String eventId, String message, Properties properties) {
        StringBuilder line = new StringBuilder(String.valueOf(eventId)).append(": ").append(message);
        if (properties != null && !properties.isEmpty()) {
            line.append(' ').append(properties);
        }
        Log.w(TAG, line.toString());
    }
}
