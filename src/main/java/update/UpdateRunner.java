package update;

import android.os.AsyncTask;

/**
 * 
 * Update runner class
 * 
 */
public class UpdateRunner extends BaseUpdater {
	/**
	 * Tag. It is used in logging.
	 */
	private final static String TAG = "u.upd.d";

	/**
	 * Delivery interface for asynchronous run mode.
	 */
	public interface UpdateCallback {

		/**
		 * Called when asynchronous task is started.
		 */
		void onStart();

		/**
		 * Called when asynchronous task is completed or failed.
		 * 
		 * @param result
		 *            Task result, see {@link UpdateResult.ResultCode}.
		 */
		void onResult(final UpdateResult.ResultCode result);
	}

	/**
	 * Get update result for the given request.
	 * 
	 * @param request
	 *            Request for which update info is fetched.
	 * @return Task result, see {@link UpdateResult.ResultCode}.
	 */
	public UpdateResult.ResultCode fetchResult(UpdateRequest request) {
		UpdateResult result = getResult(request, UpdateResult.class);
		// A missing result is reported as FAIL, so callers get a code rather than null.
		return ((null == result) ? UpdateResult.ResultCode.FAIL : result.code);
	}

	/**
	 * Asynchronous task to get update results.
	 */
	private class UpdateTask extends AsyncTask<Integer, Integer, UpdateResult.ResultCode> {
		/**
		 * Request for which update info is fetched.
		 */
		private UpdateRequest request;
		/**
		 * Callback listener for completion delivery.
		 */
		private UpdateCallback listener;

		/**
		 * UpdateTask.
		 * 
		 * @param request
		 *            Request for which update info is fetched.
		 * @param listener
		 *            UpdateCallback to call after task execution.
		 */
		public UpdateTask(UpdateRequest request, UpdateCallback listener) {
			this.request = request;
			this.listener = listener;
		}

		/**
		 * Delivers the result to the listener, if any.
		 */
		protected void deliver(UpdateResult.ResultCode result) {
			// A null listener is allowed; the result is then dropped.
			if (null != listener) {
				listener.onResult(result);
			}
		}

		@Override
		protected void onPreExecute() {
			// Runs before the background fetch starts, so onStart always precedes onResult.
			if (null != listener) {
				listener.onStart();
			}
		}

		/**
		 * Task execution.
		 */
		@Override
		protected UpdateResult.ResultCode doInBackground(Integer... params) {
			// Runs on the AsyncTask worker thread, so the fetch stays off the calling thread.
			return fetchResult(request);
		}

		@Override
		protected void onPostExecute(UpdateResult.ResultCode result) {
			// Runs on the main thread after the background fetch returns.
			deliver(result);
		}

	}

	/**
	 * Run check asynchronously.<br>
	 * Result will be delivered to the passed {@link UpdateCallback}.
	 * @param request
	 *            Request for which update info is fetched.
	 * @param listener
	 *            UpdateCallback to call on start and on completion.
	 */
    public void execute2(UpdateRequest request, UpdateCallback listener) {
		// If starting the task throws, the listener still gets FAIL, delivered on the calling
		// thread rather than through onPostExecute.
		try {
			(new UpdateTask(request, listener)).execute();
		} catch (Exception e) {
			Logger.error(TAG, "", e);
			if (null != listener) {
				listener.onResult(UpdateResult.ResultCode.FAIL);
			}
		}
	}

}
