/*
 * Lists recommended apps in a pull-to-refresh ListView, fetching them from the server page by
 * page. initView finds the views, wires item clicks and the header and footer refresh listeners,
 * and shows the loading state. dealLogicAfterInitView then requests the first page through
 * loadAppList, whose callback receives the mode of the request. A missing network is reported by a
 * message to the handler, and tapping the retry area reloads the current page. A fast rightward
 * swipe anywhere on the screen closes the activity.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.RecommendApp;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.adapter.RecommendAppAdapter;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecommendedApplicationsActivity extends BaseActivity {

    /**
     * 标签
     */
    private final String tag = "RecommendedApplicationsActivity";
    /**
     * 头布局
     */
    private RelativeLayout headerLayout;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 刷新插件
     */
    PullToRefreshView refreshView;
    /**
     * 列表
     */
    ListView appListView;
    /**
     * 适配器
     */
    RecommendAppAdapter appAdapter;
    /**
     * 按下的X坐标
     */
    private float downX;
    /**
     * 按下的Y坐标
     */
    private float downY;
    /**
     * 按下的时间
     */
    private long downTime;
    /**
     * 弹起的时间
     */
    private long upTime;
    /**
     * 持续的时间
     */
    private long durationMs;
    /**
     * 弹起的X坐标
     */
    private float upX;
    /**
     * 弹起的Y坐标
     */
    private float upY;
    /**
     * X轴上的变化
     */
    private float deltaX;
    /**
     * Y轴上的变化
     */
    private float deltaY;
    /**
     * 重试的布局
     */
    private LinearLayout retryLayout;
    /**
     * 加载的布局
     */
    private LinearLayout loadingContainer;
    /**
     * 加载的进度条
     */
    private ProgressBar loadingBar;
    /**
     * 加载状态的文字
     */
    private TextView statusText;
    /**
     * 列表
     */
    List<RecommendApp> appList = new ArrayList<RecommendApp>();
    /**
     * 当前的页码
     */
    int currentPage = 1;
    /**
     * 刷新的模式
     */
    private final int MODE_REFRESH = 0;
    /**
     * 加载更多的模式
     */
    private final int MODE_LOAD_MORE = 1;

    /**************************************************************
     * 方法名：loadAppList 在 dealLogicAfterInitView()和 onClickEvent
     * 方法中(第二个case里面)被调用
     **************************************************************/
    final void loadAppList(int pageNo, int mode) {
        // Without a connection no request is made and message 1 goes to the handler instead.
        // Otherwise the page number goes into the request as a string, and the mode travels with
        // the callback so it knows which kind of load asked for the data.
        if (!NetUtil.isNetworkAvailable(this)) {
            //如果没有网络，直接显示加载失败
            handler.sendEmptyMessage(1);

        } else {//有网络取载入数据
            // 根据pageNo 生成请求接口
            ServerRequest newsReq = RequestMaker.getInstance().getMoreApps(
                    pageNo + "");
            // 根据上面的处理方法和回掉函数 请求网络，获取网络内容
            getNetWorkDate(newsReq, new RecommendedAppsCallback(this, mode));
        }
    }

    // 获取当前时间的方法
    @SuppressLint("SimpleDateFormat")
    final String currentTimeText() {
        // Formats the current time as year-month-day, an underscore, then 24-hour
        // hours:minutes:seconds; a new formatter is made on each call.
        Date d = new Date(System.currentTimeMillis());
        // 设置要获取到什么样的时间  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        // 获取String类型的时间  
        String createdAt = sdf.format(d);
        return createdAt;
    }

    /** 处理消息的句柄 */
    @SuppressLint("HandlerLeak")
    Handler handler = new RecommendedAppsHandler(this);

    /**************************************************************
     * 下面的是loadAppList方法用到的方法
     **************************************************************/
    // 1-1 显示正在加载中的方法
    private void showLoading() {
        // Loading state: container, spinner and the loading text are all shown.
        loadingContainer.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        statusText.setText("加载中.....");
        statusText.setVisibility(View.VISIBLE);
    }

    // 1-2 侦测到错误的时候 显示的重新加载的方法
    final void showNetworkError() {
        // The error state reuses the same container and text view, hiding only the spinner and
        // switching the text to the tap-to-reload message.
        loadingContainer.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        statusText.setText("网络异常\n请点击页面刷新");
        statusText.setVisibility(View.VISIBLE);
    }

    // 1-3 隐藏加载等待条的方法
    final void hideLoading() {
        // Hiding the container hides the spinner and text inside it as well.
        loadingContainer.setVisibility(View.GONE);
    }

    /** 右滑返回在dispatchTouchEvent中处理，这里不需要处理 */
    @Override
    public void DoWithSlidingRight() {

    }

    /** 处理自己的逻辑之后初始化以下内容 */
    @Override
    public void dealLogicAfterInitView() {
        // 载入列表
        loadAppList(currentPage, MODE_REFRESH);
    }

    /** 处理自己的逻辑之前一定要初始化以下内容 */
    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipe-back is detected here rather than in DoWithSlidingRight. The down point and time
        // are saved, and each move is measured against them. The finger must have moved right, the
        // horizontal travel must beat the vertical by more than 50 px and exceed 120 px, and the
        // speed deltaX*1000/durationMs must exceed 1000 px per second.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // -------主要代码，就是这焦到按下的点X轴和Y轴的位置
                downX = ev.getX();
                downY = ev.getY();
                downTime = System.currentTimeMillis();
                Logger.debug(tag, "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                // -------主要代码，就是这焦到滑动完成以后结束点的X轴和Y轴的位置
                upX = ev.getX();
                upY = ev.getY();
                upTime = System.currentTimeMillis();
                deltaX = Math.abs(upX - downX);
                deltaY = Math.abs(downY - upY);
                durationMs = upTime - downTime;// 设置时间
                Logger.debug(tag, "ACTION_UP");
                // Example: down at x=100, a move at x=300 after 150 ms with 20 px of vertical
                // drift gives 200 > 70, 200 > 120 and about 1333 px/s, so exitActivity runs. The
                // speed is float arithmetic, so a zero duration gives infinity rather than an
                // exception and passes the speed test.
                if (upX - downX > 0) {// 向右滑动
                    if (deltaY + 50 < deltaX) {
                        Logger.debug(tag, "dX=" + deltaX + "  v="
                                + Math.abs(deltaX * 1000 / durationMs) + "  dTime" + durationMs + "  startTime="
                                + downTime + "  endTime=" + upTime);
                        // >120是防止误操作
                        // v是动滑动的速度 必须快于1000的速度滑动
                        if (deltaX > 120 && Math.abs(deltaX * 1000 / durationMs) > 1000) {
                            // 速度为1000 比较合适一些，当然如果用户需要把这个放的再大一点也可以
                            Logger.debug(tag, "turnToBack啊");
                            // The test runs on every move, so this fires while the finger is still
                            // down, not on lift.
                            exitActivity();
                        }
                    }
                }
                break;
        }
        // Events always continue to super, so the list and refresh view still scroll during a
        // swipe.
        return super.dispatchTouchEvent(ev);
    }

    /** 进行初始化操作 */
    @Override
    public void initView() {
        // 初始化加入任何的控件
        retryLayout = (LinearLayout) findViewById(R.id.layoutTop);
        loadingContainer = (LinearLayout) findViewById(R.id.layout_loading);
        loadingBar = (ProgressBar) findViewById(R.id.progressBarError);
        statusText = (TextView) findViewById(R.id.textError);
        headerLayout = (RelativeLayout) findViewById(R.id.spendLayoutTop);
        titleView = (TextView) findViewById(R.id.textViewTopBarTitle);
        refreshView = (PullToRefreshView) findViewById(R.id.recommend_app_refresh_view);
        appListView = (ListView) findViewById(R.id.recommend_apps_list);
        appListView.setOnItemClickListener(new RecommendedAppClickListener(this));
        refreshView.setOnHeaderRefreshListener(new RecommendedAppsHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new RecommendedAppsFooterLoadListener(this));
        // The top layout doubles as the retry area; its id is handled in onClickEvent.
        retryLayout.setOnClickListener(this);
        // The loading state is visible before the first request, which dealLogicAfterInitView
        // starts.
        showLoading();
    }

    /** 对监听事件的集合处理 */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnTopBarExit:
                exitActivity();
                break;
            // Retry shows the loading state again and re-requests currentPage in refresh mode.
            case R.id.layoutTop:
                showLoading();
                loadAppList(currentPage, MODE_REFRESH);
                break;
        }
    }

    @Override
    public void setContentLayout() {
        // 将contentView 替换成自己layout文件对应的xml文件id
        AppPreferences prefs = AppPreferences
                .getInstance(this.getApplicationContext());
        // Reads the theme directly because this activity keeps no preference fields.
        if (!prefs.isNightTheme()) {
            setContentView(R.layout.activity_recommended_apps);
        } else {
            setContentView(R.layout.activity_recommended_apps_night);
        }

    }

}
