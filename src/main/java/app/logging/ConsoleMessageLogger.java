/*
 * Routes a WebView console message to the static Logger2 facade. ERROR goes to error, WARNING goes
 * to warn, and every other level, including null, goes to debug.
 */
package app.logging;

import android.webkit.ConsoleMessage;

public abstract class ConsoleMessageLogger {
    public static void log(ConsoleMessage.MessageLevel messageLevel, String tag, String message) {
        // The null check comes first because a switch on a null enum throws NullPointerException.
        if (messageLevel == null) {
            Logger2.debug(tag, message);
            return;
        }

        switch (messageLevel) {
            case ERROR:
                Logger2.error(tag, message);
                break;
            case WARNING:
                Logger2.warn(tag, message);
                break;
            default:
                Logger2.debug(tag, message);
                break;
        }
    }
}
