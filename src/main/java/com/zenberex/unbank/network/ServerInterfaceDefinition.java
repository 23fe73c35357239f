/*
 * Lists each server endpoint as an enum constant holding its path, HTTP method and retry count.
 * HttpRequestAsyncTask reads the method to choose GET or POST, and for POST it appends the path
 * plus ".action" to the configured server address. Every constant shown uses the one-argument
 * constructor, so each is POST with a retry count of 1.
 */
package com.zenberex.unbank.network;

/**
 * 定义服务器提供的接口
 *
 */
public enum ServerInterfaceDefinition {
	
	/**
	 * Paths begin with '/' because they are joined directly onto the server address with no
	 * separator added.
	 */
	OPT_START_UP("/user/startup"), // 软件启动
	
	OPT_LOGIN("/login"), // 用户登陆
	OPT_REGIST("/register"), // 用户注册
	OPT_GETAUTHCODE("/user/code"), // 获取验证码/重发验证码
	OPT_PHONE_VALIDATE("/user/phone_validate"), // 手机号码验证
	OPT_GETBACK_PASSWORD("/user/forget_passwd"), // 找回密码
	OPT_CHANGE_NAME("/user/name_update"), // 修改用户昵称
	OPT_NAME_VALIDATE("/user/name_validate"), // 用户名验证
	OPT_CHANGE_PASSWORD("/user/pwd_update"), // 修改密码
	OPT_RESET_PASSWORD("/user/pwd_reset"), // 重置密码
	OPT_AGREEMENT("/agreement"), // 协议
	OPT_LOGOUT("/logout"), // 注销
	OPT_LOCATIONS("/user/locations"), // 定位

	OPT_QUERY_DISCUSS("/post/posts_doc"), // 查询文章讨论 
	OPT_QUERY_POSTS_MAIN("/post/posts_main"), // 查询我相关的讨论
	OPT_QUERY_POSTS_HOT("/post/posts_hot"), // 查询热点讨论
	OPT_CUSTOM_POSTS_MY("/post/posts_my"), // 查询我的讨论
	OPT_COMMENT("/post/posts_add"), // 发表评论
	OPT_POSTS_LIKE("/post/posts_like"), // 点赞

	OPT_BEHAVIOURINFO("/document/share"), // 分享
	OPT_COLLECT("/document/collect"), // 收藏文章
	OPT_UP("/document/up"), // 顶文章
	OPT_VIEWTIME("/document/viewtime"), // 统计时间
	OPT_COLLECTIONS("/document/collections"), // 获取收藏列表
	OPT_UPDATE_COLLECTIONS("/document/collectdoc"), // 更新收藏文章

	/**
	 * Shares the path "/document/search" with OPT_QURRY_RANK below, so both constants produce the
	 * same request URL.
	 */
	OPT_QURRY_ARTICLE("/document/search"), // 查询文章
	OPT_QURRY_HOTWORD("/search/wd"), // 查询热词
	OPT_QURRY_RANK("/document/search"), // 获取排行榜

	OPT_RECCOMEND_DOC("/document/recommend"), // 推荐文章

	OPT_QUERY_DISCUSS_COUNT("/document/details_num"), // 获取文章的评论数、赞数、是否为订阅
	OPT_QUERY_ARTICLE("/document/details"), // 查询文章信息

	OPT_FIND_DOCTEXT("/document/finddoctext"), // 查询文章内容

	OPT_ABOUT("/aboutAndroid"), // 关于
	OPT_MOREAPP("/moreapp"), // 更多应用
	OPT_DOWNAPP("/downapp"), // 返回下载地址

	OPT_FOLDER_SETTING("/folder/setting"), // 文件夹设置
	OPT_MODULELIST("/folder/folders"), // 取得文件夹
	OPT_TOPICS("/home/topics"), // 首页数据
	OPT_ADVERTS("/home/adverts"), // 轮播广告数据
	OPT_FEEDBACK("/message/feedback"), // 意见反馈

	OPT_REPLY_DETAILS("/message/reply_details"), // 回复详情
	OPT_NEWS_DETAILS("/message/news_details"), // 系统消息详情
	OPT_GET_MESSAGES("/message/messages"), // 我的消息列表
	OPT_PUSH_MESSAGE("/message/msg_details"), // 推送数据
	
	OPT_FIND_DOC("/document/find_doc"), // 根据关键词查询全文

	OPT_REPORT_SET("/report/reportset"),
	OPT_REPORT_DETAIL("/report/reportdetail"),
	OPT_RSATEST("/report/rsatest");



	/**
	 * Field initializers run before each constructor body, so a constant built with only a path
	 * keeps POST and a count of 1.
	 */
	private RequestMethod requestMethod = RequestMethod.POST; // 默认是POST方法
	/**
	 * Held per endpoint and set only by the three-argument constructor; there is no setter to
	 * change it afterwards.
	 */
	private int retryNumber = 1; // 重复请求次数，默认1次

	private String opt;

	ServerInterfaceDefinition(String opt) {
		this.opt = opt;
	}

	/**
	 * Lets a constant choose GET; none of the listed constants uses this constructor or the
	 * three-argument one.
	 */
	ServerInterfaceDefinition(String opt, RequestMethod method) {
		this.opt = opt;
		this.requestMethod = method;
	}

	ServerInterfaceDefinition(String opt, RequestMethod method, int number) {
		this.opt = opt;
		this.requestMethod = method;
		this.retryNumber = number;
	}

	public String getOpt() {
		return opt;
	}

	public RequestMethod getRequestMethod() {
		return requestMethod;
	}

	public int getRetryNumber() {
		return retryNumber;
	}

	/**
	 * Each enum constant is a single shared instance, so changing the path here changes it for
	 * every later request that uses this constant in the process.
	 */
	public void setOpt(String opt) {
		this.opt = opt;
	}

	/**
	 * 请求方法类型，只定义了POST 和 GET 两种
	 *
	 */
	public enum RequestMethod {
		/**
		 * The strings match the HTTP method names, but HttpRequestAsyncTask compares the enum
		 * values themselves, not these strings.
		 */
		POST("POST"), GET("GET");

		private String requestMethodName;

		private RequestMethod(String method) {
			requestMethodName = method;
		}

		public String getRequestMethodName() {
			return requestMethodName;
		}

	}

}
