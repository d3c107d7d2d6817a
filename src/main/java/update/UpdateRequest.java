/*
 * Immutable pair of server address and installed version code, which BaseUpdater turns into its
 * query URL.
 */
package update;

/**
 * Update request.
 */
public class UpdateRequest {
	/** Update server's address. */
	public final String url;
	/** Installed app's version code. */
	public final int versionCode;

	public UpdateRequest(String url, int versionCode) {
		this.url = url;
		this.versionCode = versionCode;
	}
}
