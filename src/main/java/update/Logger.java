/*
 * Forwards errors to Android's Log.e with tag, message and throwable unchanged.
 */
package update;

import android.util.Log;

/**
 * Logging helper over android.util.Log.
 */
class Logger {
	static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}
}
