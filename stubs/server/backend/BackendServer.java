/*
 * Working replacement for the app's HTTP backend (the news and reports server that RequestMaker,
 * HttpRequestAsyncTask, the avatar upload, the WebView pages, the geocoder and the upgrade
 * download talk to), which can't be had. A small working replacement on the JDK's
 * com.sun.net.httpserver and fastjson: content (folders, documents, topics, adverts, apps, version,
 * news, pushes, pages, places) comes from stubs/server/backend/data.json, the upgrade package is
 * the one aapt builds into target/; users, codes, comments, likes, collections, messages, feedback
 * and folder settings are kept in memory while it runs. Listens on 127.0.0.1 only.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The backend replacement: every JSON reply (but the geocoder's, in the geocoding shape) carries
 * msg, success and status; errors are HTTP 200 with success false.
 */
public class BackendServer implements HttpHandler {

	private static final long CODE_LIFETIME = 10 * 60 * 1000L;

	private final int port;
	private HttpServer server;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final SecureRandom random = new SecureRandom();
	private String base;

	private final JSONObject data;
	private final Map<Integer, JSONObject> docs = new LinkedHashMap<Integer, JSONObject>();
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	private final List<JSONObject> posts = new ArrayList<JSONObject>();
	private final List<JSONObject> notices = new ArrayList<JSONObject>(); // type 3 messages
	private final List<JSONObject> feedback = new ArrayList<JSONObject>();
	private final List<JSONObject> log = new ArrayList<JSONObject>(); // startups, view times, shares
	private final Map<Integer, Set<String>> docUps = new HashMap<Integer, Set<String>>();
	private final Map<Integer, Set<String>> postLikes = new HashMap<Integer, Set<String>>();
	private final Map<Integer, Map<Integer, String>> collections = new HashMap<Integer, Map<Integer, String>>();
	private final Map<String, String> folderSettings = new HashMap<String, String>();
	private final Map<String, String> fetchTimes = new HashMap<String, String>();
	private final Map<String, Object[]> codes = new HashMap<String, Object[]>(); // phone:ctype -> code, expiry
	private final Map<String, Long> resetGrants = new HashMap<String, Long>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public BackendServer(int port) {
		this.port = port;
		try {
			Path path = Paths.get("stubs/server/backend/data.json");
			InputStream in = Files.exists(path) ? Files.newInputStream(path)
					: BackendServer.class.getResourceAsStream("data.json");
			data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (Object o : data.getJSONArray("docs")) {
			docs.put(((JSONObject) o).getIntValue("docId"), (JSONObject) o);
		}
		for (Object o : data.getJSONArray("users")) {
			users.add((JSONObject) o);
		}
		for (Object o : data.getJSONArray("posts")) {
			posts.add((JSONObject) o);
		}
	}

	public void start() {
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		String address = JSON.parseObject(new String(Files.readAllBytes(Paths.get("src/main/assets/AppConfig.json")),
				StandardCharsets.UTF_8)).getString("server_address");
		new BackendServer(new URL(address).getPort()).start();
		System.out.println("backend listening on " + address);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		Map<String, String> p = new HashMap<String, String>();
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		parseForm(exchange.getRequestURI().getRawQuery(), p);
		if (type.startsWith("multipart/")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0], p, parts);
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), p);
		}
		Object reply;
		synchronized (this) {
			String host = exchange.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "127.0.0.1:" + port);
			try {
				reply = route(exchange.getRequestURI().getPath(), p, parts);
			} catch (RuntimeException e) {
				reply = reply(false, "请求错误：" + e.getClass().getSimpleName());
			}
		}
		String contentType = "application/json; charset=utf-8";
		byte[] out;
		if (reply instanceof JSONObject) {
			out = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
		} else if (reply instanceof String) {
			contentType = "text/html; charset=utf-8";
			out = ((String) reply).getBytes(StandardCharsets.UTF_8);
		} else if (reply instanceof byte[]) {
			contentType = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
			out = (byte[]) reply;
		} else {
			contentType = "text/html; charset=utf-8";
			out = "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
		exchange.sendResponseHeaders(reply == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private Object route(String path, Map<String, String> p, Map<String, byte[]> parts) throws IOException {
		if (path.startsWith("/img/") || path.startsWith("/banker/attach/")) {
			return image(path);
		}
		if (path.startsWith("/files/")) {
			return files.get(path.substring(7));
		}
		if (path.endsWith(".apk")) { // the upgrade: the app's package as aapt builds it
			Path apk = Paths.get("target/resources.ap_");
			return Files.exists(apk) ? Files.readAllBytes(apk) : null;
		}
		JSONObject user = user(p.get("userId"));
		JSONObject doc = docs.get(toInt(p.get("docId"), 0));
		String phone = p.get("phone");
		switch (path) {
		case "/user/startup.action":
			return startUp(p, user);
		case "/login.action":
			return login(p);
		case "/user/phone_validate.action":
			return findUser("phone", phone) == null ? reply(true, "手机号未注册") : reply(false, "手机号已注册");
		case "/user/code.action":
			return authCode(phone, p.get("ctype"));
		case "/register.action":
			return register(p);
		case "/user/forget_passwd.action":
			if (!takeCode(phone, "1", p.get("security"))) {
				return reply(false, "验证码错误");
			}
			resetGrants.put(phone, System.currentTimeMillis() + CODE_LIFETIME);
			return reply(true, "验证成功");
		case "/user/pwd_reset.action":
			return resetPassword(phone, p.get("password"));
		case "/user/pwd_update.action":
			if (user == null || !user.getString("password").equals(p.get("oldPwd"))) {
				return reply(false, user == null ? "请先登录" : "原密码错误");
			}
			if (!validPassword(p.get("newPwd"))) {
				return reply(false, "密码须为6-16位");
			}
			user.put("password", p.get("newPwd"));
			return reply(true, "密码修改成功");
		case "/user/name_validate.action":
			return nicknameError(p.get("nickname"), null) == null ? reply(true, "昵称可用")
					: reply(false, nicknameError(p.get("nickname"), null));
		case "/user/name_update.action":
			if (user == null) {
				return reply(false, "请先登录");
			}
			if (nicknameError(p.get("nickname"), user) != null) {
				return reply(false, nicknameError(p.get("nickname"), user));
			}
			user.put("nickname", p.get("nickname"));
			return userReply(user, "昵称修改成功");
		case "/logout.action":
			if (user != null) {
				user.put("lastLogout", now());
			}
			return reply(true, "已注销");
		case "/user/avatar.action":
			return avatar(user, parts, p.get("upload.filename"));
		case "/post/posts_doc.action":
			return comments(p, doc, topLevel(doc, null), toInt(p.get("page"), 1));
		case "/post/posts_hot.action": {
			List<JSONObject> hot = new ArrayList<JSONObject>();
			for (JSONObject post : topLevel(doc, null)) {
				if (post.getIntValue("like") > 0) {
					hot.add(post);
				}
			}
			hot.sort(Comparator.comparingInt((JSONObject post) -> -post.getIntValue("like")));
			return comments(p, doc, hot.subList(0, Math.min(5, hot.size())), 1);
		}
		case "/post/posts_main.action":
			return comments(p, doc, user == null ? new ArrayList<JSONObject>() : topLevel(doc, user), 1);
		case "/post/posts_my.action":
			return myComments(user, toInt(p.get("page"), 1));
		case "/post/posts_add.action":
			return addComment(p, user, doc);
		case "/post/posts_like.action":
			return likeComment(p, user, post(toInt(p.get("postId"), 0)));
		case "/document/search.action":
			return searchDocs(p.get("q"), p.get("folderId"), toInt(p.get("page"), 1));
		case "/document/recommend.action": {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject d : sortedDocs()) {
				if (d.getBooleanValue("recommend") && inFolder(d, p.get("folderId"))) {
					list.add(d);
				}
			}
			return articles(list, toInt(p.get("page"), 1));
		}
		case "/document/details_num.action": {
			JSONObject r = reply(doc != null, doc != null ? "" : "文章不存在");
			r.put("docReplies", doc == null ? 0 : postsOf(doc).size());
			r.put("up", ups(doc).size());
			r.put("uped", ups(doc).contains(who(p, user)));
			r.put("collectType", user != null && collectionsOf(user).containsKey(toInt(p.get("docId"), 0)) ? 1 : 0);
			return r;
		}
		case "/document/up.action":
			if (doc == null) {
				return reply(false, "文章不存在");
			}
			return ups(doc).add(who(p, user)) ? reply(true, "赞成功") : reply(false, "已经赞过了");
		case "/document/collect.action":
			if (user == null || doc == null) {
				return reply(false, user == null ? "请先登录" : "文章不存在");
			}
			if (collectionsOf(user).remove(doc.getIntValue("docId")) != null) {
				return reply(true, "已取消收藏");
			}
			collectionsOf(user).put(doc.getIntValue("docId"), now());
			return reply(true, "收藏成功");
		case "/document/collections.action":
			return collectionList(user, toInt(p.get("page"), 1));
		case "/document/collectdoc.action":
			return updateCollections(p.get("collectListJson"));
		case "/document/viewtime.action":
		case "/document/share.action":
			if (doc == null) {
				return reply(false, "文章不存在");
			}
			log.add(logEntry(path, p));
			return reply(true, "已记录");
		case "/document/find_doc.action": {
			JSONObject r = reply(doc != null, doc != null ? "" : "文章不存在");
			if (doc != null) {
				r.put("docTitle", doc.getString("docTitle"));
				r.put("docBrief", doc.getString("docBrief"));
				r.put("shareLink", base + "/document/details.action?docId=" + doc.getIntValue("docId"));
			}
			return r;
		}
		case "/document/finddoctext.action": {
			JSONObject r = reply(doc != null, doc != null ? "" : "文章不存在");
			r.put("text", doc == null ? "" : doc.getString("docTitle") + "。"
					+ doc.getString("text").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
			return r;
		}
		case "/document/details.action":
			return doc == null ? null : articlePage(doc, p);
		case "/folder/folders.action": {
			JSONObject r = reply(true, "");
			r.put("folders", data.getJSONArray("folders"));
			return r;
		}
		case "/folder/setting.action":
			if (p.get("folderIds") == null) {
				return reply(false, "栏目为空");
			}
			folderSettings.put(who(p, user), p.get("folderIds"));
			return reply(true, "栏目已保存");
		case "/home/topics.action":
			return topics(toInt(p.get("page"), 1));
		case "/home/adverts.action": {
			JSONObject r = reply(true, "");
			r.put("adverts", withUrls(data.getJSONArray("adverts"), "image", "advertContent"));
			return r;
		}
		case "/moreapp.action": {
			JSONObject r = reply(true, "");
			r.put("apps", withUrls(page(data.getJSONArray("apps"), toInt(p.get("page"), 1), 20), "img", "link"));
			return r;
		}
		case "/message/messages.action": {
			JSONObject r = reply(true, "");
			r.put("list", messages(p, user));
			fetchTimes.put(who(p, user), now());
			return r;
		}
		case "/message/feedback.action":
			return submitFeedback(p, user);
		case "/message/news_details.action": {
			JSONObject news = find(data.getJSONArray("news"), "newsId", p.get("newsId"));
			return news == null ? null : page(news.getString("newsSubject"), "<p class=\"meta\">" + news.getString("cDate")
					+ "</p>" + news.getString("text"), null, p);
		}
		case "/message/reply_details.action": {
			JSONObject f = find(feedback, "feedbackId", p.get("feedbackId"));
			return f == null ? null : page(f.getString("replySubject"), "<p class=\"meta\">" + f.getString("cDate")
					+ "</p><blockquote>" + escape(f.getString("content")) + "</blockquote><p>" + escape(f.getString("replyBrief"))
					+ "</p>", null, p);
		}
		case "/message/msg_details.action": {
			JSONObject push = find(data.getJSONArray("pushes"), "msgId", p.get("msgId"));
			return push == null ? null : page(push.getString("title"), "<p class=\"meta\">" + push.getString("cDate") + "</p>"
					+ push.getString("text") + "<p><a href=\"" + base + "/document/details.action?docId="
					+ push.getIntValue("docId") + "\">阅读全文</a></p>", p.get("fontSize"), p);
		}
		case "/maps/api/geocode/json":
			return geocode(p.get("latlng"));
		case "/": { // the online page: the documents on sale
			StringBuilder html = new StringBuilder();
			for (JSONObject d : sortedDocs()) {
				if (d.containsKey("price")) {
					html.append("<p><a href=\"" + base + "/document/details.action?docId=" + d.getIntValue("docId") + "\">"
							+ escape(d.getString("docTitle")) + "</a> " + escape(d.getString("price")) + "</p>");
				}
			}
			return page("在线商城", html.toString(), null, p);
		}
		case "/agreement.jsp":
			return staticPage("agreement", p);
		case "/aboutAndroidssr.jsp":
			return staticPage("about", p);
		case "/aboutAndroidnightssr.jsp":
			p.put("nightflag", "1");
			return staticPage("about", p);
		default:
			return null;
		}
	}

	// ---- users

	private JSONObject startUp(Map<String, String> p, JSONObject user) {
		boolean known = user != null || isEmpty(p.get("userId")) || "0".equals(p.get("userId"));
		boolean passwordOk = user == null || isEmpty(p.get("password")) || user.getString("password").equals(p.get("password"));
		log.add(logEntry("/user/startup", p));
		JSONObject version = data.getJSONObject("version");
		JSONObject r = reply(known && passwordOk, known && passwordOk ? "" : "账号异常");
		JSONObject v = new JSONObject();
		v.put("appVersion", version.getString("appVersion"));
		v.put("msg", version.getString("msg"));
		v.put("status", compareVersions(p.get("appVersion"), version.getString("appVersion")) < 0 ? 1 : 0);
		r.put("version", v);
		r.put("rateMe", new JSONObject().fluentPut("msg", version.getString("rateMe")));
		r.put("share", new JSONObject().fluentPut("msg", version.getString("share")));
		if (user != null) {
			r.put("bannedToPost", user.getBooleanValue("bannedToPost"));
			r.put("userAvatar", user.getString("userAvatar"));
		}
		String lastFetch = fetchTimes.get(who(p, user));
		boolean newMsg = false;
		for (Object m : messages(p, user)) {
			newMsg |= lastFetch == null || ((JSONObject) m).getString("cDate").compareTo(lastFetch) > 0;
		}
		r.put("newMsg", newMsg);
		return r;
	}

	private JSONObject login(Map<String, String> p) {
		JSONObject user = findUser("phone", p.get("phone"));
		if (user == null) {
			return reply(false, "账号不存在");
		}
		if (!user.getString("password").equals(p.get("password"))) {
			return reply(false, "密码错误");
		}
		user.put("lastLogin", now());
		return userReply(user, "登录成功");
	}

	private JSONObject authCode(String phone, String ctype) {
		if (isEmpty(phone) || !"012".contains(String.valueOf(ctype)) || isEmpty(ctype)) {
			return reply(false, "参数错误");
		}
		boolean registered = findUser("phone", phone) != null;
		if (registered != "1".equals(ctype)) {
			return reply(false, registered ? "手机号已注册" : "手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + ":" + ctype, new Object[] { code, System.currentTimeMillis() + CODE_LIFETIME });
		JSONObject r = reply(true, "验证码已发送");
		r.put("code", code);
		return r;
	}

	/** Consumes the code issued for phone and ctype when it matches and is not expired. */
	private boolean takeCode(String phone, String ctype, String code) {
		Object[] issued = codes.get(phone + ":" + ctype);
		if (issued == null || !issued[0].equals(code) || (Long) issued[1] < System.currentTimeMillis()) {
			return false;
		}
		codes.remove(phone + ":" + ctype);
		return true;
	}

	private JSONObject register(Map<String, String> p) {
		String phone = p.get("phone");
		if (isEmpty(phone) || findUser("phone", phone) != null) {
			return reply(false, "手机号已注册");
		}
		if (!validPassword(p.get("password"))) {
			return reply(false, "密码须为6-16位");
		}
		if (!takeCode(phone, "0", p.get("activation")) && !takeCode(phone, "2", p.get("activation"))) {
			return reply(false, "验证码错误");
		}
		int id = 1;
		for (JSONObject u : users) {
			id = Math.max(id, u.getIntValue("userId") + 1);
		}
		String nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
		while (findUser("nickname", nickname) != null) {
			nickname += id;
		}
		JSONObject user = new JSONObject();
		user.put("userId", id);
		user.put("phone", phone);
		user.put("password", p.get("password"));
		user.put("nickname", nickname);
		user.put("userActive", true);
		user.put("bannedToPost", false);
		users.add(user);
		JSONObject r = reply(true, "注册成功");
		r.put("userId", id);
		return r;
	}

	private JSONObject resetPassword(String phone, String password) {
		Long grant = resetGrants.get(phone);
		JSONObject user = findUser("phone", phone);
		if (grant == null || grant < System.currentTimeMillis() || user == null) {
			return reply(false, "请先验证手机号");
		}
		if (!validPassword(password)) {
			return reply(false, "密码须为6-16位");
		}
		resetGrants.remove(phone);
		user.put("password", password);
		user.put("lastLogin", now());
		return userReply(user, "密码已重置");
	}

	private String nicknameError(String nickname, JSONObject self) {
		if (isEmpty(nickname) || nickname.chars().map(c -> c > 0x7f ? 2 : 1).sum() > 24) { // the app's count: a Chinese character is 2
			return "昵称须为1-24个字符";
		}
		JSONObject owner = findUser("nickname", nickname);
		return owner != null && owner != self ? "昵称已被使用" : null;
	}

	private JSONObject avatar(JSONObject user, Map<String, byte[]> parts, String filename) {
		if (user == null || parts.get("upload") == null) {
			return reply(false, user == null ? "请先登录" : "没有上传文件");
		}
		String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
		String name = "avatar" + user.getIntValue("userId") + "_" + files.size() + ext;
		files.put(name, parts.get("upload"));
		user.put("userAvatar", base + "/files/" + name);
		return userReply(user, "头像已更新");
	}

	private JSONObject userReply(JSONObject user, String msg) {
		JSONObject r = reply(true, msg);
		for (String key : new String[] { "userId", "nickname", "userActive", "phone", "bannedToPost", "userAvatar" }) {
			r.put(key, user.get(key));
		}
		return r;
	}

	// ---- comments

	private List<JSONObject> postsOf(JSONObject doc) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject post : posts) {
			if (doc != null && post.getIntValue("docId") == doc.getIntValue("docId")) {
				list.add(0, post);
			}
		}
		return list;
	}

	/** Top-level posts of the doc, newest first, all or only those of the given user. */
	private List<JSONObject> topLevel(JSONObject doc, JSONObject user) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject post : postsOf(doc)) {
			if (post.getIntValue("parentId") == 0 && (user == null || post.getIntValue("userId") == user.getIntValue("userId"))) {
				list.add(post);
			}
		}
		return list;
	}

	private JSONObject comments(Map<String, String> p, JSONObject doc, List<JSONObject> list, int page) {
		if (doc == null) {
			return reply(false, "文章不存在");
		}
		String who = who(p, user(p.get("userId")));
		JSONArray items = new JSONArray();
		for (JSONObject post : page(list, page, 20)) {
			JSONObject item = comment(post);
			item.put("liked", likes(post).contains(who));
			JSONArray children = new JSONArray();
			for (JSONObject reply : posts) {
				if (reply.getIntValue("parentId") == post.getIntValue("postId")) {
					children.add(comment(reply));
				}
			}
			item.put("children", children);
			items.add(item);
		}
		JSONObject r = reply(true, "");
		r.put("docId", doc.getIntValue("docId"));
		r.put("totalCount", list.size());
		r.put("posts", items);
		return r;
	}

	private JSONObject comment(JSONObject post) {
		JSONObject author = user(post.getString("userId"));
		JSONObject c = new JSONObject();
		c.put("cId", post.getIntValue("userId"));
		c.put("cName", author == null ? "" : author.getString("nickname"));
		c.put("cDate", post.getString("cDate"));
		c.put("postText", post.getString("postText"));
		c.put("like", post.getIntValue("like"));
		c.put("postId", post.getIntValue("postId"));
		c.put("userAvatar", author == null ? null : author.getString("userAvatar"));
		return c;
	}

	private JSONObject myComments(JSONObject user, int page) {
		if (user == null) {
			return reply(false, "请先登录");
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject post : posts) {
			if (post.getIntValue("userId") == user.getIntValue("userId")) {
				mine.add(0, post);
			}
		}
		JSONArray items = new JSONArray();
		for (JSONObject post : page(mine, page, 20)) {
			int replies = 0;
			for (JSONObject reply : posts) {
				replies += reply.getIntValue("parentId") == post.getIntValue("postId") ? 1 : 0;
			}
			JSONObject item = new JSONObject();
			item.put("docId", post.getIntValue("docId"));
			item.put("docTitle", docs.get(post.getIntValue("docId")).getString("docTitle"));
			item.put("postId", post.getIntValue("postId"));
			item.put("postText", post.getString("postText"));
			item.put("postReplies", replies);
			item.put("cDate", post.getString("cDate"));
			item.put("like", post.getIntValue("like"));
			items.add(item);
		}
		JSONObject r = reply(true, "");
		r.put("totalCount", mine.size());
		r.put("posts", items);
		return r;
	}

	private JSONObject addComment(Map<String, String> p, JSONObject user, JSONObject doc) {
		JSONObject parent = post(toInt(p.get("parentId"), 0));
		if (user == null || user.getBooleanValue("bannedToPost")) {
			return reply(false, user == null ? "请先登录" : "您已被禁止发言");
		}
		if (isEmpty(p.get("postText")) || doc == null || (toInt(p.get("parentId"), 0) != 0 && parent == null)) {
			return reply(false, doc == null ? "文章不存在" : parent == null && toInt(p.get("parentId"), 0) != 0 ? "评论不存在" : "评论内容为空");
		}
		int id = 1;
		for (JSONObject post : posts) {
			id = Math.max(id, post.getIntValue("postId") + 1);
		}
		JSONObject post = new JSONObject();
		post.put("postId", id);
		post.put("docId", doc.getIntValue("docId"));
		post.put("userId", user.getIntValue("userId"));
		post.put("parentId", parent == null ? 0 : parent.getIntValue("postId"));
		post.put("postText", p.get("postText"));
		post.put("cDate", now());
		post.put("like", 0);
		posts.add(post);
		if (parent != null) {
			notify(parent, user.getString("nickname"), p.get("postText"), id);
		}
		return userReply(user, "评论成功");
	}

	private JSONObject likeComment(Map<String, String> p, JSONObject user, JSONObject post) {
		if (post == null) {
			return reply(false, "评论不存在");
		}
		if (!likes(post).add(who(p, user))) {
			return reply(false, "已经赞过了");
		}
		post.put("like", post.getIntValue("like") + 1);
		notify(post, user == null ? "游客" : user.getString("nickname"), null, post.getIntValue("postId"));
		return reply(true, "赞成功");
	}

	/** A type 3 message for the author of post: a reply (with text) or a like (text null). */
	private void notify(JSONObject post, String poster, String text, int postId) {
		JSONObject m = new JSONObject();
		m.put("type", 3);
		m.put("toUserId", post.getIntValue("userId"));
		m.put("docId", post.getIntValue("docId"));
		m.put("parentId", post.getIntValue("postId"));
		m.put("postId", postId);
		m.put("poster", poster);
		m.put("postText", text);
		m.put("postTime", now());
		m.put("cDate", now());
		notices.add(m);
	}

	private JSONObject post(int postId) {
		for (JSONObject post : posts) {
			if (post.getIntValue("postId") == postId) {
				return post;
			}
		}
		return null;
	}

	private Set<String> likes(JSONObject post) {
		return postLikes.computeIfAbsent(post.getIntValue("postId"), k -> new HashSet<String>());
	}

	// ---- documents

	private List<JSONObject> sortedDocs() {
		List<JSONObject> list = new ArrayList<JSONObject>(docs.values());
		list.sort(Comparator.comparing((JSONObject d) -> d.getString("cDate")).reversed());
		return list;
	}

	private boolean inFolder(JSONObject doc, String folderId) {
		return isEmpty(folderId) || doc.getIntValue("folderId") == toInt(folderId, -1);
	}

	private JSONObject searchDocs(String q, String folderId, int page) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject d : sortedDocs()) {
			String all = (d.getString("docTitle") + " " + d.getString("docBrief") + " " + d.getString("text")).toLowerCase();
			if (inFolder(d, folderId) && (isEmpty(q) || all.contains(q.trim().toLowerCase()))) {
				list.add(d);
			}
		}
		return articles(list, page);
	}

	private JSONObject articles(List<JSONObject> list, int page) {
		JSONArray items = new JSONArray();
		for (JSONObject d : page(list, page, 20)) {
			JSONObject item = new JSONObject();
			for (String key : new String[] { "docId", "folderId", "docTitle", "docBrief", "cDate", "docViews" }) {
				item.put(key, d.get(key));
			}
			item.put("images", images(d.getJSONArray("images")));
			items.add(item);
		}
		JSONObject r = reply(true, "");
		r.put("docs", items);
		r.put("totalCount", list.size());
		return r;
	}

	private JSONArray images(JSONArray paths) {
		JSONArray images = new JSONArray();
		for (Object path : paths == null ? new JSONArray() : paths) {
			images.add(new JSONObject().fluentPut("url", url((String) path)));
		}
		return images;
	}

	private Set<String> ups(JSONObject doc) {
		return docUps.computeIfAbsent(doc == null ? 0 : doc.getIntValue("docId"), k -> new HashSet<String>());
	}

	private Map<Integer, String> collectionsOf(JSONObject user) {
		return collections.computeIfAbsent(user.getIntValue("userId"), k -> new HashMap<Integer, String>());
	}

	private JSONObject collectionList(JSONObject user, int page) {
		if (user == null) {
			return reply(false, "请先登录");
		}
		List<Map.Entry<Integer, String>> entries = new ArrayList<Map.Entry<Integer, String>>(collectionsOf(user).entrySet());
		entries.sort(Map.Entry.<Integer, String>comparingByValue().reversed());
		JSONArray items = new JSONArray();
		for (Map.Entry<Integer, String> e : page(entries, page, 20)) {
			JSONObject d = docs.get(e.getKey());
			JSONObject item = new JSONObject();
			item.put("docId", e.getKey());
			item.put("docTitle", d.getString("docTitle"));
			item.put("docBrief", d.getString("docBrief"));
			item.put("cDate", e.getValue());
			items.add(item);
		}
		JSONObject r = reply(true, "");
		r.put("docs", items);
		return r;
	}

	private JSONObject updateCollections(String json) {
		JSONArray list;
		try {
			list = JSON.parseArray(json);
		} catch (RuntimeException e) {
			list = null;
		}
		if (list == null) {
			return reply(false, "收藏数据错误");
		}
		for (Object o : list) {
			JSONObject item = (JSONObject) o;
			JSONObject user = user(item.getString("userId"));
			if (user != null && docs.containsKey(item.getIntValue("docId"))) {
				String date = item.getString("collectdate");
				collectionsOf(user).put(item.getIntValue("docId"), isEmpty(date) ? now() : date);
			}
		}
		return reply(true, "收藏已同步");
	}

	// ---- home, messages

	private JSONObject topics(int page) {
		JSONArray items = new JSONArray();
		for (Object o : page(data.getJSONArray("topics"), page, 10)) {
			JSONObject t = ((JSONObject) o).clone();
			JSONObject d = docs.get(t.getIntValue("docId"));
			if (t.getIntValue("type") == 0 && d != null) {
				for (String key : new String[] { "docTitle", "docBrief", "cDate", "docViews", "folderId", "images" }) {
					t.put(key, d.get(key));
				}
			}
			JSONObject folder = find(data.getJSONArray("folders"), "folderId", t.getString("folderId"));
			t.put("folderName", folder == null ? null : folder.getString("folderName"));
			t.put("images", images(t.getJSONArray("images")));
			items.add(t);
		}
		JSONObject r = reply(true, "");
		r.put("list", items);
		return r;
	}

	/** News, doc pushes, this user's feedback replies and comment notices, newest first. */
	private JSONArray messages(Map<String, String> p, JSONObject user) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : data.getJSONArray("news")) {
			JSONObject m = ((JSONObject) o).clone();
			m.remove("text");
			list.add(m.fluentPut("type", 0));
		}
		for (Object o : data.getJSONArray("pushes")) {
			JSONObject push = (JSONObject) o;
			list.add(new JSONObject().fluentPut("type", 1).fluentPut("docId", push.getIntValue("docId"))
					.fluentPut("cName", push.getString("title")).fluentPut("cDate", push.getString("cDate")));
		}
		for (JSONObject f : feedback) {
			if (f.getString("who").equals(who(p, user))) {
				list.add(new JSONObject().fluentPut("type", 2).fluentPut("feedbackId", f.getString("feedbackId"))
						.fluentPut("replySubject", f.getString("replySubject")).fluentPut("replyBrief", f.getString("replyBrief"))
						.fluentPut("cDate", f.getString("cDate")));
			}
		}
		for (JSONObject m : notices) {
			if (user != null && m.getIntValue("toUserId") == user.getIntValue("userId")) {
				list.add(m);
			}
		}
		list.sort(Comparator.comparing((JSONObject m) -> m.getString("cDate")).reversed());
		return new JSONArray(new ArrayList<Object>(list));
	}

	private JSONObject submitFeedback(Map<String, String> p, JSONObject user) {
		String content = p.get("content");
		if (isEmpty(content)) {
			return reply(false, "反馈内容为空");
		}
		JSONObject f = new JSONObject();
		f.put("feedbackId", String.valueOf(feedback.size() + 1));
		f.put("who", who(p, user));
		f.put("contact", p.get("contact"));
		f.put("content", content);
		f.put("cDate", now());
		f.put("replySubject", "回复：" + (content.length() > 10 ? content.substring(0, 10) + "…" : content));
		f.put("replyBrief", "您的反馈已收到，我们会尽快处理" + (isEmpty(p.get("contact")) ? "。" : "，并通过 " + p.get("contact") + " 联系您。"));
		feedback.add(f);
		return reply(true, "感谢您的反馈");
	}

	/** The place of data.json nearest to "lat,lng", in the shape of a geocoding reply. */
	private JSONObject geocode(String latLng) {
		String[] at = String.valueOf(latLng).split(",");
		double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
		JSONObject nearest = null;
		for (Object o : data.getJSONArray("places")) {
			JSONObject place = (JSONObject) o;
			if (nearest == null || distance(place, lat, lng) < distance(nearest, lat, lng)) {
				nearest = place;
			}
		}
		JSONArray results = new JSONArray();
		// Gives one result with only formatted_address, while Google's geocoding replies may hold
		// several results, each also with address_components, geometry, place_id and types.
		results.add(new JSONObject().fluentPut("formatted_address", nearest.getString("name")));
		// The status is always OK here. Google answers ZERO_RESULTS when it finds nothing, while
		// an empty places list here throws and gets the usual error reply from handle.
		return new JSONObject().fluentPut("status", "OK").fluentPut("results", results);
	}

	private static double distance(JSONObject place, double lat, double lng) {
		return Math.hypot(place.getDoubleValue("lat") - lat, (place.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat)));
	}

	// ---- pages

	private String articlePage(JSONObject doc, Map<String, String> p) {
		doc.put("docViews", doc.getIntValue("docViews") + 1);
		JSONObject folder = find(data.getJSONArray("folders"), "folderId", doc.getString("folderId"));
		StringBuilder html = new StringBuilder("<p class=\"meta\">" + doc.getString("cDate") + " "
				+ (folder == null ? "" : escape(folder.getString("folderName"))) + " 阅读 " + doc.getIntValue("docViews") + "</p>");
		for (Object image : images(doc.getJSONArray("images"))) {
			html.append("<p><img src=\"").append(((JSONObject) image).getString("url")).append("\"></p>");
		}
		return page(doc.getString("docTitle"), html + doc.getString("text"), p.get("fontSize"), p);
	}

	private String staticPage(String name, Map<String, String> p) {
		JSONObject page = data.getJSONObject("pages").getJSONObject(name);
		return page(page.getString("title"), page.getString("text"), null, p);
	}

	/** A plain page with the changeFontSize(n) and leave() functions the app calls. */
	private String page(String title, String content, String fontSize, Map<String, String> p) {
		boolean night = "1".equals(p.get("nightflag"));
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + escape(title) + "</title><style>body{font-size:" + toInt(fontSize, 17) + "px;margin:12px;"
				+ (night ? "background:#27292d;color:#b4c8dc;" : "background:#fff;color:#222;")
				+ "}img{max-width:100%}.meta{color:#888;font-size:80%}</style><script>var opened=Date.now();"
				+ "function changeFontSize(n){document.body.style.fontSize=n+'px';}"
				+ "function leave(){return Math.round((Date.now()-opened)/1000);}</script></head><body><h2>"
				+ escape(title) + "</h2>" + content + "</body></html>";
	}

	/** A plain solid placeholder image, its colour taken from its name. */
	private byte[] image(String path) throws IOException {
		BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f).getRGB();
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 160; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	// ---- helpers

	private static JSONObject reply(boolean success, String msg) {
		JSONObject r = new JSONObject();
		r.put("msg", msg);
		r.put("success", success);
		r.put("status", success ? 1 : 0);
		return r;
	}

	private JSONObject logEntry(String what, Map<String, String> p) {
		JSONObject entry = new JSONObject(new HashMap<String, Object>(p));
		entry.put("what", what);
		entry.put("time", now());
		return entry;
	}

	private JSONObject user(String userId) {
		return find(users, "userId", userId);
	}

	private JSONObject findUser(String key, String value) {
		return isEmpty(value) ? null : find(users, key, value);
	}

	private static JSONObject find(List<?> list, String key, String value) {
		for (Object o : list) {
			if (value != null && value.equals(((JSONObject) o).getString(key))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** Who acts: the logged-in user, else the device (imei) of a guest. */
	private static String who(Map<String, String> p, JSONObject user) {
		return user != null ? "u" + user.getIntValue("userId") : "i" + p.get("imei");
	}

	private String url(String path) {
		return path != null && path.startsWith("/") ? base + path : path;
	}

	/** Copies of the items, with the given keys' server paths made full addresses. */
	private JSONArray withUrls(Iterable<Object> items, String... keys) {
		JSONArray copies = new JSONArray();
		for (Object o : items) {
			JSONObject copy = ((JSONObject) o).clone();
			for (String key : keys) {
				copy.put(key, url(copy.getString(key)));
			}
			copies.add(copy);
		}
		return copies;
	}

	private String now() {
		return dateFormat.format(new Date());
	}

	private static <T> List<T> page(List<T> list, int page, int size) {
		int from = Math.min(list.size(), Math.max(0, (page - 1) * size));
		return list.subList(from, Math.min(list.size(), from + size));
	}

	private static boolean validPassword(String password) {
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	private static int compareVersions(String a, String b) {
		String[] x = String.valueOf(a).split("\\.");
		String[] y = String.valueOf(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static int toInt(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			return input.readAllBytes();
		}
	}

	private static void parseForm(String form, Map<String, String> p) throws IOException {
		if (isEmpty(form)) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			p.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Text fields go to p, file parts to parts (their file name to p as name.filename). */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> parts) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary.replace("\"", ""))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String headers = part.substring(0, split);
			String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
			java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			if (!name.find()) {
				continue;
			}
			if (file.find()) {
				parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
				p.put(name.group(1) + ".filename", file.group(1));
			} else {
				p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}
}
