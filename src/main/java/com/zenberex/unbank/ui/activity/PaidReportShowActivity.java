/*
 * Shows one paid report in a WebView. The address is built from the article in the launching
 * Intent plus the saved user id, font size and night theme. dealLogicBeforeInitView reads the
 * preferences and the Intent and produces url. setContentLayout then picks a day or night layout
 * from nightMode. initView finds the views, attaches the scroll and long-press listeners, and
 * loads url with a cache mode and WebViewClient chosen by whether a network is available. The
 * close button and back key lead to closePage and a right slide opens the discussion page;
 * onDestroy asks the page script to report viewing time before teardown.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.ui.widget.MyScrollView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

public class PaidReportShowActivity extends BaseActivity {

    private final String logTag = "ArticleActivity";
    private ProgressBar errorProgressBar;
    private ProgressBar loadingProgressBar;
    private TextView errorText;
    ImageButton backButton;
    WebView webView;
    MyScrollView scrollView;
    TextView titleText;
    LinearLayout topLayout;
    AppPreferences prefs;
    UnbankDatabaseHelper dbHelper;
    SQLiteDatabase database;
    String docId;
    public String userTag = "sampleuser";
    //服务器端给过来的title
    private String docTitle;
    //服务器端给过来的简介文字
    private String docBrief;
    private String userToken;
    private PhoneArticle article;
    private String folderId;
    private String fromSource;
    private String logFlag;
    private Intent intent;
    private boolean nightMode;
    private String url;
    private LinearLayout loadingLayout;
    private float downX;// 按下时候的x坐标
    private float downY;// 按下时候的y坐标
    private float upX;
    private float upY;
    boolean isActive = true;
    int pageCount = 0;//总页数
    int currentPage = 1;//当前页
    private String imageUrl;

    @Override
    public void DoWithSlidingRight() {
        // A right slide opens the discussion view for this document; docId is only set when an
        // article came in the Intent, so without one this passes null.
        openDiscuss(docId);
    }

    //滚动过程中的比例
    float scrollRatio = 0;
    //表明滑动是否可用
    private boolean scrollEnabled = true;

    /*****************************************************
     * 从详情页返回到 列表页的方法 ，用Android 系统组件管理器的finish()方法
     ****************************************************/
    protected void closePage() {
        // The keyboard is hidden first, while this activity's window still exists.
        hideKeyboard(this);
        finish();
        // Called right after finish so the closing transition uses these slide animations instead
        // of the default one.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }

    /****************************************************
     * 显示正在加载中的方法*****************************************************/
    final void showLoading() {
        // Loading state: the reload layout is hidden and only the progress bar shows;
        // showNetworkError and hideLoading are the other two states of the same pair of views.
        loadingLayout.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /****************************************************
     * 侦测到错误的时候 显示的重新加载的方法*****************************************************/
    final void showNetworkError() {
        // Reverses showLoading: the spinner goes away and the loading layout shows the reload
        // message, with the layout's own progress bar hidden.
        loadingProgressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorProgressBar.setVisibility(View.GONE);
        errorText.setText("网络异常\n请点击页面刷新");
        errorText.setVisibility(View.VISIBLE);
    }

    /****************************************************
     * 隐藏获取数据时候的 proGressBar的方法*****************************************************/
    final void hideLoading() {
        // Both indicators are hidden, leaving only the page content.
        loadingLayout.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * 添加一个句柄 在这个句柄中对应到上面 更新界面的方法
     */
    Handler handler = new PaidReportHandler(this);

    /**
     * 处理自己的逻辑之前一定要初始化以下内容
     */
    @Override
    public void dealLogicBeforeInitView() {
        // Everything read here feeds later steps: nightMode decides the layout in setContentLayout
        // and url is what initView loads, so this must run before both.
        prefs = AppPreferences.getInstance(getApplicationContext());
        userToken = prefs.getUserId();
        nightMode = prefs.isNightTheme();
        // 打开本地数据库
        dbHelper = UnbankDatabaseHelper.getInstance(getApplicationContext());
        database = dbHelper.getWritableDatabase();
        // 接收传过来的参数
        intent = getIntent();

        // Without an Intent nothing here is set, so url stays null.
        if (intent != null) {
            article = (PhoneArticle) intent.getSerializableExtra("article");
            fromSource = intent.getStringExtra("from");
            logFlag = intent.getStringExtra("logflag");

            Logger.info(logTag, fromSource + "dddd");
            if (article != null) {
                // Appending an empty string turns docId and folderId into strings whatever their
                // declared type.
                docId = article.docId + "";
                folderId = article.folderId + "";
                docTitle = article.docTitle;
                docBrief = article.docBrief;
                // Only the first image of the article is kept.
                if (article.images != null && article.images.size() > 0) {
                    imageUrl = article.images.get(0);
                }
                String textStr = null;
                // Maps the saved font size setting to the text size sent in the URL: 1 gives "20",
                // 2 gives "17", 3 gives "15"; any other value leaves textStr null, and it is still
                // passed on.
                switch (prefs.getFontSize()) {
                    case 1:
                        textStr = "20";
                        break;
                    case 2:
                        textStr = "17";
                        break;
                    case 3:
                        textStr = "15";
                        break;
                }
                url = RequestMaker.getInstance().buildArticleUrl(docId, prefs.getUserId(), textStr,
                        logFlag);
                // Night theme adds the nightflag=1 parameter to the built address.
                if (nightMode) {
                    url += "&nightflag=1";
                }
                Logger.info(logTag, "dealLogicBeforeInitView   url    " + url);



            } else {
                // With no article in the Intent the WebView falls back to this fixed address.
                url = "http://www.news.example/";
            }
        }
    }

    /**
     * 处理自己的逻辑之后一定要初始化以下内容
     */
    @Override
    public void dealLogicAfterInitView() {
    }

    /**
     * 进行初始化操作
     */
    @Override
    @SuppressLint("JavascriptInterface")
    public void initView() {
        // 初始化分享的见面
        ShareSDK.initSDK(this);
        // 错误提示页面
        topLayout = (LinearLayout) findViewById(R.id.layoutTop);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        errorProgressBar = (ProgressBar) findViewById(R.id.progressBarError);
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        errorText = (TextView) findViewById(R.id.textError);
        backButton = (ImageButton) findViewById(R.id.btnTopBarExit);
        webView = (WebView) findViewById(R.id.docView);
        scrollView = (MyScrollView) findViewById(R.id.docScroll);
        titleText = (TextView) findViewById(R.id.doc_title);
        scrollView.setOnScrollListener(new ScrollPageListener(this));
        // 添加长按监听
        webView.setOnLongClickListener(new LongClickConsumer(this));
        //检测网络，来决定使用那种方式来加载
        if (!NetUtil.isNetworkAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // 加载网页
            webView.setWebViewClient(new PaidReportWebViewClient(this));
            webView.loadUrl(url);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new PaidReportDocWebViewClient(this));
            webView.loadUrl(url);
        }

        // The dark background matches the night layout chosen in setContentLayout.
        if (nightMode) {
            webView.setBackgroundColor(Color.parseColor("#27292d"));
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only records coordinates: the down point, and on every move or lift the latest point, so
        // upX and upY always hold the most recent position. The event is always handed on to
        // super, so views underneath still receive it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();// 按下时候的x坐标
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getX();
                upY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                upX = ev.getX();
                upY = ev.getY();
                break;
        }

        return super.dispatchTouchEvent(ev);

    }

    /**************************************************************
     * 监听事件处理的地方，将监听事件一个集合放在了一个单独点类里面，在该类中命名了同意的方法 可以当成一个对象进行对应处理
     **************************************************************/
    @Override
    public void onClickEvent(View v) {
        // Only the top bar exit button is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.btnTopBarExit:
                closePage();
                break;
        }
    }

    /**************************************************************
     * 对Back键 进行处理的方法
     **************************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first walks the WebView's own history and consumes the key; only when there
                // is no earlier page is the activity closed, and the key then also reaches the
                // base class.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                closePage();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Runs a script in the page before the base teardown, while the WebView still exists,
        // passing the page's leave() result to getViewTime on the object exposed as jshandler.
        webView.loadUrl("javascript:window.jshandler.getViewTime(leave())");
        super.onDestroy();
    }

    @Override
    public void setContentLayout() {
        // nightMode must already be set by dealLogicBeforeInitView, otherwise the day layout is
        // always chosen.
        if (nightMode) {
            setContentView(R.layout.activity_paidreportshow_night);
        } else {
            setContentView(R.layout.activity_paidreportshow);
        }
    }
}
