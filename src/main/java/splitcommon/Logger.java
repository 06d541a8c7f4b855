/*
 * Error logging under one tag; messages are formatted with Locale.US, so numbers don't follow the
 * device locale.
 */
package splitcommon;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public final void error(Throwable throwable, String format, Object... args) {
        Log.e(this.tag, String.format(Locale.US, format, args), throwable);
    }
}
