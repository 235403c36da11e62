// Stand-in for the portal server (zhushouapi.portal.example and its picture host), serving portal.json
// beside it: its articles by typeid, flag and page size, its release for the update check, sign-in of
// its users, and its pictures. The app reaches it as the JVM's http proxy.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Portal implements HttpHandler {

	public static final String DIR = "stubs/server/portal/";
	public final JSONObject data;
	public final List<String> requests = new Vector<String>();
	private final HttpServer server;

	public Portal() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(new File(DIR + "portal.json").toPath()), "UTF-8"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
			query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
		}
		File picture = new File(DIR + new File(exchange.getRequestURI().getPath()).getName());
		String answer = null;
		if ("lists".equals(query.get("a"))) {
			JSONArray articles = data.optJSONArray("articles"), found = new JSONArray();
			List<String> flags = Arrays.asList(query.get("flag").split(","));
			int size = Integer.parseInt(query.get("pageSize"));
			int skip = (Integer.parseInt(query.get("page")) - 1) * size;
			for (int i = 0; i < articles.length() && found.length() < size; i++) {
				JSONObject article = articles.optJSONObject(i);
				if (article.optString("typeid").equals(query.get("typeid"))
						&& flags.contains(article.optString("flag")) && skip-- <= 0) {
					found.put(article);
				}
			}
			answer = "{\"status\":1,\"data\":" + found + "}";
		} else if ("version".equals(query.get("a"))) {
			answer = data.optJSONObject("release").toString();
		} else if ("login".equals(query.get("a"))) {
			JSONObject user = data.optJSONObject("users").optJSONObject(query.get("name"));
			boolean known = user != null && user.optString("password").equals(query.get("password"));
			answer = known ? "{\"status\":1,\"uid\":" + user.optInt("uid") + "}" : "{\"status\":0}";
		}
		byte[] body = answer != null ? answer.getBytes("UTF-8") : picture.isFile() ? Files.readAllBytes(picture.toPath()) : null;
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}
}
