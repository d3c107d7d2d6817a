/*
 * Answers any path with JSON saying whether version_code is below LATEST.
 */
package stubs;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update server: java stubs/UpdateServer.java PORT LATEST
 */
public class UpdateServer {
	public static void main(String[] args) throws Exception {
		int latest = Integer.parseInt(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String versionCode = exchange.getRequestURI().getQuery().replaceAll(".*version_code=(\\d+).*", "$1");
			byte[] body = ("{\"update\":" + (Integer.parseInt(versionCode) < latest) + "}").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}
