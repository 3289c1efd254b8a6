package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had: HTTP on port 80 and HTTPS on port 443
 * (api.appserver.example: the endpoints of ApiUrls, the log-upload policy /log/policy and log
 * /log/upload, placeholder pictures under /pic/ on img.appserver.example) and the UDP heartbeat on port 9000 (udp.appserver.example), doing the
 * work over the seed catalogue stubs/catalogue.json (read from the working directory, or the path in
 * -Dstub.catalogue). The tests, and the README's start command, start it in-process with start()
 * (idempotent) and stop(). Each start() reloads the catalogue and forgets accounts, plays and logs.
 * HTTPS uses a self-signed certificate for api.appserver.example, made once by the JDK's keytool in
 * target/appserver.p12, which start() makes this JVM's TLS clients trust.
 */
public final class AppServer {

	public static final int HTTP_PORT = 80;
	public static final int HTTPS_PORT = 443;
	public static final int UDP_PORT = 9000;
	static final String LOG_KEY = "zallalio-log-key";

	/** An account; the password hash is never sent back. */
	static final class User {
		int uid;
		String user_account;
		String nick_name;
		String phone_no;
		String sex;
		int point;
		String user_device_id;
		transient String pwd;
	}

	static final Object LOCK = new Object();
	static final Gson GSON = new Gson();
	static final Object NOT_FOUND = new Object();

	static HttpServer http;
	static HttpsServer https;
	static DatagramSocket udp;
	static Thread udpThread;
	static byte[] png;

	static JsonObject cat;
	static int pageSize;
	static Map<Integer, User> users;
	static Map<String, Deque<JsonObject>> pushes;
	static List<JsonObject> comments;
	static Map<String, Integer> plays;
	static Map<Integer, JsonObject> prizeLogs;
	static List<Map<String, String>> applications;
	static List<JsonElement> logs;

	/** Stops this copy; kept in the system properties, which every Robolectric sandbox shares. */
	static final Runnable STOPPER = AppServer::stop;

	/**
	 * Binds the ports and loads the catalogue; does nothing when this copy already runs. A copy of
	 * this class that another Robolectric sandbox loaded, and that holds the ports, is stopped first.
	 */
	public static synchronized void start() throws Exception {
		Object owner = System.getProperties().get("stub.server");
		if (http != null && owner == STOPPER) {
			return;
		}
		if (owner instanceof Runnable) {
			((Runnable) owner).run();
		}
		stop();
		synchronized (LOCK) {
			File f = new File(System.getProperty("stub.catalogue", "stubs/catalogue.json"));
			cat = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
			pageSize = cat.get("page_size").getAsInt();
			users = new HashMap<Integer, User>();
			pushes = new HashMap<String, Deque<JsonObject>>();
			comments = new ArrayList<JsonObject>();
			for (JsonElement c : cat.getAsJsonArray("comments")) {
				comments.add(c.getAsJsonObject());
			}
			plays = new HashMap<String, Integer>();
			prizeLogs = new HashMap<Integer, JsonObject>();
			applications = new ArrayList<Map<String, String>>();
			logs = new ArrayList<JsonElement>();
		}
		DatagramSocket u = new DatagramSocket(UDP_PORT);
		HttpServer s = null;
		HttpsServer tls;
		try {
			s = HttpServer.create(new InetSocketAddress(HTTP_PORT), 0);
			tls = HttpsServer.create(new InetSocketAddress(HTTPS_PORT), 0);
			tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
		} catch (Exception e) {
			u.close();
			if (s != null) {
				s.stop(0);
			}
			throw e;
		}
		udp = u;
		Thread t = new Thread(AppServer::heartbeats, "AppServer-udp");
		t.setDaemon(true);
		t.start();
		udpThread = t;
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread d = new Thread(r, "AppServer-http");
			d.setDaemon(true);
			return d;
		});
		for (HttpServer server : new HttpServer[] { s, tls }) {
			server.createContext("/", AppServer::handle);
			server.setExecutor(pool);
			server.start();
		}
		http = s;
		https = tls;
		System.getProperties().put("stub.server", STOPPER);
	}

	/**
	 * The server's key and certificate, made by keytool on first use, and the same certificate made
	 * the trusted one of HttpsURLConnection's default socket factory, which the platform's
	 * HttpClient SSLSocketFactory takes too.
	 */
	static SSLContext tlsContext() throws Exception {
		File store = new File("target", "appserver.p12");
		char[] pass = "appserver".toCharArray();
		if (!store.exists()) {
			store.getParentFile().mkdirs();
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-alias", "appserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=api.appserver.example", "-ext", "SAN=dns:api.appserver.example",
					"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(pass))
					.inheritIO().start();
			if (p.waitFor() != 0) {
				throw new IllegalStateException("keytool failed");
			}
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keys);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		return ctx;
	}

	/** Frees the ports; start() may be called again afterwards. */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
		if (https != null) {
			https.stop(0);
			https = null;
		}
		if (udp != null) {
			udp.close();
			udp = null;
			try {
				udpThread.join(5000); // the port is free only once the blocked receive has ended
			} catch (InterruptedException e) {
			}
		}
	}

	/** The log records (the elements of each batch's "data") received so far. */
	public static List<JsonElement> logs() {
		synchronized (LOCK) {
			return new ArrayList<JsonElement>(logs);
		}
	}

	public static int logCount() {
		return logs().size();
	}

	/** Queues a push for a device; the heartbeat answers "1" for it until push_data has handed it out. */
	public static void push(String deviceId, String title, String desc, String adId) {
		JsonObject p = new JsonObject();
		p.addProperty("title", title);
		p.addProperty("desc", desc);
		p.addProperty("ad_id", adId);
		synchronized (LOCK) {
			queue(deviceId).add(p);
		}
	}

	/** The join/apply/exchange forms received so far, with the path name under "endpoint". */
	public static List<Map<String, String>> applications() {
		synchronized (LOCK) {
			return new ArrayList<Map<String, String>>(applications);
		}
	}

	/** "uid,deviceId,versionCode" -> "1" when a push waits for that device, else "0". */
	static void heartbeats() {
		DatagramSocket sock = udp;
		byte[] buf = new byte[512];
		while (!sock.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				sock.receive(in);
				String[] parts = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).trim().split(",");
				String answer = "0";
				if (parts.length == 3) {
					synchronized (LOCK) {
						answer = queue(parts[1]).isEmpty() ? "0" : "1";
					}
				}
				byte[] out = answer.getBytes(StandardCharsets.UTF_8);
				sock.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
			} catch (Exception e) {
				// closed by stop(), or a bad packet
			}
		}
	}

	/** A device seen for the first time gets the catalogue's pushes waiting for it. */
	static Deque<JsonObject> queue(String deviceId) {
		Deque<JsonObject> q = pushes.get(deviceId);
		if (q == null) {
			q = new ArrayDeque<JsonObject>();
			for (JsonElement p : cat.getAsJsonArray("pushes")) {
				q.add(p.getAsJsonObject());
			}
			pushes.put(deviceId, q);
		}
		return q;
	}

	static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			if (path.startsWith("/pic/")) {
				send(ex, 200, "image/png", png());
			} else if (path.equals("/log/upload")) {
				boolean ok = receiveLogs(ex, body);
				send(ex, ok ? 200 : 400, "text/plain", (ok ? "SUCCESS" : "FAIL").getBytes(StandardCharsets.UTF_8));
			} else {
				Map<String, String> q = form(ex.getRequestURI().getRawQuery());
				if (body.length > 0) {
					q.putAll(form(new String(body, StandardCharsets.UTF_8)));
				}
				Object out;
				synchronized (LOCK) {
					out = api(path.substring(path.lastIndexOf('/') + 1), q);
				}
				if (out == NOT_FOUND) {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static Object api(String name, Map<String, String> q) {
		int id = num(q.get("mapping_id"));
		User u = users.get(num(q.get("uid")));
		JsonObject r = new JsonObject();
		switch (name) {
		case "register": {
			User n = new User();
			n.uid = users.size() + 1;
			n.user_account = "zl" + (10000 + n.uid);
			n.nick_name = "用户" + n.uid;
			n.point = cat.get("start_point").getAsInt();
			n.user_device_id = q.containsKey("user_device_id") ? q.get("user_device_id") : q.get("ud_id");
			users.put(n.uid, n);
			return n;
		}
		case "login":
			for (User a : users.values()) {
				if (a.user_account.equals(q.get("account_name")) && a.pwd != null && a.pwd.equals(q.get("account_pwd"))) {
					return a;
				}
			}
			r.addProperty("uid", 0);
			return r;
		case "change_pwd": {
			String pwd = q.get("user_pwd");
			boolean ok = u != null && pwd != null && pwd.length() > 0;
			if (ok) {
				u.pwd = pwd;
			}
			return result(ok);
		}
		case "complete_info":
			if (u == null) {
				r.addProperty("uid", 0);
				return r;
			}
			u.nick_name = q.get("nick_name");
			u.phone_no = q.get("phone_no");
			if (q.containsKey("sex")) {
				u.sex = q.get("sex");
			}
			return u;
		case "home": {
			JsonObject h = cat.getAsJsonObject("home");
			for (String k : new String[] { "banners", "nav", "recommend", "hot" }) {
				r.add(k, ads(h.getAsJsonArray(k)));
			}
			return paged(r, ads(h.getAsJsonArray("data")), q);
		}
		case "picarticle_list": {
			JsonObject c = find("cats", "cat_id", id);
			if (c == null) {
				return NOT_FOUND;
			}
			r.add("cat_title", c.get("title"));
			r.add("cat_desc", c.get("cat_desc"));
			r.add("banners", ads(c.getAsJsonArray("banners")));
			return paged(r, ads(c.getAsJsonArray("ads")), q);
		}
		case "parentcat_list": {
			JsonObject p = find("parentcats", "id", id);
			if (p == null) {
				return NOT_FOUND;
			}
			JsonArray cats = new JsonArray();
			for (JsonElement e : p.getAsJsonArray("cats")) {
				JsonObject c = find("cats", "cat_id", e.getAsInt());
				JsonObject o = new JsonObject();
				o.add("cat_id", c.get("cat_id"));
				o.add("title", c.get("title"));
				o.add("cat_desc", c.get("cat_desc"));
				o.add("data", ads(c.getAsJsonArray("ads")));
				cats.add(o);
			}
			r.add("banners", ads(p.getAsJsonArray("banners")));
			return paged(r, cats, q);
		}
		case "news_detail":
			return orNotFound(find("news", "id", id));
		case "active_detail":
			return orNotFound(find("actives", "id", id));
		case "table_detail":
			return orNotFound(find("tables", "id", id));
		case "game_detail":
			return orNotFound(game(id, num(q.get("game_type"))));
		case "get_comment": {
			JsonArray list = new JsonArray();
			for (JsonObject c : comments) {
				if (c.get("active_id").getAsInt() == id) {
					list.add(c);
				}
			}
			return paged(r, list, q);
		}
		case "post_comment": {
			String text = q.get("comment");
			boolean ok = u != null && find("actives", "id", num(q.get("active_id"))) != null && text != null && text.length() > 0;
			if (ok) {
				JsonObject c = new JsonObject();
				c.addProperty("active_id", num(q.get("active_id")));
				c.addProperty("nick_name", u.nick_name != null ? u.nick_name : u.user_account);
				c.addProperty("comment", text);
				comments.add(0, c);
			}
			return result(ok);
		}
		case "join_active": {
			JsonObject a = find("actives", "id", id);
			return apply(name, q, a != null && a.get("active_status").getAsInt() == 1);
		}
		case "join_table":
			return apply(name, q, find("tables", "id", id) != null);
		case "active_exchange_log":
			return apply(name, q, find("actives", "id", id) != null);
		case "apply_guaguale_prize": {
			JsonObject log = prizeLogs.get(num(q.get("prize_log_id")));
			boolean ok = u != null && log != null && log.get("uid").getAsInt() == u.uid
					&& log.get("is_winner").getAsBoolean() && !log.has("claimed");
			if (ok) {
				log.addProperty("claimed", true);
			}
			return apply(name, q, ok);
		}
		case "yaoyaole_result": {
			JsonObject g = game(id, 1);
			if (u == null || g == null) {
				return JsonNull.INSTANCE;
			}
			JsonArray fruits = g.getAsJsonArray("fruits");
			JsonObject f = fruits.get(play(u.uid + "|" + id) % fruits.size()).getAsJsonObject();
			u.point += f.get("point").getAsInt();
			r.add("fruit_type", f.get("fruit_type"));
			r.add("point", f.get("point"));
			r.addProperty("user_total_point", u.point);
			return r;
		}
		case "guaguale_result": {
			JsonObject g = game(id, 2);
			if (u == null || g == null) {
				return JsonNull.INSTANCE;
			}
			String key = u.uid + "|" + id + "|" + LocalDate.now();
			Integer n = plays.get(key);
			if (n != null && n >= g.get("daily_limit").getAsInt()) {
				r.addProperty("is_limit", true);
				return r;
			}
			JsonArray prizes = g.getAsJsonArray("prizes");
			JsonObject p = prizes.get(play(key) % prizes.size()).getAsJsonObject();
			int logId = prizeLogs.size() + 1;
			JsonObject log = p.deepCopy();
			log.addProperty("uid", u.uid);
			prizeLogs.put(logId, log);
			r.addProperty("is_limit", false);
			r.add("is_winner", p.get("is_winner"));
			r.add("prize_text", p.get("prize_text"));
			r.addProperty("prize_log_id", logId);
			return r;
		}
		case "guobi_product":
			return paged(r, cat.getAsJsonArray("products"), q);
		case "guobi_exchange": {
			JsonObject p = find("products", "id", num(q.get("prod_id")));
			int left = p == null ? 0 : p.get("prod_left").getAsInt();
			boolean ok = u != null && p != null && left > 0 && u.point >= p.get("guobi_no").getAsInt();
			if (ok) {
				u.point -= p.get("guobi_no").getAsInt();
				p.addProperty("prod_left", --left);
				apply(name, q, true);
				r.add("address", cat.get("exchange_address"));
			} else {
				r.addProperty("msg", u == null || p == null ? "unknown user or product" : left <= 0 ? "out of stock" : "not enough points");
			}
			r.addProperty("result", ok ? 1 : 0);
			r.addProperty("user_total_point", u == null ? 0 : u.point);
			r.addProperty("prod_left", left);
			return r;
		}
		case "push_data": {
			JsonObject p = queue(String.valueOf(q.get("ud_id"))).poll();
			if (p == null) {
				return JsonNull.INSTANCE;
			}
			r.add("title", p.get("title"));
			r.add("desc", p.get("desc"));
			r.add("ad", ad(p.get("ad_id").getAsString()));
			return r;
		}
		case "policy":
			r.add("policy", cat.getAsJsonArray("policy"));
			return r;
		default:
			return NOT_FOUND;
		}
	}

	/** Counts a play and returns how many came before it. */
	static int play(String key) {
		Integer n = plays.get(key);
		plays.put(key, n == null ? 1 : n + 1);
		return n == null ? 0 : n;
	}

	static JsonObject game(int id, int type) {
		JsonObject g = find("games", "id", id);
		return g != null && g.get("game_type").getAsInt() == type ? g : null;
	}

	static JsonObject apply(String name, Map<String, String> q, boolean ok) {
		if (ok) {
			Map<String, String> a = new HashMap<String, String>(q);
			a.put("endpoint", name);
			applications.add(a);
		}
		return result(ok);
	}

	static JsonObject result(boolean ok) {
		JsonObject r = new JsonObject();
		r.addProperty("result", ok ? 1 : 0);
		return r;
	}

	static Object orNotFound(JsonObject o) {
		return o == null ? NOT_FOUND : o;
	}

	/** Puts the requested page (1-based, page_size items) of all under "data", with total_page. */
	static JsonObject paged(JsonObject r, JsonArray all, Map<String, String> q) {
		int page = Math.max(1, num(q.get("page")));
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
			data.add(all.get(i));
		}
		r.add("data", data);
		r.addProperty("total_page", Math.max(1, (all.size() + pageSize - 1) / pageSize));
		return r;
	}

	static JsonObject find(String list, String key, int id) {
		for (JsonElement e : cat.getAsJsonArray(list)) {
			if (e.getAsJsonObject().get(key).getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject ad(String adId) {
		for (JsonElement e : cat.getAsJsonArray("ads")) {
			if (e.getAsJsonObject().get("ad_id").getAsString().equals(adId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonArray ads(JsonArray ids) {
		JsonArray a = new JsonArray();
		for (JsonElement e : ids) {
			a.add(ad(e.getAsString()));
		}
		return a;
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** A gzip body is gunzipped, a "String-Encoding: NEC" one is plain UTF-8, any other is AES-encrypted. */
	static boolean receiveLogs(HttpExchange ex, byte[] body) {
		try {
			byte[] plain;
			if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
				plain = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
			} else if ("NEC".equals(ex.getRequestHeaders().getFirst("String-Encoding"))) {
				plain = body;
			} else {
				Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(LOG_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
				plain = c.doFinal(body);
			}
			JsonArray data = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
			synchronized (LOCK) {
				for (JsonElement e : data) {
					logs.add(e);
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static Map<String, String> form(String s) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		if (s != null && s.length() > 0) {
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return m;
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The placeholder every catalogue picture gets: a plain grey square. */
	static synchronized byte[] png() throws Exception {
		if (png == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0xCCCCCC));
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
		}
		return png;
	}
}
