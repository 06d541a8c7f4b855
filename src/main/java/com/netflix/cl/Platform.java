package com.netflix.cl;

/**
 * What the logger needs from the app it runs in: a local log for its own messages and a reporter
 * for exceptions it handles.
 */
public final class Platform {
    private Platform() {
    }

    public interface LocalLogger {
        boolean isDebug();

        void debug(String message);

        void debug(String format, Object... args);

        void error(String message);

        void error(String format, Object... args);
    }

    public interface ErrorReporter {
        void logHandledException(String message);

        void logHandledException(String message, Throwable throwable);
    }
}
