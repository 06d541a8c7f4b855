/*
 * Implements LogSink over Android Logcat, where every d, w and e variant funnels into one private
 * log method. That method puts the caller's tag in front of the message and writes it under one
 * fixed Logcat tag. The verbose flag, fixed at construction, decides whether warnings and debug
 * lines are written at all. It also decides whether the optional listener set through
 * setLogListener is told about each entry.
 */
package app.logging;

import android.util.Log;

public class LogcatLogger implements LogSink {
	private LogListener listener;
	private final boolean verbose;
	
	public LogcatLogger(boolean verbose) {
		this.verbose = verbose;
	}
	
	private void log(LogSink.LogLevel level, String tag, String msg, Throwable throwable) {
		// For example, tag "net" and msg "down" give "net : down".
		String message = tag + " : " + msg;
		// Without verbose output only errors are logged and the listener is not notified
		if (!verbose) {
			// Here the throwable's message is appended straight onto the text with no separator,
			// and its stack trace is not printed.
			if (level == LogSink.LogLevel.ERROR)
				Log.e("Helpshift", message + (throwable == null ? "" : throwable.getMessage()));
			return;
		}

		switch (level) {
			case ERROR:
				Log.e("Helpshift", message, throwable);
				break;
			case WARN:
				Log.w("Helpshift", message, throwable);
				break;
			case DEBUG:
				Log.d("Helpshift", message, throwable);
				break;
		}

		// Reading the field once means the null check and the call use the same reference, even if
		// setLogListener runs meanwhile.
		LogListener logListener = listener;
		if (logListener != null)
			logListener.onLog("Helpshift", message, throwable, level);
	}

	@Override
	public void d(String tag, String msg, Throwable throwable) {
		log(LogSink.LogLevel.DEBUG, tag, msg, throwable);
	}

	@Override
	public void w(String tag, String msg, Throwable throwable) {
		log(LogSink.LogLevel.WARN, tag, msg, throwable);
	}

	@Override
	public void d(String tag, String msg) {
		d(tag, msg, null);
	}

	@Override
	public void e(String tag, String msg) {
		e(tag, msg, null);
	}

	public void setLogListener(LogListener listener) {
		this.listener = listener;
	}

	@Override
	public void w(String tag, String msg) {
		w(tag, msg, null);
	}

	@Override
	public void e(String tag, String msg, Throwable throwable) {
		log(LogSink.LogLevel.ERROR, tag, msg, throwable);
	}
}
