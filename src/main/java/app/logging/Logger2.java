/*
 * Holds one process-wide LogSink and forwards debug, warn and error calls to its d, w or e method.
 * Until setLogger installs a sink, or after it is set to null, every call is silently dropped. The
 * two-argument methods pass a null throwable.
 */
package app.logging;

public abstract class Logger2 {
	private static LogSink logger;
	
	public static void debug(String tag, String msg) {
		debugWithThrowable(tag, msg, null);
	}
	
	public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
		// Copying the static field into a local keeps the null check and the call on the same
		// sink.
		LogSink logSink = logger;
		if (logSink == null) return;
		logSink.d(tag, msg, throwable);
	}
	
	public static void error(String tag, String msg) {
		errorWithThrowable(tag, msg, null);
	}
	
	public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
		LogSink logSink = logger;
		if (logSink == null) return;
		logSink.e(tag, msg, throwable);
	}
	
	public static void setLogger(LogSink logSink) {
		logger = logSink;
	}
	
	public static void warn(String tag, String msg) {
		warnWithThrowable(tag, msg, null);
	}
	
	public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
		LogSink logSink = logger;
		if (logSink == null) return;
		logSink.w(tag, msg, throwable);
	}
}
