/*
 * Implements LogSink by writing straight to Android Logcat under one fixed tag, with the caller's
 * tag placed in front of the message text. Errors and warnings are always written, and the verbose
 * flag chosen at construction only controls debug output. Unlike LogcatLogger, it keeps no
 * listener. The two-argument methods pass a null throwable.
 */
package app.logging;

import android.util.Log;

public class PreInstallLogger implements LogSink {
	private final boolean verbose;
	
	public PreInstallLogger(boolean verbose) {
		this.verbose = verbose;
	}
	
	private void log(LogSink.LogLevel level, String tag, String msg, Throwable throwable) {
		String message = tag + " : " + msg;
		switch (level) {
			case ERROR:
				Log.e("PreInstallLogger", message, throwable);
				break;
			case WARN:
				Log.w("PreInstallLogger", message, throwable);
				break;
			case DEBUG:
				// Debug messages are only logged in verbose mode
				if (!verbose) return;
				Log.d("PreInstallLogger", message, throwable);
				break;
		}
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

	@Override
	public void w(String tag, String msg) {
		w(tag, msg, null);
	}

	@Override
	public void e(String tag, String msg, Throwable throwable) {
		log(LogSink.LogLevel.ERROR, tag, msg, throwable);
	}
}
