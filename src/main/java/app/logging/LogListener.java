package app.logging;

/**
 * Told of each message that a verbose LogcatLogger writes.
 */
public interface LogListener {
	void onLog(String tag, String message, Throwable throwable, LogSink.LogLevel level);
}
