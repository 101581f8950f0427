/*
 * Stand-in for the game's app server, a sign-in service that is not rebuilt here: a small HTTP
 * server on 127.0.0.1 that answers GET ?access_token=...&app_key=... with the user it was given for
 * that token as JSON, and any other token with an error JSON that has no id.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {
	private final Map<String, String> users = new HashMap<String, String>();
	private final HttpServer server;

	public AppServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/user", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String user = users.get(queryParam(exchange.getRequestURI().getRawQuery(), "access_token"));
				byte[] body = (user != null ? user : "{\"error\":\"invalid access_token\"}").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	public void addUser(String accessToken, String id, String name) throws JSONException {
		users.put(accessToken, new JSONObject().put("id", id).put("name", name).toString());
	}

	/** The address to put into the SDK params under APP_SERVER_URL. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/user";
	}

	public void stop() {
		server.stop(0);
	}

	private static String queryParam(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && kv[0].equals(name)) {
					return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}
}
