/*
 * Shows a report page in a WebView whose address is built from the article in the starting intent,
 * the saved user id, the font-size preference and the night-theme flag. dealLogicBeforeInitView
 * fills url and nightMode, and setContentLayout and initView then read them, so it has to run
 * before both. Touch handling shows and hides the toolbar without consuming any event. The month
 * label opens a dialog of twelve month tags. The back key first walks the WebView history and only
 * then closes the page.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.bean.entity.Tag;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.ui.adapter.TagListAdapter;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.util.ArrayList;

public class FreePaidReportShowActivity extends BaseActivity {
    private final String logTag = "ArticleActivity";
    public String author = "sampleuser";
    private String url;
    private String logFlag;
    private Intent intent;
    private PhoneArticle article;
    private String fromSource;
    AppPreferences prefs;
    SQLiteDatabase database;
    UnbankDatabaseHelper dbHelper;
    WebView webView;
    String docId;
    private String docTitle;
    private String docBrief;
    private String imageUrl;
    private ImageButton backButton;
    private TextView monthButton;
    private String userId;
    private LinearLayout toolbar;
    boolean slideEnabled = true;
    private boolean nightMode;

    /**
     * Reused buffer that getLocationInWindow fills with the toolbar's window x and y; only index 1
     * is read.
     */
    private int[] location = new int[2];
    private ProgressBar progressBar;
    private ProgressBar refreshProgress;
    private TextView errorText;

    LinearLayout contentLayout;
    private LinearLayout contentContainer;

    // Touch positions used to detect taps and vertical drags
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    /**
     * Loading state: the content container is hidden while the main progress bar shows;
     * hideLoading hides both.
     */
    final void showLoading() {
        contentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    ArrayList<Tag> months = new ArrayList<Tag>();
    TagListAdapter monthAdapter;

    /**
     * Error state hides both progress bars and reveals the content container with a message asking
     * the user to tap the page to refresh.
     */
    final void showError() {
        progressBar.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        refreshProgress.setVisibility(View.GONE);
        errorText.setText("网络异常\n请点击页面刷新");
        errorText.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        contentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        ShareSDK.initSDK(this);
        contentLayout = (LinearLayout) findViewById(R.id.layout_article);
        contentContainer = (LinearLayout) findViewById(R.id.lay_article_content_container);
        refreshProgress = (ProgressBar) findViewById(R.id.article_refresh_progress);
        progressBar = (ProgressBar) findViewById(R.id.article_progress);
        errorText = (TextView) findViewById(R.id.tv_article_error);
        backButton = (ImageButton) findViewById(R.id.abs_back);
        monthButton = (TextView) findViewById(R.id.tv_freepaidreport_show_month);
        toolbar = (LinearLayout) findViewById(R.id.lay_freepaidreport_show_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.wv_report_page);
        webView.setOnLongClickListener(new ConsumeLongClickListener(this));
        // Offline, the WebView loads from cache when it can and falls back to the network, with
        // UTF-8 as the default text encoding and a different WebViewClient from the online branch;
        // both branches load the same url.
        if (!NetUtil.isNetworkAvailable(this)) {
            // Offline: prefer cached pages
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.setWebViewClient(new ReportWebViewClient(this));
            webView.loadUrl(url);
        } else {

            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new PageWebViewClient(this));
            webView.loadUrl(url);
        }
        // In night mode the WebView background is set dark to match the night layout chosen in
        // setContentLayout.
        if (nightMode) {
            webView.setBackgroundColor(Color.parseColor("#27292d"));
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records where a gesture starts; every event still goes to super at the end, so the
        // WebView keeps scrolling and clicking normally.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging down shows the toolbar, dragging up hides it
            upX = event.getX();
            upY = event.getY();
            webView.getScrollY();
            // Drags within 10 pixels either way leave the toolbar alone; e.g. down at y=400 and a
            // move to y=415 gives +15 and shows it, while a move to y=385 gives -15 and hides it.
            if ((upY - downY) > 10) {
                toolbar.setVisibility(View.VISIBLE);
            } else if ((upY - downY) < -10) {
                toolbar.setVisibility(View.GONE);
            }
            break;
        case MotionEvent.ACTION_UP:
            // A tap toggles the toolbar; a tap on the toolbar itself keeps it shown
            upX = event.getX();
            upY = event.getY();
            // Only a touch that moved under 5 pixels on both axes counts as a tap, and taps change
            // nothing while offline.
            if (Math.abs(upY - downY) < 5 && Math.abs(upX - downX) < 5) {
                if (NetUtil.isNetworkAvailable(this)) {
                    if (toolbar.getVisibility() == View.VISIBLE) {
                        // Compares the tap's starting y with the toolbar's top edge in the window:
                        // with the toolbar top at 1700, a tap at y=900 hides it, while a tap at
                        // y=1750 lands on the toolbar and leaves it shown.
                        toolbar.getLocationInWindow(location);
                        if (!(downY >= location[1])) {
                            toolbar.setVisibility(View.GONE);
                        }
                    } else {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void dealLogicBeforeInitView() {
        prefs = AppPreferences.getInstance(getApplicationContext());
        userId = prefs.getUserId();
        nightMode = prefs.isNightTheme();
        dbHelper = UnbankDatabaseHelper.getInstance(getApplicationContext());
        database = dbHelper.getWritableDatabase();
        intent = getIntent();
        if (intent != null) {
            // The article extra is optional; without it url falls back to a fixed home address and
            // docId stays null, and with no intent at all url stays null.
            article = (PhoneArticle) intent.getSerializableExtra("article");
            fromSource = intent.getStringExtra("from");
            logFlag = intent.getStringExtra("logflag");
            Logger.log(logTag, fromSource + "dddd");
            if (article != null) {
                // Concatenating with an empty string turns the numeric ids into strings for the
                // URL builder and for openDiscuss.
                docId = article.docId + "";
                folderId = article.folderId + "";
                docTitle = article.docTitle;
                docBrief = article.docBrief;

                // Only the first image is kept, and only when the list has at least one.
                if (article.images != null && article.images.size() > 0)
                    imageUrl = article.images.get(0);
                String fontstyle = null;
                /*
                 * 0 正常（不设置）1 大字 2 中字 3 小字
                 */
                switch (prefs.getFontSize()) {
                case 1:
                    fontstyle = "20";
                    break;
                case 2:
                    fontstyle = "17";
                    break;
                case 3:
                    fontstyle = "15";
                    break;

                default:
                    break;
                }
                url = RequestMaker.getInstance().buildArticleUrl(docId, prefs.getUserId(), fontstyle, logFlag);
                // The night flag is appended after the URL is built, so the page receives both the
                // font style and nightflag=1.
                if (nightMode) {
                    url += "&nightflag=1";
                }
                Logger.log(logTag, "dealLogicBeforeInitView   url    " + url);
            } else 
                url = "http://www.news-portal.example/";
        }
    }


    @Override
    public void setContentLayout() {
        // Night and day use separate layouts, and both need every view id that initView looks up.
        if (nightMode) {
            setContentView(R.layout.activity_freepaidreport_show_night);
        } else {
            setContentView(R.layout.activity_freepaidreport_show);
        }
    }

    @Override
    public void DoWithSlidingRight() {

        // Sliding right passes this article's docId to openDiscuss.
        openDiscuss(docId);
    }

    private void showMonthPicker() {
        final Dialog dialog = new Dialog(this, R.style.ThemeDialogNoFloat);
        View root = View.inflate(this, R.layout.show_monthpick_popwindow, null);
        dialog.setContentView(root);
        GridView month = (GridView) root.findViewById(R.id.gv_month_list);
        TextView selected = (TextView) root.findViewById(R.id.tv_month_selected);
        TextView cancel = (TextView) root.findViewById(R.id.tv_month_cancel);
        ImageView dismiss = (ImageView) root.findViewById(R.id.iv_month_dismiss);
        // The month list is rebuilt each time the dialog opens, so earlier picks are cleared and
        // selectedMonth goes back to 0.
        months.clear();
        selectedMonth = 0;
        months.add(new Tag("1月", false));
        months.add(new Tag("2月", false));
        months.add(new Tag("3月", false));
        months.add(new Tag("4月", false));
        months.add(new Tag("5月", false));
        months.add(new Tag("6月", false));
        months.add(new Tag("7月", false));
        months.add(new Tag("8月", false));
        months.add(new Tag("9月", false));
        months.add(new Tag("10月", false));
        months.add(new Tag("11月", false));
        months.add(new Tag("12月", false));
        
        monthAdapter = new TagListAdapter(months, this);
        month.setAdapter(monthAdapter);
        month.setOnItemClickListener(new TagItemClickListener(this, selected));
        cancel.setOnClickListener(new ReportDialogDismissListener(this, dialog));
        dismiss.setOnClickListener(new ReportDialogCloseListener(this, dialog));
        // Not cancelable, so the back key and outside taps do not close it; closing is left to the
        // listeners on the cancel and dismiss views.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.abs_back:
            closePage();
            break;
        case R.id.tv_freepaidreport_show_month:
            showMonthPicker();
            break;

        default:
            break;
        }

    }

    protected void closePage() {
        // Hides the keyboard before finishing; the transition override follows finish so it sets
        // this page's exit animation.
        hideKeyboard(this);
        finish();
        overridePendingTransition(R.anim.in_leftright, R.anim.out_leftright);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Runs a script call in the loaded page before super.onDestroy, while the WebView still
        // holds that page.
        webView.loadUrl("javascript:window.jshandler.getViewTime(leave())");

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back steps through pages visited inside the WebView; only with no history left does
            // it close the activity, and in that case the key also goes on to super.onKeyDown.
            if (webView.canGoBack()) {
                webView.goBack();
                flag = true;
            } else {
                closePage();
            }
            break;
        }
        return flag ? flag : super.onKeyDown(keyCode, event);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    Handler handler = new FreePaidReportHandler(this);

    /**
     * Reset to 0 each time the month dialog opens.
     */
    double selectedMonth = 0;
	float scrollDistance = 0;
	private boolean firstLoad = true;
	private String folderId;
}
