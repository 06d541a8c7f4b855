package app.logging;

/**
 * Where Logger2 sends its messages; LogcatLogger and PreInstallLogger are the sinks.
 */
public interface LogSink {
	enum LogLevel {
		DEBUG,
		WARN,
		ERROR
	}

	void d(String tag, String msg);

	void d(String tag, String msg, Throwable throwable);

	void w(String tag, String msg);

	void w(String tag, String msg, Throwable throwable);

	void e(String tag, String msg);

	void e(String tag, String msg, Throwable throwable);
}
