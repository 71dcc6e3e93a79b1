/*
 * Renders a debug message as text: null is ignored, a Throwable becomes its full stack trace
 * printed through a PrintWriter into a StringWriter, and any other object goes through toString.
 */
package me.garsavio.G7Annotation.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {

	private static final String TAG = LogUtils.class.getSimpleName();
	
	public static void debug(Object msg) {
		debug(TAG, msg);
	}
	
	private static void debug(String tag, Object msg) {
		if (msg == null) {
			return;
		}
		if (msg instanceof Throwable) {
			debug(tag, (Throwable) msg);
			return;
		}
		msg.toString();
	}
	
	private static void debug(String tag, Throwable t) {
		getExceptionStackTraceMessage(t);
	}
	
	private static String getExceptionStackTraceMessage(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		return sw.toString();
	}
}
