/*
 * Starts the local update server on a free port with latest version 5, then checks UpdateRunner's
 * direct fetch and the order of its callbacks.
 */
package update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.UpdateServer;
import update.UpdateResult.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class UpdateRunnerTest {
	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		int port;
		// Port 0 lets the system pick a free port, which is released here before the server binds
		// it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		UpdateServer.main(new String[] { String.valueOf(port), "5" });
		url = "http://127.0.0.1:" + port + "/";
	}

	@Test
	public void fetchResult() {
		UpdateRunner runner = new UpdateRunner();
		// 4 < 5 makes the server answer true, hence YES; 5 is not below 5, hence NO.
		assertEquals(ResultCode.YES, runner.fetchResult(new UpdateRequest(url, 4)));
		assertEquals(ResultCode.NO, runner.fetchResult(new UpdateRequest(url, 5)));
		// Port 1 is expected to refuse the connection, so the fetch must report FAIL.
		assertEquals(ResultCode.FAIL, runner.fetchResult(new UpdateRequest("http://127.0.0.1:1/", 4)));
	}

	@Test
	public void execute2() throws Exception {
		List<Object> calls = new ArrayList<>();
		new UpdateRunner().execute2(new UpdateRequest(url, 4), new UpdateRunner.UpdateCallback() {
			public void onStart() {
				calls.add("start");
			}

			public void onResult(UpdateResult.ResultCode result) {
				calls.add(result);
			}
		});
		// Polls up to 500 times at 10 ms each, idling the main looper so posted callbacks run,
		// until both calls arrive.
		for (int i = 0; i < 500 && calls.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(List.of("start", ResultCode.YES), calls);
	}
}
