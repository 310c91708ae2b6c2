// Stand-in for the game-centre server behind the game-center SDK (com.telrelix.gamecenter.sdk.offline), and for the
// app store that serves the game-centre download. A plain HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1:18088
// that answers every request the client sends from a small in-memory state seeded from gamecenter/seed.json
// (accounts and tokens, nicknames, score boards, CD keys, mailboxes, user messages, ad lists, exit apps, pack list)
// plus the logs it records. Each reply is computed from the request and that state.
// API: POST /gc/<name> with form values (see api()); pages /bear/*, /center, /rank, /page/*: a small HTML page naming
// the page and its values; /img/*: a small PNG whose colour follows the path; /files/*: the package built for it
// (gamecenter/files/, from stubs/server/store), else a small file. A request for another host (sent here through
// http.proxyHost) is the store: downloadApp redirects to /files/<package>.apk.
package gamecenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterServer implements HttpHandler {

	public static final int PORT = 18088;

	private static GameCenterServer instance = null;

	private final JSONObject db;

	private GameCenterServer(JSONObject db) {
		this.db = db;
	}

	/** Starts the server once (later calls return the running one). */
	public static synchronized GameCenterServer start() {
		if (instance == null) {
			try (InputStream in = GameCenterServer.class.getClassLoader().getResourceAsStream("gamecenter/seed.json")) {
				JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				seed.put("logs", new JSONObject());
				GameCenterServer s = new GameCenterServer(seed);
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
				http.createContext("/", s);
				http.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "gamecenter-server");
					t.setDaemon(true);
					return t;
				}));
				http.start();
				instance = s;
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("game-centre stand-in server did not start", e);
			}
		}
		return instance;
	}

	/** What the server recorded under a log kind (click, online, recharge, error). */
	public synchronized JSONArray log(String kind) {
		JSONArray a = db.optJSONObject("logs").optJSONArray(kind), copy = new JSONArray();
		for (int i = 0; a != null && i < a.length(); i++) {
			copy.put(a.opt(i));
		}
		return copy;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			Map<String, String> p = form(uri.getRawQuery());
			p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String path = uri.getPath();
			if (uri.getHost() != null && !"127.0.0.1".equals(uri.getHost())) {
				if (path.equals("/appinfo/downloadApp")) {
					ex.getResponseHeaders().add("Location", "http://" + uri.getHost() + "/files/" + p.get("package_name") + ".apk");
					send(ex, 302, "text/plain", new byte[0]);
				} else {
					send(ex, 200, "application/octet-stream", file(path));
				}
			} else if (path.startsWith("/gc/")) {
				String reply;
				synchronized (this) {
					reply = api(path.substring(4), p).toString();
				}
				send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/")) {
				BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
				int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.7f, 0.9f);
				for (int i = 0; i < 48 * 48; i++) {
					img.setRGB(i % 48, i / 48, rgb);
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(img, "png", out);
				send(ex, 200, "image/png", out.toByteArray());
			} else if (path.startsWith("/files/")) {
				send(ex, 200, "application/octet-stream", file(path));
			} else {
				send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path + "</h1><p>" + p + "</p></body></html>")
						.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The package built for a /files/ path, or a small stand-in file. */
	private static byte[] file(String path) throws IOException {
		try (InputStream in = GameCenterServer.class.getClassLoader().getResourceAsStream("gamecenter" + path)) {
			return in != null ? in.readAllBytes() : ("stand-in package " + path).getBytes(StandardCharsets.UTF_8);
		}
	}

	private JSONObject api(String name, Map<String, String> p) throws JSONException {
		JSONObject acc = find("token", p.get("token"));
		switch (name) {
		case "login":
			return login(p);
		case "packsList": {
			JSONObject param = new JSONObject(db.getJSONObject("packs").toString());
			param.put("datetime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
			return new JSONObject().put("status", "1").put("param", param);
		}
		case "config": {
			Object v = db.getJSONObject("config").opt(p.get("name"));
			if (v instanceof JSONObject && ((JSONObject) v).has(String.valueOf(p.get("type")))) {
				v = ((JSONObject) v).get(p.get("type"));
			}
			return v == null ? fail("no config " + p.get("name")) : ok(v);
		}
		case "logInit": {
			JSONObject counts = new JSONObject();
			for (String kind : new String[] { "click", "online", "recharge", "error" }) {
				counts.put(kind, log(kind).length());
			}
			return ok(counts);
		}
		case "adList":
			return ok(db.getJSONArray("adList"));
		case "rechargeAd":
			return ok(db.getJSONArray("rechargeAd"));
		case "appQuit": {
			JSONObject q = db.getJSONObject("appQuit");
			return new JSONObject().put("status", 1).put("switch", q.getInt("switch")).put("date", q.getJSONArray("date"));
		}
		case "errorLog": {
			boolean known = false;
			for (int i = 0; i < db.getJSONArray("apps").length(); i++) {
				known |= db.getJSONArray("apps").getInt(i) == parseInt(p.get("appId"));
			}
			if (!known || empty(p.get("errorData"))) {
				return fail("unknown app or empty log");
			}
			return ok(record("error", p, null));
		}
		case "gameInfo": {
			JSONObject who = empty(p.get("uid")) ? acc : find("uid", p.get("uid"));
			return who == null ? fail("no such player") : ok(player(who));
		}
		case "userMsgs":
			if (acc == null && find("uid", p.get("uid")) == null) {
				return fail("no such player");
			}
			return ok(db.getJSONArray("userMsgs"));
		}
		if (acc == null) {
			return fail("token invalid");
		}
		String uid = acc.getString("uid");
		switch (name) {
		case "nickname": {
			String nick = p.get("nickname");
			for (int i = 0; i < db.getJSONArray("bannedWords").length(); i++) {
				if (nick != null && nick.contains(db.getJSONArray("bannedWords").getString(i))) {
					return fail("nickname refused");
				}
			}
			if (empty(nick)) {
				return fail("nickname empty");
			}
			acc.put("nickname", nick);
			return ok(player(acc));
		}
		case "cdkey": {
			JSONObject key = db.getJSONObject("cdkeys").optJSONObject(String.valueOf(p.get("cdkey")).trim().toUpperCase(Locale.US));
			if (key == null) {
				return fail("no such key");
			} else if (key.optBoolean("refused")) {
				return new JSONObject().put("status", 2).put("msg", "key expired");
			}
			if (!key.has("usedBy")) {
				key.put("usedBy", new JSONArray());
			}
			JSONArray users = key.getJSONArray("usedBy");
			boolean mine = false;
			for (int i = 0; i < users.length(); i++) {
				mine |= uid.equals(users.getString(i));
			}
			if (mine || key.optInt("left") <= 0) {
				return new JSONObject().put("status", 3).put("msg", "key already used");
			}
			if (!"1".equals(p.get("query"))) {
				users.put(uid);
				key.put("left", key.getInt("left") - 1);
			}
			return ok(key.getJSONArray("items"));
		}
		case "addScore": {
			String s = p.get("score");
			int score = s != null && s.trim().startsWith("{") ? new JSONObject(s).getInt("score") : parseInt(s);
			JSONObject board = board(p.get("board"));
			board.put(uid, Math.max(score, board.optInt(uid, 0)));
			return ok(new JSONObject().put("score", board.getInt(uid)).put("rank", rankOf(board, uid)));
		}
		case "board": {
			JSONObject board = board(p.get("board"));
			java.util.List<JSONObject> sorted = new java.util.ArrayList<JSONObject>();
			for (Iterator<String> it = board.keys(); it.hasNext();) {
				String u = it.next();
				JSONObject who = find("uid", u);
				sorted.add(new JSONObject().put("uid", u).put("nickname", who == null ? u : who.getString("nickname"))
						.put("score", String.valueOf(board.getInt(u))));
			}
			sorted.sort((a, b) -> Integer.parseInt(b.optString("score")) - Integer.parseInt(a.optString("score")));
			JSONObject mine = new JSONObject().put("score", String.valueOf(board.optInt(uid, 0)))
					.put("rank", String.valueOf(board.has(uid) ? rankOf(board, uid) : 0)).put("nickname", acc.getString("nickname"));
			return ok(new JSONObject().put("myrank", mine).put("rank", new JSONArray(sorted)));
		}
		case "rate": {
			JSONObject board = board("rank");
			int score = parseInt(p.get("score")), below = 0, above = 0;
			for (Iterator<String> it = board.keys(); it.hasNext();) {
				int v = board.getInt(it.next());
				below += v < score ? 1 : 0;
				above += v > score ? 1 : 0;
			}
			return ok(String.format(Locale.US, "%.1f%%_%d", board.length() == 0 ? 0.0 : below * 100.0 / board.length(), above + 1));
		}
		case "update": {
			String key = p.get("key");
			if ("level".equals(key) || "vip".equals(key)) {
				acc.put(key, parseInt(p.get("value")));
			} else {
				if (!acc.has("kv")) {
					acc.put("kv", new JSONObject());
				}
				acc.getJSONObject("kv").put(key, p.get("value"));
			}
			return ok(player(acc));
		}
		case "log":
			return ok(record(p.get("kind"), p, uid));
		case "shiwu": {
			int paid = 0;
			for (int i = 0; i < log("recharge").length(); i++) {
				JSONObject r = log("recharge").getJSONObject(i);
				if (uid.equals(r.optString("uid"))) {
					paid += new JSONObject(r.optString("log", "{}")).optInt("money");
				}
			}
			String sent = acc.optString("shiwu") + ",";
			if (paid < parseInt(p.get("payLimit")) || sent.contains("," + p.get("gid") + ",")) {
				return fail("not reached");
			}
			acc.put("shiwu", sent + p.get("gid"));
			mailbox(acc).put(new JSONObject().put("id", mailbox(acc).length() + 1).put("title", "实物奖励")
					.put("content", "奖品 " + p.get("gid") + " 即将寄出：" + p.get("data")).put("isRead", 0));
			return ok(p.get("gid"));
		}
		case "pk": {
			JSONObject board = board("pk");
			if ("join".equals(p.get("action")) && !board.has(uid)) {
				board.put(uid, 0);
			}
			return ok(board.length());
		}
		case "goods": {
			if (!empty(p.get("phone"))) {
				if (!p.get("phone").matches("1\\d{10}")) {
					return fail("phone invalid");
				}
				acc.put("phone", p.get("phone"));
			}
			if (!empty(p.get("data"))) {
				if (!acc.has("goods")) {
					acc.put("goods", new JSONArray());
				}
				acc.getJSONArray("goods").put(p.get("data"));
			}
			return ok(new JSONObject().put("phone", acc.optString("phone")).put("goods", acc.optJSONArray("goods") == null ? new JSONArray() : acc.getJSONArray("goods")));
		}
		case "puzzle":
			return ok(acc.optString("pieces"));
		case "around": {
			JSONArray all = db.getJSONArray("accounts"), page = new JSONArray();
			int offset = parseInt(p.get("offset")), limit = parseInt(p.get("limit"));
			for (int i = 0, n = 0; i < all.length(); i++) {
				JSONObject o = all.getJSONObject(i);
				if (!o.getString("uid").equals(uid) && n++ >= offset && page.length() < limit) {
					page.put(player(o));
				}
			}
			return page.length() == 0 ? fail("nobody near") : ok(page);
		}
		case "mails":
			return ok(mailbox(acc));
		case "mailRead": {
			JSONArray box = mailbox(acc);
			for (int i = 0; i < box.length(); i++) {
				if (box.getJSONObject(i).getInt("id") == parseInt(p.get("id"))) {
					box.getJSONObject(i).put("isRead", 1);
				}
			}
			return ok(box);
		}
		default:
			return fail("unknown request " + name);
		}
	}

	/** Device login: the account of the token, else of the device, else a new account for the device. */
	private JSONObject login(Map<String, String> p) throws JSONException {
		JSONObject acc = find("token", p.get("token"));
		if (acc == null) {
			acc = find("device", p.get("device"));
		}
		if (acc == null) {
			JSONArray all = db.getJSONArray("accounts");
			int uid = 10001;
			for (int i = 0; i < all.length(); i++) {
				uid = Math.max(uid, all.getJSONObject(i).getInt("uid") + 1);
			}
			acc = new JSONObject().put("uid", String.valueOf(uid)).put("nickname", "玩家" + uid)
					.put("token", "tok-" + uid + "-" + UUID.randomUUID().toString().substring(0, 8)).put("device", p.get("device"))
					.put("level", 1).put("vip", 0).put("pieces", "");
			all.put(acc);
		}
		acc.put("loginTime", System.currentTimeMillis());
		return ok(new JSONObject().put("uid", acc.get("uid")).put("nickname", acc.get("nickname")).put("token", acc.get("token"))
				.put("loginTime", acc.getLong("loginTime")));
	}

	private JSONObject player(JSONObject acc) throws JSONException {
		String uid = acc.getString("uid");
		return new JSONObject().put("uid", uid).put("nickname", acc.get("nickname")).put("level", acc.optInt("level"))
				.put("vip", acc.optInt("vip")).put("score", board("rank").optInt(uid, 0)).put("kv", acc.optJSONObject("kv") == null ? new JSONObject() : acc.get("kv"));
	}

	private JSONArray mailbox(JSONObject acc) throws JSONException {
		if (!acc.has("mails")) {
			JSONArray box = new JSONArray(db.getJSONArray("mails").toString());
			for (int i = 0; i < box.length(); i++) {
				box.getJSONObject(i).put("id", i + 1).put("isRead", 0);
			}
			acc.put("mails", box);
		}
		return acc.getJSONArray("mails");
	}

	private int record(String kind, Map<String, String> p, String uid) throws JSONException {
		JSONObject logs = db.getJSONObject("logs");
		if (!logs.has(kind)) {
			logs.put(kind, new JSONArray());
		}
		JSONObject entry = new JSONObject(p).put("uid", uid == null ? "" : uid).put("time", System.currentTimeMillis());
		logs.getJSONArray(kind).put(entry);
		return logs.getJSONArray(kind).length();
	}

	private JSONObject board(String name) throws JSONException {
		JSONObject boards = db.getJSONObject("boards");
		if (!boards.has(String.valueOf(name))) {
			boards.put(String.valueOf(name), new JSONObject());
		}
		return boards.getJSONObject(String.valueOf(name));
	}

	private static int rankOf(JSONObject board, String uid) throws JSONException {
		int rank = 1;
		for (Iterator<String> it = board.keys(); it.hasNext();) {
			rank += board.getInt(it.next()) > board.getInt(uid) ? 1 : 0;
		}
		return rank;
	}

	private JSONObject find(String key, String value) throws JSONException {
		JSONArray all = db.getJSONArray("accounts");
		for (int i = 0; value != null && !value.isEmpty() && i < all.length(); i++) {
			if (value.equals(all.getJSONObject(i).optString(key))) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("status", 1).put("data", data);
	}

	private static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("status", 0).put("msg", msg);
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
