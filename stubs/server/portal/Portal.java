// Stand-in for the portal server: serves portal.json's articles, release and users, and the pictures.
package portal;

import android.net.Uri;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

import org.json.*;

public class Portal {

	static final String DIR = "stubs/server/portal/";
	public final JSONObject data;
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

	public Portal() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(new File(DIR + "portal.json").toPath()), "UTF-8"));
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Uri uri = Uri.parse(exchange.getRequestURI().toString());
		String action = String.valueOf(uri.getQueryParameter("a")), answer = null;
		if (action.equals("lists")) {
			JSONArray articles = data.optJSONArray("articles"), found = new JSONArray();
			List<String> flags = Arrays.asList(uri.getQueryParameter("flag").split(","));
			int size = Integer.parseInt(uri.getQueryParameter("pageSize"));
			for (int i = 0; i < articles.length() && found.length() < size; i++) {
				JSONObject article = articles.optJSONObject(i);
				if (article.optString("typeid").equals(uri.getQueryParameter("typeid"))
						&& flags.contains(article.optString("flag"))) {
					found.put(article);
				}
			}
			answer = "{\"status\":1,\"data\":" + found + "}";
		} else if (action.equals("version")) {
			answer = data.optString("release");
		} else if (action.equals("login")) {
			JSONObject user = data.optJSONObject("users").optJSONObject(uri.getQueryParameter("name"));
			boolean known = user != null && user.optString("password").equals(uri.getQueryParameter("password"));
			answer = known ? "{\"status\":1,\"uid\":" + user.optInt("uid") + "}" : "{\"status\":0}";
		}
		File picture = new File(DIR + uri.getLastPathSegment());
		byte[] body = answer != null ? answer.getBytes("UTF-8") : Files.readAllBytes(picture.toPath());
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
