/*
 * Reads the server's update flag into a result code.
 */
package update;

import org.json.JSONObject;

/**
 * Update result, read from the server's answer.
 */
public class UpdateResult {
	/** YES: a newer version exists; NO: the app is up to date; FAIL: the check failed. */
	public enum ResultCode { YES, NO, FAIL }

	/** Result code. */
	public ResultCode code;

	public UpdateResult(JSONObject json) {
		// A missing or non-boolean flag gives false, hence NO; this constructor never sets FAIL.
		code = json.optBoolean("update") ? ResultCode.YES : ResultCode.NO;
	}
}
