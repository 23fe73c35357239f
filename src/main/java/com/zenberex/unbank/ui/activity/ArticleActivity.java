/*
 * Displays one article in a web view and lets the reader comment on, collect, praise and share it.
 * dealLogicBeforeInitView reads the PhoneArticle from the intent and the preferences to build the
 * article address. setContentLayout picks the day or night layout, and initView wires the views
 * and loads that address, so the before hook must run first. Page script reports image addresses
 * back through the bridge named "imagelistner", for the image viewer and the share picture.
 * Reading time is summed between onResume and each exit path and reported in seconds, collect
 * toggles are sent only when the screen closes, and actions blocked by a missing login are kept in
 * pendingAction and replayed in onResume.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.share.onekey.OnekeyShareHelper;
import com.zenberex.unbank.ui.widget.SizedDialog;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 文章显示界面
 * */
public class ArticleActivity extends BaseActivity {

	public static String TEST_IMAGE;

	public String jia_jian_keymi = "PLACEHOLDER_KEY";

	/**
	 * 网页显示控件
	 */
	WebView webView;
	/**
	 * 标题
	 */
	TextView titleView;
	/**
	 * 收藏按钮
	 */
	ImageView collectButton;
	/**
	 * 分享按钮
	 */
	private ImageView shareButton;
	/**
	 * 赞他按钮
	 */
	ImageView praiseButton;

	/**
	 * 日志标签
	 */
	private final String tag = "ArticleActivity";

	/**
	 * 夜间模式标示
	 */
	boolean nightMode;

	boolean contentShown = true;
	@SuppressLint("HandlerLeak")
	LinearLayout placeholderLayout;
	/**
	 * 异常布局
	 */
	private LinearLayout errorLayout;
	/**
	 * 加载进度图
	 */
	private ProgressBar loadingBar;
	/**
	 * 进度图
	 */
	private ProgressBar progressBar;
	/**
	 * 异常文本
	 */
	private TextView errorView;

	/**
	 * 登录提示对话框
	 */
	SizedDialog dialog;
	/**
	 * 评论布局
	 */
	LinearLayout commentLayout;
	TextView commentCountView;


	/**
	 * 底部工具栏
	 */
	private RelativeLayout bottomBar;
	/**
	 * 收藏标示
	 */
	private boolean collected = false;
	/**
	 * 赞他标示
	 */
	boolean praised = false;
	/**
	 * 用户设置
	 */
	AppPreferences settingsStore;
	/**
	 * 登录后待执行的动作，0：评论，1：收藏，3：无动作
	 */
	private int pendingAction = 3;

	/**
	 * 文章数据库Helper
	 */
	UnbankDatabaseHelper dbHelper;
	/**
	 * 数据库
	 */
	SQLiteDatabase database;
	/**
	 * 剪切板
	 */
	private ClipboardManager clipboard;

	/**
	 * 启动intent
	 */
	Intent intent;

	/**
	 * 传递过来的文章数据
	 */
	private PhoneArticle article;

	/**
	 * 文章id
	 */
	String docId;
	/**
	 * 文章标题
	 */
	String docTitle;
	/**
	 * 摘要
	 */
	String docBrief;
	int docReplies;
	int usefulCount;
	/**
	 * 文章页面地址
	 */
	private String url;
	/**
	 * 分享图片地址
	 */
	private String shareImageUrl;
	String unusedLink;
	/**
	 * 分享链接地址
	 */
	String shareUrl;
	/**
	 * 来自哪里的标示，来自收藏为“StowActivity”
	 */
	private String fromActivity;
	/**
	 * 用户id
	 */
	private String userId;
	/**
	 * 阅读起始时间
	 */
	private long viewStartTime;
	/**
	 * 阅读结束时间
	 */
	private long viewEndTime;
	/**
	 * 总阅读时间
	 */
	private long viewTotalTime;

	/**
	 * 手指按下位置
	 */
	private float downX;
	/**
	 * 手指按下位置
	 */
	private float downY;

	/**
	 * 手指弹起位置
	 */
	private float upX;
	/**
	 * 手指弹起位置
	 */
	private float upY;
	/**
	 * 二指按下起始距离
	 */
	private double pinchBaseDistance;
	String shareChannelName;
	String platformName;
	/**
	 * 来源标示，默认为“4”
	 * */
	private String logFlag;

	/**
	 * 提交文章操作请求
	 */
	void requestDocAction(String action, String docId, String content) {
		// Sends the current article id (this.docId) and the docId argument together with the
		// action and content; the reply is handled by ArticleShareCallback.
		ServerRequest requestStr = RequestMaker.getInstance().shareArticle( settingsStore.getUserId(),  this.docId, action, docId, content);
		getNetWorkDate(requestStr, new ArticleShareCallback(ArticleActivity.this));
	}

	/**
	 * 显示分享对话框，使用OnekeyShare的方法
	 */
	private void showShareDialog(boolean b, String value, String url) {
		// Each call builds a fresh OnekeyShareHelper and calls prepare before setting any of its
		// fields.
		OnekeyShareHelper ol = new OnekeyShareHelper();
		ol.prepare();
		String shareText = getBaseContext().getString(R.string.qq_foot_of_share_content);
		int qq_image_resource = R.drawable.qq;
		ol.setNotification(qq_image_resource, shareText);
		if (docTitle != null) {
			Logger.print(tag, "oks.setTile:" + docTitle);
			ol.setTitle(docTitle);
		}
		if (docBrief != null) {
			// The share text is the brief, a "view details" label and the url argument: brief
			// "Rates rise" with link U gives "Rates rise...查看详细：U".
			ol.setText(docBrief + "...查看详细："+url);
			Logger.print(tag, "oks.setText:" + docBrief);
		}
		// The first article image or the first page image reported by script is shared; without
		// either, a fixed logo address is used.
		if (shareImageUrl != null) {
			Logger.print(tag, "oks.setImageUrl:" + shareImageUrl);
			ol.setImageUrl(shareImageUrl);
		} else {
			ol.setImageUrl("http://app.newsapp.example/files/logo.png");
		}
		// A missing link falls back to a fixed page address.
		if (url != null) {
			ol.setUrl(url);
			Logger.print(tag, "oks.url:" + url);
		}else {
			ol.setUrl("http://www.newsapp.example/page");
		}
		// b is passed as the silent flag; the share button passes true.
		ol.setSilent(b);
		if (value != null) {
			ol.setComment(value);
		}

		// The content customiser and the result listener both hold this activity.
		ol.setShareContentCustomizeCallback(new ArticleShareContentCallback(this));
		ol.setCallback(new ArticleShareActionListener(this));
		ol.show(this);
	}

	/**
	 * 打开评论界面
	 *
	 * @param docId 文章id
	 */
	void openComment(String docId) {
		// Reached from the comment button when the user is logged in and not banned, and from
		// onResume when a login started for commenting has succeeded.
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("docId", docId);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	/**
	 * 上报阅读时长
	 *
	 * @param uid   用户id
	 * @param docId 文章id
	 * @param time  阅读时长
	 */
	private void reportReading(String uid, String docId, String time) {
		// time is the whole-second string computed by the exit paths; the callback receives it
		// too.
		ServerRequest requestStr = RequestMaker.getInstance().reportViewTime(uid, docId, time);
		getNetWorkDate(requestStr, new ArticleViewTimeCallback(ArticleActivity.this,time));

	}

	/**
	 * The share handler and the image list are created in the constructor, before onCreate. This
	 * way the list already exists when the bridge appends page images.
	 */
	public ArticleActivity() {
		super();
		this.shareHandler = new ArticleShareHandler(this);
		// Nothing in this class clears the list, so addresses from every page loaded in this
		// activity pile up.
		imageUrls = new ArrayList<String>();
	}
	Handler shareHandler ;
	private ArrayList<String> imageUrls;

	/**
	 * Value passed to the page's changeFontSize function. It starts at 17, moves in steps of 0.1
	 * during a two-finger gesture, and is only lowered while it is above 1.
	 */
	private double fontScale = 17;

	/**
	 * 注入图片点击监听脚本
	 */
	final void injectImageClickScript() {
		Logger.print("js插入图片点击监听", "被执行");
		// For every img element, the script passes its src to addImageUrl and also passes the
		// first one to addShareImageUrl. It sets a click handler that calls openImage with the
		// clicked src. All three calls go through the bridge registered as "imagelistner" in
		// initView.
		final String js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {if(i==0){window.imagelistner.addShareImageUrl(objs[i].src)}  window.imagelistner.addImageUrl(objs[i].src);    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()";
		this.webView.loadUrl(js);

	}

	/**
	 * 点击图片事件
	 */
	@JavascriptInterface
	public void openImage(String img) {
		Logger.print("openImage", "被执行");
		// Starts the image viewer with the clicked address under "image" and every collected
		// address under "images".
		Intent intent = new Intent();
		intent.putExtra("image", img);
		intent.putStringArrayListExtra("images", imageUrls);
		intent.setClass(this, ShowWebImageActivity.class);
		this.startActivity(intent);

	}

	@JavascriptInterface
	public void addImageUrl(String img) {
		// JavaScript bridge calls arrive on a thread other than the main one; this method only
		// appends to imageUrls.
		this.imageUrls.add(img);
	}

	public void addImageUrls(String s) {
		// Expects addresses joined by '+' and drops the last character before splitting:
		// "a.jpg+b.jpg+" adds "a.jpg" and "b.jpg".
		String[] sourceStrArray = s.substring(0,s.length()-1).split("\\+");
		for(String url:sourceStrArray){
			imageUrls.add(url);
		}
		Logger.print("addImageUrls", "被执行" + imageUrls.toString());

	}

	@JavascriptInterface
	public void addShareImageUrl(String img) {
		// Replaces the picture taken from the article's image list in dealLogicBeforeInitView with
		// the first image the page reports.
		this.shareImageUrl = img;
	}

	/**
	 * 退出前提交收藏变化并关闭界面
	 */
	protected void submitStowAndExit() {
		hideKeyboard(this);
		// collected flips on every press of the collect button, so two presses leave it false and
		// nothing is sent. When it is true, one collect request goes out, and result code 1002 is
		// also set if the caller was StowActivity.
		if (collected && "StowActivity".equals(fromActivity)) {
			requestCollect();
			setResult(1002);
		} else if (collected && !"StowActivity".equals(fromActivity)) {
			requestCollect();
		}
		// finish runs right after the request is started; the reply goes to ArticleStowCallback.
		finish();
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	/**
	 * 初始化之后逻辑处理
	 */
	public void dealLogicAfterInitView() {
	}

	/**
	 * 初始化之前逻辑处理
	 */
	public void dealLogicBeforeInitView() {
		settingsStore = AppPreferences.getInstance(getApplicationContext());
		userId = settingsStore.getUserId();
		nightMode = settingsStore.isNightTheme();
		dbHelper = UnbankDatabaseHelper.getInstance(getApplicationContext());
		// The writable database is opened before any view exists.
		database = dbHelper.getWritableDatabase();
		intent = getIntent();
		if (intent != null) {
			// Reads the article, the caller name that submitStowAndExit compares with
			// "StowActivity", and the source flag.
			article = (PhoneArticle) intent.getSerializableExtra("article");
			fromActivity = intent.getStringExtra("from");
			logFlag = intent.getStringExtra("logflag");
			Logger.log(tag,fromActivity+"dddd");
			if (article != null) {
				// Concatenating with "" gives the string form of the id, whatever its type.
				docId = article.docId + "";
				docTitle = article.docTitle;
				docBrief = article.docBrief;
				// The first article image is the default share picture until page script reports
				// one.
				if (article.images != null && article.images.size() > 0) {
					shareImageUrl = article.images.get(0);
				}
				String fontSize = null;
				// Preference values 1, 2 and 3 map to sizes "20", "17" and "15"; any other value
				// leaves fontSize null for buildArticleUrl.
				switch (settingsStore.getFontSize()) {
				case 1:// 大字号
					fontSize = "20";
					break;
				case 2:// 中字号
					fontSize = "17";
					break;
				case 3:// 小字号
					fontSize = "15";
					break;
				default:
					break;
				}
				// The source flag defaults to "4" when the caller passes none.
				if(logFlag==null){
					logFlag = "4";
				}
				url = RequestMaker.getInstance().buildArticleUrl(docId, settingsStore.getUserId(), fontSize, logFlag);
				// The night theme is asked of the server by adding a query parameter to the built
				// address.
				if (nightMode) {
					url+="&nightflag=1";
				}

				Logger.log("ArticleActivity","dealLogicBeforeInitView   url    "+url);

			} else {
				// Without an article, a fixed site address is loaded instead.
				url = "http://www.newsapp.example/";
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Sees every touch before the views get it. Taps and drags toggle the bottom bar, and
		// two-finger spreads change the font; the event is always passed on at the end.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			upX = ev.getX();
			upY = ev.getY();
			Logger.log(tag,upX+"最后x"+downX+"开始x");
			// A tap is a lift within 5 px of the down point on both axes, and it only counts while
			// the network is available. A visible bar is hidden unless the tap began at or below
			// the bar's top taken from getLocationInWindow; a hidden bar is shown.
			if (Math.abs(upY - downY)<5 &&Math.abs(upX - downX)<5 && NetUtil.isNetworkAvailable(this)) {
				if (bottomBar.getVisibility() == View.VISIBLE) {
					bottomBar.getLocationInWindow(location);
					if (!(downY >= location[1])) {
						bottomBar.setVisibility(View.GONE);
					}
				}else {
					bottomBar.setVisibility(View.VISIBLE);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			upX = ev.getX();
			upY = ev.getY();
			// Measured from the down point, dragging down more than 10 px shows the bar and
			// dragging up more than 10 px hides it: a down at y 300 and a move at y 315 gives +15
			// and shows it.
			if((upY - downY)>10){
				bottomBar.setVisibility(View.VISIBLE);
			}else if((upY - downY)<-10){
				bottomBar.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

		int c = ev.getPointerCount();
		ev.getAction();
		// ACTION_MASK strips the pointer index, so a second finger landing is recognised whichever
		// pointer it is; the distance at that moment becomes the pinch base.
		if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && 2 == c)
		{
			Logger.log("双指放下", "ddddd");
			for(int i = 0; i < c; i ++)
			{
				float x = ev.getX(i);
				float y = ev.getY(i);
				new Point((int)x,(int)y);
			}
			int offx = Math.abs((int)ev.getX(0)-(int)ev.getX(1));
			int offy = Math.abs((int)ev.getY(0)-(int)ev.getY(1));
			// The base is the straight-line distance between pointers 0 and 1: offsets 30 and 40
			// give 50.
			this.pinchBaseDistance = Math.sqrt((double) offy * offy + (double) offx * offx);
		}else if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && 2 == c)
		{
			Logger.log("双指拿起", "ddddd");
			for(int i = 0; i < c; i ++)
			{
				float x = ev.getX(i);
				float y = ev.getY(i);
				new Point((int)x,(int)y);
			}
			int offx = Math.abs((int)ev.getX(0)-(int)ev.getX(1));
			int offy = Math.abs((int)ev.getY(0)-(int)ev.getY(1));
			double distance = Math.sqrt((double) offy * offy + (double) offx * offx);
			// The base is not updated during the gesture, so every move wider than the start
			// raises fontScale by 0.1 (17 becomes 17.1 and is sent to the page). Any other
			// two-finger move lowers it while it is above 1.
			if(distance > this.pinchBaseDistance){
				fontScale += 0.1;
				//放大webview中字体
				webView.loadUrl("javascript:changeFontSize("+fontScale+")");
			}else if(fontScale>1){
				fontScale -= 0.1;
				//缩小webview中字体
				webView.loadUrl("javascript:changeFontSize("+fontScale+")");
			}
		}
		return super.dispatchTouchEvent(ev);

	}

	private TextView commentView;
	/**
	 * Reused buffer for getLocationInWindow; index 1 holds the bottom bar's top y.
	 */
	private int[] location = new int[2];

	/**
	 * onCreate后初始化视图
	 */
	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("JavascriptInterface")
	public void initView() {
		// The share SDK is set up here, before the share button can open a dialog.
		ShareSDK.initSDK(this);
		bottomBar = (RelativeLayout) findViewById(R.id.rl_myarticle_bottom);
		bottomBar.setVisibility(View.VISIBLE);

		placeholderLayout = (LinearLayout) findViewById(R.id.article_placeholder_layout);

		errorLayout = (LinearLayout) findViewById(R.id.article_error_layout);
		loadingBar = (ProgressBar) findViewById(R.id.article_loading_progress);
		progressBar = (ProgressBar) findViewById(R.id.article_progress);
		errorView = (TextView) findViewById(R.id.article_error_text);
		commentLayout = (LinearLayout) findViewById(R.id.ll_articlelist_item_comment_parent);
		commentLayout.setOnClickListener(new ArticleDocClickListener(this));
		webView = (WebView) findViewById(R.id.article_webView);
		// 开启js对html 页面的支持
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes this activity to page script under the name "imagelistner", the name the script
		// in injectImageClickScript calls. On current platform versions only methods marked
		// JavascriptInterface can be called from the page.
		webView.addJavascriptInterface(ArticleActivity.this, "imagelistner");

		webView.setOnLongClickListener(new ArticleLongClickListener(this));

		titleView = (TextView) findViewById(R.id.tv_article_title);
		commentView = (TextView) findViewById(R.id.article_comment);
		commentCountView = (TextView) findViewById(R.id.textview_commentCount);
		collectButton = (ImageView) findViewById(R.id.ib_article_collect);
		shareButton = (ImageView) findViewById(R.id.ib_article_share);
		praiseButton = (ImageView) findViewById(R.id.ib_article_praise);
		// Offline, the page comes from the WebView cache when present, with utf-8 as the default
		// encoding and ArticleWebViewClient. Online, the normal cache mode and
		// ArticleJsWebViewClient are used. Both paths load the url built in
		// dealLogicBeforeInitView.
		if (!NetUtil.isNetworkAvailable(this)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.setWebViewClient(new ArticleWebViewClient(this));
			webView.loadUrl(url);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.setWebViewClient(new ArticleJsWebViewClient(this));
			webView.loadUrl(url);
		}
		// Only the night theme sets the web view background; the day theme keeps the layout's own.
		if(nightMode){
			webView.setBackgroundColor(Color.parseColor("#27292d"));
		}

		// 滚动条覆盖在内容之上
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	/**
	 * 界面布局文件
	 */
	public void setContentLayout() {
		// nightMode is set in dealLogicBeforeInitView, so that hook must run first for the night
		// layout to be chosen.
		if(nightMode){
			setContentView(R.layout.myarticle_night);
		} else {
			setContentView(R.layout.myarticle);
		}

	}

	/**
	 * 显示登陆对话框
	 */
	@SuppressWarnings("deprecation")
	private void showLoginDialog(String message) {
		// The dialog is built once and then reused; its dimming, colours and listeners are set
		// again each time it is shown.
		if (dialog == null) {
			dialog = new SizedDialog(this, R.layout.article_comment_login_dialog, R.style.article_dialog);
		}
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.dimAmount = 0.1f;// 设置背景昏暗度
		dialog.getWindow().setAttributes(wl);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		 LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.ll_alert_dialog);
		 TextView loginBtn = (TextView) dialog.findViewById(R.id.tv_alert_happory);
		 TextView cancelBtn = (TextView) dialog.findViewById(R.id.tv_alert_sad);
		 TextView messageView = (TextView) dialog.findViewById(R.id.tv_alert_dialog_msg);
		// The theme is read fresh from preferences here rather than from nightMode.
		if (AppPreferences.getInstance(getApplicationContext())
				.isNightTheme()) {
			layout.setBackgroundResource(R.drawable.dialog_background_night);
			messageView.setTextColor(Color.parseColor("#106fbd"));
			loginBtn.setTextColor(Color.parseColor("#97a5b5"));
			cancelBtn.setTextColor(Color.parseColor("#97a5b5"));
		} else {
			layout.setBackgroundResource(R.drawable.dialog_background_day);
			messageView.setTextColor(Color.parseColor("#7A7A7A"));
			loginBtn.setTextColor(Color.parseColor("#106FBD"));
			cancelBtn.setTextColor(Color.parseColor("#106FBD"));
		}

		// A null or empty message keeps whatever text the dialog already shows.
		if (message != null && message.length() > 0) {
			messageView.setText(message);
		}
		// The login and cancel buttons get ArticleShareOptionAListener and
		// ArticleShareOptionBListener, both holding this activity.
		loginBtn.setOnClickListener(new ArticleShareOptionAListener(this));
		cancelBtn.setOnClickListener(new ArticleShareOptionBListener(this));
		dialog.show();
	}

	/**
	 * 打开登录界面
	 */
	final void openLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	/**
	 * 查询文档
	 */
	final void findDoc(String docId) {
		ServerRequest findDocUrl = RequestMaker.getInstance().findDoc( docId);
		getNetWorkDate(findDocUrl, new ArticleFindDocCallback(ArticleActivity.this));
	}

	/**
	 * 打开注册界面
	 */
	final void openRegister() {
		Intent intent = new Intent(this, RegistActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	/**
	 * 收藏成功标示
	 */
	private void showCollectSuccess() {
		showToast( R.drawable.toast_default_icon,"收藏成功");
	}

	/**
	 * 收藏取消标示
	 */
	private void showCollectCancel() {
		showToast( R.drawable.alert_wrong,"收藏取消");
	}

	/**
	 * 请求收藏
	 */
	private void requestCollect() {
		// Collect request for the stored user id and docId; it is only started from
		// submitStowAndExit when leaving.
		ServerRequest collectUrl = RequestMaker.getInstance().collect(settingsStore.getUserId(), docId);
		getNetWorkDate(collectUrl, new ArticleStowCallback(ArticleActivity.this));

	}

	/**
	 * 请求点赞
	 */
	private void requestPraiseDoc() {

		// The reply goes to ArticleUsefulCallback; the praise button sends this only while praised
		// is false.
		ServerRequest praiseUrl = RequestMaker.getInstance().praise(settingsStore.getUserId(), docId);
		getNetWorkDate(praiseUrl, new ArticleUsefulCallback(this));

	}

	/**
	 * 获取选中文本，取不到时读取剪切板内容
	 */
	private String getSelectedText() {
		String result = null;
		Class<?> c = WebView.class;
		Method m;
		try {
			// getSelection is looked up by reflection on WebView itself. If it is absent, throws
			// or returns null, the clipboard text is used, and null is returned when the clipboard
			// has no text.
			m = c.getDeclaredMethod("getSelection", new Class[] {});
			m.setAccessible(true);
			Object o;
			o = m.invoke(webView, new Object[] {});
			if (o != null) {
				result = o.toString();
			} else {
				clipboard = (ClipboardManager) getSystemService(
						Context.CLIPBOARD_SERVICE);
				if (clipboard.hasText()) {
					result = clipboard.getText().toString();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			clipboard = (ClipboardManager) getSystemService(
					Context.CLIPBOARD_SERVICE);
			if (clipboard.hasText()) {
				result = clipboard.getText().toString();
			}
		}
		return result;

	}

	/**
	 * 网络可用时请求文章信息
	 */
	private void requestCommentCount() {
		// Nothing is requested while offline.
		if (NetUtil.isNetworkAvailable(ArticleActivity.this)) {
			ServerRequest requestStr = RequestMaker.getInstance().getCommentCount( settingsStore.getUserId(), docId);
			getNetWorkDate(requestStr, new CommentCountCallback(ArticleActivity.this));
		}
	}

	/**
	 * 显示加载视图
	 */
	final void showLoading() {
		// showLoading, hideLoading and showLoadError only switch visibility among the progress
		// bar, the loading bar, the error layout and its text.
		errorLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示加载错误视图
	 */
	final void showLoadError() {
		progressBar.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
		errorView.setText("网络异常\n请点击页面刷新");
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏加载视图
	 */
	final void hideLoading() {
		errorLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void DoWithSlidingRight() {
		// A right slide opens the discussion for the current docId.
		openDiscuss(docId);
	}

	/**
	 * 退出处理
	 */
	@Override
	protected void exitActivity() {
		// Adds the time since the last onResume to the running total and reports it in whole
		// seconds: 65,400 ms gives "65".
		viewEndTime = System.currentTimeMillis();
		viewTotalTime += (viewEndTime-viewStartTime);
		String viewTotalTimeString = String.valueOf((int) viewTotalTime / 1000);
		reportReading(userId,docId,viewTotalTimeString);
		submitStowAndExit();
	}

	/**
	 * 点击事件处理
	 */
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 返回
			viewEndTime = System.currentTimeMillis();
			viewTotalTime += (viewEndTime-viewStartTime);
			String viewTotalTimeString = String.valueOf((int) viewTotalTime / 1000);
			reportReading(userId,docId,viewTotalTimeString);
			submitStowAndExit();
			break;
		 case R.id.article_comment:// 评论按钮
		 // Without login, the comment is stored as pending action 0 and replayed in onResume after
		 // returning from the login screen.
		 if (app.isLogin()) {
			// 禁止发言
			if (settingsStore.isBannedToPost()) {
				showToast( R.drawable.alert_wrong, "您已被禁言");
			} else {
				openComment(docId);
			}
		 } else {
		 pendingAction = 0;
		 showLoginDialog("您还没有登录");
		 }
		 break;
		case R.id.ib_article_collect:// 收藏按钮
			// collected flips on every press, while the button tag "1" or "0" picks the icon and
			// the toast; nothing is sent to the server until the screen closes.
			collected = !collected;
			if ("1".equals(collectButton.getTag())) {

				if (app.isLogin()) {
					collectButton.setTag("0");
					if (nightMode) {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collect_night);
					}else {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collect);
					}
					showCollectCancel();
				} else {
					// Pending action 1 makes onResume repeat this toggle once the user has logged
					// in.
					pendingAction = 1;
					showLoginDialog("您还没有登录");
				}
			} else {
				if (app.isLogin()) {
					collectButton.setTag("1");
					if (nightMode) {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collected_night);
					}else {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collected);
					}

					showCollectSuccess();
				} else {
					pendingAction = 1;
					showLoginDialog("您还没有登录");
				}
			}
			break;
		case R.id.ib_article_share:// 分享
			getSelectedText();
			// Opens the share dialog in silent mode, with shareUrl as the link and no comment.
			showShareDialog(true, null, shareUrl);
			break;
		case R.id.ib_article_praise:// 点赞按钮
			// When praised is already true, a second press shows a toast instead of sending a
			// request.
			if (!praised) {
				requestPraiseDoc();
			} else {
				showToast( R.drawable.sharesdk_default_logo,"已经点过了");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回键
			// Back walks the web view's history first and consumes the key; only on the first page
			// is reading time reported and the screen left.
			if (webView.canGoBack()) {
				webView.goBack();
				return true; // 消费按键事件
			}
			viewEndTime = System.currentTimeMillis();
			viewTotalTime += (viewEndTime-viewStartTime);
			String viewTotalTimeString = String.valueOf((int) viewTotalTime / 1000);
			reportReading(userId,docId,viewTotalTimeString);
			submitStowAndExit();
			break;
		// Home only adds the elapsed time to the total. Since onResume restarts the clock, time
		// spent in the background is not counted.
		case KeyEvent.KEYCODE_HOME:// home键
			viewEndTime = System.currentTimeMillis();
			viewTotalTime += (viewEndTime-viewStartTime);
			break;
		default:
			break;
		}
		// false is returned for every key not consumed above, including after the screen has been
		// finished.
		return false;
	}

	/**
	 * ACTIVTY恢复时处理
	 */
	@Override
	protected void onResume() {
		// The reading clock restarts on every resume, so the total covers only foreground spans
		// ended by an exit path or the home key.
		viewStartTime = System.currentTimeMillis();

		// The comment count is asked for again on every resume, including after returning from the
		// comment screen.
		requestCommentCount();
		switch (pendingAction) {
		case 0:
			// Reset first so the action replays only once. A comment without login is dropped,
			// while a collect without login shows the login dialog again.
			pendingAction = 3;
			if (app.isLogin()) {
				openComment(docId);
			}
			break;
		case 1:
			pendingAction = 3;
			if ("1".equals(collectButton.getTag())) {
				if (app.isLogin()) {
					collectButton.setTag("0");
					if (nightMode) {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collect_night);
					}else {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collect);
					}
					showCollectCancel();
				} else {
					showLoginDialog("您还没有登录");
				}
			} else {
				if (app.isLogin()) {
					collectButton.setTag("1");
					if (nightMode) {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collected_night);
					}else {
						collectButton.setBackgroundResource(R.drawable.article_bottom_bar_collected);
					}
					showCollectSuccess();
				} else {
					showLoginDialog("您还没有登录");
				}
			}
			// 收藏
			break;
		case 3:
			break;

		default:
			break;
		}

		super.onResume();
	}

	/**
	 * ACTIVITY销毁时处理
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
