/*
 * Builds the parameter maps and server request objects for every client call to the backend, and
 * the full URLs for the pages that are opened by address. Callers get the shared instance through
 * getInstance() and call one method per operation. Each request method fills a fresh HashMap, logs
 * it, and returns a new ServerRequest that pairs an interface constant from
 * ServerInterfaceDefinition with the parser for that reply. The shared state is the application
 * reference and an AppConfig that is loaded lazily on first need and then reused. Many requests
 * add the device imei from that config.
 */
package com.zenberex.unbank.network;

import android.os.Build;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.config.AppConfig;
import com.zenberex.unbank.parser.ArticleCommentCountParser;
import com.zenberex.unbank.parser.ArticleCommentParser;
import com.zenberex.unbank.parser.ArticlesParser;
import com.zenberex.unbank.parser.AuthCodeParser;
import com.zenberex.unbank.parser.CheckInfoParser;
import com.zenberex.unbank.parser.ColumnParser;
import com.zenberex.unbank.parser.CommentParser;
import com.zenberex.unbank.parser.CustomColumnParser;
import com.zenberex.unbank.parser.DocTextParser;
import com.zenberex.unbank.parser.FindDocParser;
import com.zenberex.unbank.parser.HomeImageParser;
import com.zenberex.unbank.parser.HomeTopicParser;
import com.zenberex.unbank.parser.LoginParser;
import com.zenberex.unbank.parser.MessageParser;
import com.zenberex.unbank.parser.MoreAppParser;
import com.zenberex.unbank.parser.RegistParser;
import com.zenberex.unbank.parser.ResetParser;
import com.zenberex.unbank.parser.StowParser;
import com.zenberex.unbank.parser.SubBaseParser;
import com.zenberex.unbank.parser.UpdateStowParser;
import com.zenberex.unbank.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state: apart from the cached config, each call builds its own map, so
 * requests made one after another do not share parameters.
 */
public class RequestMaker {

	/**
	 * Created lazily by getInstance() and then reused for the life of the process.
	 */
	private static RequestMaker instance = null;
	/**
	 * Read from the static SoftApplication.softApplication once, when the single instance is
	 * constructed, so that static must already be set by then.
	 */
	private SoftApplication application = SoftApplication.softApplication;

	/**
	 * Filled by the first method that finds it null, via application.getAppInfo(). If that returns
	 * null the field stays null, and the next call tries again.
	 */
	private AppConfig appInfo;

	private RequestMaker() {
	}

	/**
	 * The first call creates the instance and every later call returns the same object. The null
	 * check has no synchronization around it.
	 */
	public static RequestMaker getInstance() {
		if (instance == null) {
			instance = new RequestMaker();
		}
		return instance;
	}

	/**
	 * 日志用的参数文本，密码类的值被遮盖
	 */
	private static String withoutSecrets(Map<String, String> params) {
		// Works on a copy so that the caller's map, which is then passed to ServerRequest, still
		// carries the real values; only the logged text is masked.
		Map<String, String> copy = new HashMap<String, String>(params);
		// Only these three exact keys are masked. For example {phone=a, password=b} is logged with
		// password=***, while phone=a is shown unchanged. Key order in the text follows HashMap
		// and is not fixed.
		for (String key : new String[] { "password", "oldPwd", "newPwd" }) {
			if (copy.containsKey(key)) {
				copy.put(key, "***");
			}
		}
		return copy.toString();
	}
	
	/**
	 * 用户注册验证--手机号验证
	 * 
	 * @param phone
	 */
	public ServerRequest validatePhone(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		// Logged with toString() directly because the only value here is the phone number.
		Logger.debug("RequestMaker>>手机验证", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_PHONE_VALIDATE,
				params, new SubBaseParser());
	}
	
	/**
	 * 登录
	 * 
	 * @param phone
	 * @param password
	 */
	public ServerRequest login(String phone, String password) {
        // Loads the cached config if this is the first use; the parameters below do not read it.
        if (appInfo == null) {
            appInfo = application.getAppInfo();
        }

		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);

		// Masks the password before logging. The unmasked map still goes to the request.
		Logger.debug("RequestMaker>>登录", withoutSecrets(params));
		return new ServerRequest(ServerInterfaceDefinition.OPT_LOGIN,
				params, new LoginParser());
	}
	
	/**
	 * 登录后修改登录密码
	 * 
	 * @param userId
	 * @param oldPwd 原密码
	 * @param newPwd 新密码
	 */
	public ServerRequest changePassword(String userId,String oldPwd,String newPwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("oldPwd", oldPwd);
		params.put("newPwd", newPwd);
		// Both oldPwd and newPwd are masked in the log. userId is shown.
		Logger.debug("RequestMaker>>修改密码", withoutSecrets(params));
		return new ServerRequest(ServerInterfaceDefinition.OPT_CHANGE_PASSWORD,
				params, new SubBaseParser());
	}
	
	/**
	 * 注册
	 * 
	 * @param userId
	 * @param phone
	 * @param password
	 * @param activation
	 */
	public ServerRequest register(String userId, String phone,
			String password,String activation) {
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("phone", phone);
		params.put("password", password);
		params.put("activation", activation);
		// Fixed value sent by register and by many other requests below. It is the same literal in
		// each method, so a change must be made at every site.
		params.put("appid", "7");
		
		Logger.debug("RequestMaker>>注册", withoutSecrets(params));
		return new ServerRequest(ServerInterfaceDefinition.OPT_REGIST, params,
				new RegistParser());
	}
	
	/**
	 * 分享后发送被分享的文章信息
	 * 
	 * @param userId
	 * @param docId
	 * @param content
	 * @param platform 分享的平台
	 * @param success 是否分享成功
	 */
	public ServerRequest shareArticle(String userId,String docId,String content,String platform,String success) {
		Map<String, String> params = new HashMap<String, String>();
		// Loading before the null check lets the first request of a session supply imei as soon as
		// a config exists.
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		// With no config the imei key is left out entirely rather than sent as null.
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
        params.put("content", content);
		params.put("docId", docId);
		params.put("platform", platform);
		params.put("success", success);
		// The shared content is logged in full, since no masked key is present.
		Logger.debug("RequestMaker>>分享文章", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_BEHAVIOURINFO,
				params, new SubBaseParser());
	}

	/**
	 * 启动后发送手机基本信息
	 * 
	 * @param userId
	 * @param phone 作为 password 参数发送
	 * @param lat
	 * @param lon
	 * @param location
	 * @param appVersion
	 * @param resolution
	 * @param connectionMode
	 * @param carrieroperator
	 * @param system_version 未使用
	 */
	public ServerRequest startUp(String userId, String phone,
			String lat, String lon, String location,String appVersion,String resolution,String connectionMode,String carrieroperator,String system_version) {
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		// The token value is the constant "android", not a per-user token.
		params.put("token", "android");
		params.put("userId", userId);
		// The phone argument is stored under the key "password". Because of this, withoutSecrets
		// masks the phone number in the log below.
		params.put("password", phone);
		params.put("lat", lat);
		params.put("lon", lon);
		params.put("location", location);
		// Model and OS release come from android.os.Build on the running device, not from the
		// caller's arguments.
		params.put("phoneModel", Build.MODEL);
		params.put("phoneType", "1");//1表示android
		params.put("os", Build.VERSION.RELEASE);
		params.put("appVersion", appVersion);//软件版本号
		params.put("resolution", resolution);//分辨率
		params.put("connectionMode", connectionMode);//网络模式
		params.put("carrieroperator", carrieroperator);//运营商
		// The market channel is read from the application's meta value named CHANNEL through
		// SoftApplication.getMetaValue. The system_version argument is not put in the map.
		params.put("market", SoftApplication.getMetaValue(application, "CHANNEL"));
        params.put("appid", "7");
        // The masking applies to the "password" key, so the value hidden here is the phone number.
        Logger.debug("RequestMaker>>启动", withoutSecrets(params));
		return new ServerRequest(ServerInterfaceDefinition.OPT_START_UP, params,
				new CheckInfoParser());
	}

	/**
	 * 用户登录信息的修改
	 *
	 * @param userId
	 * @param nickname 昵称
	 */
	public ServerRequest changeName(String userId,String nickname) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("nickname", nickname);
		Logger.debug("RequestMaker>>修改昵称", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_CHANGE_NAME,
				params, new SubBaseParser());
	}

	/***
	 * 关键字进行搜索
	 * 
	 * @param userId
	 * @param keyword
	 *            关键词
	 * @param page
	 *            当前页
	 * @param folderId
	 *            栏目ID
	 * @param size
	 *            未使用
	 */
	public ServerRequest searchArticle(String userId, String keyword, String page,String folderId,
			String size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		// The keyword is sent under the short key "q". The size argument is not added.
		params.put("q", keyword);
		params.put("page", page);
		params.put("folderId", folderId);
		// Sends the app's own version name from the application, separate from the search
		// parameters.
		params.put("version", application.getAppVersionName());
		params.put("system", "android");
        params.put("appid", "7");
        Logger.debug("requestMaker>>关键字进行搜索", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_QURRY_ARTICLE,
				params, new ArticlesParser());
	}

	/**
	 * 当前页文章列表
	 *
	 * @param userId
	 * @param folderId 栏目ID
	 * @param page 页码
	 * @param sort 作为 sort 参数发送
	 * @param direction 作为 dir 参数发送
	 */
	public ServerRequest getRankArticles(String userId, String folderId,String page,String sort,String direction) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
		params.put("folderId", folderId);
		params.put("page", page);
		// sort is sent as given; direction goes out under the key "dir".
		params.put("sort", sort);
		params.put("dir", direction);
		// Built before logging. The map is not changed afterwards, so the logged text matches what
		// the request holds.
		ServerRequest currentPageArticleListRequest = new ServerRequest(
				ServerInterfaceDefinition.OPT_QURRY_RANK, params,
				new ArticlesParser());
		Logger.debug("RequestMaker>>当前页文章列表", params.toString());
		return currentPageArticleListRequest;
	}

	/**
	 * 栏目文章列表，即 getRankArticles
	 */
	public ServerRequest createArticleListRequest(String userToken, String columnId, String from, String step, String mode) {
		// Positional delegation: userToken becomes userId, columnId becomes folderId, from becomes
		// page, step becomes sort and mode becomes dir. Swapping arguments here changes which
		// server parameter each one fills.
		return getRankArticles(userToken, columnId, from, step, mode);
	}

	/**
	 * 推荐列表
	 * 
	 * @param userId
	 * @param folderId 栏目ID
	 * @param page 页码
	 */
	public ServerRequest getRecommendDocs(String userId,String folderId,String page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		params.put("folderId", folderId);
		params.put("page", page);
		// Logged at info level, unlike most of the other requests, which use debug.
		Logger.info("requestMaker>>推荐列表", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_RECCOMEND_DOC,
				params, new ArticlesParser());
	}
	
	/**
	 * 构建文章的链接
	 * 
	 * @param docId
	 *            :文章ID
	 */
	public String buildArticleUrl(String docId, String userId,String fontSize,String logFlag) {
		// The host comes from a fresh application.getAppInfo() call, not from the cached field, so
		// the config must be non-null here or this line throws NullPointerException.
		String host = application.getAppInfo().host;
		// The path is the interface's operation name with ".action" appended. The result is host +
		// opt + ".action" + query string.
		String urlPath = ServerInterfaceDefinition.OPT_QUERY_ARTICLE.getOpt()
				+ ".action";
		String url = host + urlPath;
		// Worked example: with userId u, imei i, docId d, fontSize f and logFlag l, the query is
		// ?userId=u&imei=i&docId=d&fontSize=f&logflag=l. Values are concatenated as given, with no
		// encoding.
		String args = "?userId=" + userId;
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			args += "&imei=" + appInfo.imei;
		}
		args += "&docId=" + docId;
		args += "&fontSize=" + fontSize;
		// logflag is added only when logFlag is non-null. Any non-null string, including an empty
		// one, adds the key.
		if(logFlag != null){
			args += "&logflag=" + logFlag;
		}
		url += args;
		Logger.debug("RequestMaker>>查看单个文章的url", url);
		return url;
	}
	
	/***
	 * 通过docId号，查找该文章的标题和摘要
	 * 
	 * @param docId
	 */
	public ServerRequest findDoc(String docId) {
		Map<String, String> params = new HashMap<String, String>();		
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		// findDoc loads the config but sends only the document id and the fixed appid.
		params.put("docId", docId);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>查找文章标题和摘要", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_FIND_DOC, params,
				new FindDocParser());
	}
	
	/***
	 * 通过docId号，查找该文章内容
	 * 
	 * @param docId
	 */
	public ServerRequest findDocText(String docId) {
		Map<String, String> params = new HashMap<String, String>();		
		// findDocText sends only the document id and never touches the config.
		params.put("docId", docId);
		Logger.debug("RequestMaker>>查找文章内容", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_FIND_DOCTEXT, params,
				new DocTextParser());
	}

	/**
	 * 登录后的各个栏目的汇总列表
	 */
	public ServerRequest getModuleList() {
		Map<String, String> params = new HashMap<String, String>();
        // The module list takes no user input, so the fixed appid is the only parameter.
        params.put("appid", "7");
		ServerRequest moduleListRequest = new ServerRequest(
				ServerInterfaceDefinition.OPT_MODULELIST, params,
				new ColumnParser());
		Logger.debug("requestMaker>>栏目request", params.toString());
		return moduleListRequest;
	}
	
	/**
	 * 手机用户忘记密码后发送验证码
	 * 
	 * @param phone
	 * @param security
	 */
	public ServerRequest getBackPassword(String phone, String security) {
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		Map<String, String> params = new HashMap<String, String>();
		// phone and security are both logged in plain text, because neither key is in the masked
		// set.
		params.put("phone", phone);
		params.put("security", security);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>找回", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_GETBACK_PASSWORD,
				params, new SubBaseParser());
	}
	
	/**
	 * 更改退出操作
	 * 
	 * @param userId
	 */
	public ServerRequest logout(String userId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
        // logout sends the user id and the fixed appid; it does not clear any local state here.
        params.put("appid", "7");
		Logger.debug("RequestMaker>>注销", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_LOGOUT, params,
				new SubBaseParser());
	}
	
	/**
	 * 向用户推送应用的接口
	 */
	public ServerRequest getMoreApps(String page) {
		Map<String, String> params = new HashMap<String, String>();
		// The page is passed as a string and not validated.
		params.put("page", page);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>应用列表", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_MOREAPP, params, new MoreAppParser());
	}
	
	/**
	 * 问题反馈
	 * 
	 * @param userId
	 * @param contact 手机号，邮箱等联系方式
	 * @param content
	 */
	public ServerRequest submitFeedback(String userId, String contact,
			String content) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		// imei is added only when a config is available, as in the other guarded requests.
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
		// contact is free text such as a phone number or email and is logged unmasked.
		params.put("contact", contact);
		params.put("content", content);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>反馈", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_FEEDBACK, params,
				new SubBaseParser());
	}

    /**
     * 构建问题回复的页面
     * @param userId
     * @param feedbackId
     * @param nightFlag
     */
    public String buildFeedbackReplyUrl(String userId, String feedbackId, boolean nightFlag) {
        // As in buildArticleUrl, the host needs a non-null config returned by getAppInfo().
        String host = application.getAppInfo().host;
        String urlPath = ServerInterfaceDefinition.OPT_REPLY_DETAILS.getOpt()
                + ".action";
        String url = host + urlPath;
        String args = "?userId=" + userId;
        if (appInfo == null) {
            appInfo = application.getAppInfo();
        }
        if (appInfo != null) {
            args += "&imei=" + appInfo.imei;
        }
        args += "&feedbackId=" + feedbackId;
        // nightflag=1 is appended only when nightFlag is true; in day mode the key is left out
        // rather than set to 0.
        if(nightFlag) {
            args += "&nightflag=1";
        }
        url += args;
        Logger.debug("RequestMaker>>查看反馈回复的url", url);
        return url;
    }

	/**
	 * 验证码
	 * 
	 * @param phone
	 * @param ctype
	 */
	public ServerRequest getAuthCode(String phone, String ctype) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		// ctype is passed through as given alongside the phone number.
		params.put("ctype", ctype);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>验证码", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_GETAUTHCODE,
				params, new AuthCodeParser());
	}

	/**
	 * 昵称同名校验
	 * 
	 * @param nickname
	 */
	public ServerRequest validateNickname(String nickname) {
		Map<String, String> params = new HashMap<String, String>();
		// Only the nickname is sent, with no user id or imei.
		params.put("nickname", nickname);
		Logger.debug("RequestMaker>>昵称同名校验", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_NAME_VALIDATE,
				params, new SubBaseParser());
	}
	
	/***
	 * 显示主评论列表
	 * 
	 * @param userId
	 * @param docId
	 * @param page
	 */
	public ServerRequest getCommentList(String userId, String docId,String page) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		params.put("userId", userId);
		// imei is read unconditionally here, so this method relies on the lazy load above having
		// produced a non-null config.
		params.put("imei", appInfo.imei);
		params.put("docId", docId);
		params.put("page", page);
		
		Logger.debug("RequestMaker>>文章评论列表", params.toString());

		return new ServerRequest(ServerInterfaceDefinition.OPT_QUERY_DISCUSS,
				params, new ArticleCommentParser());
	}
	
	
	/***
	 * 查看文章中热门评论列表
	 * 
	 * @param userId
	 * @param docId 文章ID
	 */
	public ServerRequest getHotComments(String userId, String docId) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		params.put("userId", userId);
		// The hot-comment request sends only userId and docId, with no imei and no page.
		params.put("docId", docId);
		
		Logger.debug("RequestMaker>>查看文章热门评论", params.toString());

		return new ServerRequest(ServerInterfaceDefinition.OPT_QUERY_POSTS_HOT,
				params, new ArticleCommentParser());
	}
	
	/***
	 * 查看文章中我的主评论列表
	 * 
	 * @param userId
	 * @param docId 文章ID
	 */
	public ServerRequest getMainComments(String userId, String docId) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		params.put("userId", userId);
		// Same two parameters as getHotComments. Only the interface constant differs, and both use
		// ArticleCommentParser.
		params.put("docId", docId);
		
		Logger.debug("RequestMaker>>查看文章中我的主评论列表", params.toString());

		return new ServerRequest(ServerInterfaceDefinition.OPT_QUERY_POSTS_MAIN,
				params, new ArticleCommentParser());
	}

	/**
	 * 显示文章评论数量
	 *
	 * @param userId
	 * @param docId 文章ID
	 */
	public ServerRequest getCommentCount(String userId, String docId) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			// The count request adds imei when available and the fixed appid, and its reply goes
			// to ArticleCommentCountParser.
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
		params.put("docId", docId);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>文章评论数量", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_QUERY_DISCUSS_COUNT,
				params, new ArticleCommentCountParser());
	}

	/**
	 * 发送文章停留时间
	 *
	 * @param userId
	 * @param docId 文章ID
	 * @param stayTime 停留时间
	 */
	public ServerRequest sendStayTime(String userId, String docId, String stayTime) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
		params.put("docId", docId);
		// stayTime is a caller-formatted string; no unit or conversion is applied here.
		params.put("stayTime", stayTime);
		Logger.debug("RequestMaker>>文章停留时间", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_VIEWTIME,
				params, new SubBaseParser());
	}

	/**
	 * 上报阅读时长，即 sendStayTime
	 */
	public ServerRequest reportViewTime(String userId, String docId, String time) {
		// Thin alias. The time argument is sent under the key stayTime.
		return sendStayTime(userId, docId, time);
	}
	
	/***
	 * 点击评论的喜欢按钮
	 * 
	 * @param userId
	 * @param postId
	 * @param docId
	 */
	public ServerRequest likeComment(String userId, String postId, String docId) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		params.put("userId", userId);
		// imei is read without a null guard, so a non-null config is a precondition for liking a
		// comment.
		params.put("imei", appInfo.imei);
		params.put("postId", postId);
		params.put("docId", docId);
		
		Logger.debug("RequestMaker>>喜欢评论", params.toString());

		return new ServerRequest(ServerInterfaceDefinition.OPT_POSTS_LIKE,
				params, new SubBaseParser());
	}
	
	/***
	 * 文章点击赞
	 * 
	 * @param userId
	 * @param docId
	 */
	public ServerRequest praise(String userId, String docId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("docId", docId);
		// The config is loaded after userId and docId are put. This order does not matter, because
		// the keys are distinct.
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		Logger.debug("RequestMaker>>赞", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_UP,
				params, new SubBaseParser());
	}
	
	/**
	 * 文章点击「收藏」按钮
	 * 
	 * @param userId
	 * @param docId
	 */
	public ServerRequest collect(String userId, String docId) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			// imei is included when the config exists, so a collect request without a config
			// carries only userId and docId.
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
		params.put("docId", docId);
		Logger.debug("RequestMaker>>收藏", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_COLLECT,
				params, new SubBaseParser());
	}
	
	/**
	 * 更新收藏列表
	 * 
	 * @param collectListJson
	 */
	public ServerRequest updateCollections(String collectListJson) {
		Map<String, String> params = new HashMap<String, String>();
		// The whole collection list travels as one string value under collectListJson. Its content
		// is not checked here.
		params.put("collectListJson", collectListJson);
		Logger.debug("RequestMaker>>消息中心列表", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_UPDATE_COLLECTIONS,
				params, new UpdateStowParser());
	}
	
	/**
	 * 显示用户收藏的文章
	 * 
	 * @param userId
	 * @param page
	 */
	public ServerRequest getCollections(String userId, String page) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
		params.put("page", page);
        // Paging is by the caller's page string; the fixed appid is added as well.
        params.put("appid", "7");
		Logger.debug("RequestMaker>>收藏列表", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_COLLECTIONS, params,
				new StowParser());
	}

	
	/**
	 * 返回用户的我的评论列表
	 * @param userId
	 * 
	 * @param page
	 */
	public ServerRequest getMyComments(String userId, String page) {
		Map<String, String> params = new HashMap<String, String>();
		// My-comments request: no imei, only user, page and appid.
		params.put("userId", userId);
		params.put("page", page);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>我的评论列表", params.toString());
		return new ServerRequest(
				ServerInterfaceDefinition.OPT_CUSTOM_POSTS_MY, params,
				new CommentParser());
	}
	
	/**
	 * 插入用户评论
	 * 
	 * @param userId
	 * @param docId
	 * @param parentId
	 * @param postText
	 */
	public ServerRequest addComment(String userId, String docId, String parentId, String postText) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("docId", docId);
		// parentId links the new post to an existing comment. It is passed through as given,
		// including null.
		params.put("parentId", parentId);
		params.put("postText", postText);
		Logger.debug("RequestMaker>>新增评论", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_COMMENT,
				params, new SubBaseParser());
	}

	/**
	 * 重置密码
	 * 
	 * @param phone
	 * @param password
	 */
	public ServerRequest resetPassword(String phone, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		// Only the password is masked; the phone number appears in the log.
		Logger.debug("RequestMaker>>重置", withoutSecrets(params));
		return new ServerRequest(ServerInterfaceDefinition.OPT_RESET_PASSWORD,
				params, new ResetParser());
	}
	
	/**
	 * 获取首页专题列表
	 * 
	 * @param page
	 * @param userId
	 */
	public ServerRequest getTopics(String page, String userId) {
		Map<String, String> params = new HashMap<String, String>();
		// The page is put first and imei is added only when a config exists.
		params.put("page", page);
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
        params.put("appid", "7");
        Logger.info("requestMaker>>获取首页专题列表", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_TOPICS, params,
				new HomeTopicParser());
	}
	
	/**
	 * 首页专题栏目（图片区域）
	 */
	public ServerRequest getAdverts() {
		Map<String, String> params = new HashMap<String, String>();
        // The image-area request has no user parameters, only the fixed appid.
        params.put("appid", "7");
		Logger.info("requestMaker>>首页专题栏目（图片区域）", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_ADVERTS, params,
				new HomeImageParser());
	}
	
	/**
	 * 构建新品/优惠活动详细信息的url
	 * 
	 * @param userId
	 * @param newsId
	 * @param nightFlag
	 */
	public String buildNewsDetailUrl(String userId, String newsId, boolean nightFlag) {
		// Same URL scheme as buildArticleUrl, but with newsId in place of docId; the host needs a
		// non-null config.
		String host = application.getAppInfo().host;
		String urlPath = ServerInterfaceDefinition.OPT_NEWS_DETAILS.getOpt()
				+ ".action";
		String url = host + urlPath;
		String args = "?userId=" + userId;
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			args += "&imei=" + appInfo.imei;
		}
		args += "&newsId=" + newsId;
		// Same night-mode rule as the feedback reply URL: the key is present only when the flag is
		// true.
		if(nightFlag) {
			args += "&nightflag=1";
		}
		url += args;
		Logger.debug("RequestMaker>>查看新产品/优惠活动详细信息的url", url);
		return url;
	}
	
	/**
	 * 构建推送详细信息的url
	 * 
	 * @param userId
	 * @param msgId
	 * @param fontSize
	 */
	public String buildPushMessageUrl(String userId, String msgId, String fontSize) {
		// Push message URL: host + operation + ".action" with userId, optional imei, msgId and
		// fontSize.
		String host = application.getAppInfo().host;
		String urlPath = ServerInterfaceDefinition.OPT_PUSH_MESSAGE.getOpt()
				+ ".action";
		String url = host + urlPath;
		String args = "?userId=" + userId;
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			args += "&imei=" + appInfo.imei;
		}
		// fontSize is always appended, even when null, and then appears as the text "null".
		args += "&msgId=" + msgId;
		args += "&fontSize=" + fontSize;
		url += args;
		Logger.debug("RequestMaker>>查看推送的url", url);
		return url;
	}
	
	/***
	 * 消息中心列表
	 * 
	 * @param userId
	 */
	public ServerRequest getMessages(String userId) {
		Map<String, String> params = new HashMap<String, String>();
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			// The message list sends imei when available, together with userId and appid.
			params.put("imei", appInfo.imei);
		}
		params.put("userId", userId);
        params.put("appid", "7");
		Logger.debug("RequestMaker>>消息中心列表", params.toString());
		return new ServerRequest(
				ServerInterfaceDefinition.OPT_GET_MESSAGES, params,
				new MessageParser());
	}
	
	/**
	 * 获取文件夹文章信息
	 * 
	 * @param folderId
	 * @param page
	 */
	public ServerRequest getFolderArticles(String folderId, String page) {
		Map<String, String> params = new HashMap<String, String>();
		// Uses the same interface constant and parser as searchArticle, but sends only folderId
		// and page, with no keyword, imei or version.
		params.put("folderId", folderId);
		params.put("page", page);
		
		Logger.info("requestMaker>>获取专题列表的文章", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_QURRY_ARTICLE,
				params, new ArticlesParser());
	}

	/**
	 * 用户自定义栏目上传请求
	 * 
	 * @param userId
	 * @param folderIds
	 */
	public ServerRequest updateFolderSetting(String userId, String folderIds) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		if (appInfo == null) {
			appInfo = application.getAppInfo();
		}
		if (appInfo != null) {
			params.put("imei", appInfo.imei);
		}
		// All selected folder ids go as one string under folderIds. How they are joined is up to
		// the caller.
		params.put("folderIds", folderIds);
		
		Logger.info("requestMaker>>用户自定义栏目上传请求", params.toString());
		return new ServerRequest(ServerInterfaceDefinition.OPT_FOLDER_SETTING,
				params, new CustomColumnParser());
	}

}
