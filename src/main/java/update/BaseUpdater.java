/*
 * Fetches the server's JSON answer for a request and builds the caller's result type from it, or
 * logs and returns null.
 */
package update;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Base updater, asking the update server.
 */
public class BaseUpdater {
	/** Tag. It is used in logging. */
	private final static String TAG = "u.upd.b";

	/**
	 * Applies clazz's JSONObject constructor to the server's answer; null on any failure.
	 */
	protected <T> T getResult(UpdateRequest request, Class<T> clazz) {
		try (InputStream in = new URL(request.url + "?version_code=" + request.versionCode).openStream()) {
			// The \\A delimiter reads the whole stream as one token.
			String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			return clazz.getConstructor(JSONObject.class).newInstance(new JSONObject(answer));
		} catch (Exception e) {
			Logger.error(TAG, "", e);
			return null;
		}
	}
}
