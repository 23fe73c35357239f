/*
 * Search panel fragment: saveAndSearch stores the keyword in history and calls requestArticles to
 * ask the server for a page of articles, and SearchHandler then switches the views by message
 * code. Each listener is given this fragment, and SearchKeyListener and SearchHandler work
 * directly on its package fields such as keyword, pageIndex, articleList and historyItems.
 * onCreate must run before the views are used, since it creates articleList and opens the
 * database. initData must run before onCreateView, because applyTheme reads themePrefs, which only
 * initData sets.
 */
package com.zenberex.unbank.ui.paidreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.History;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.store.HistoryLogic;
import com.zenberex.unbank.ui.adapter.HistoryAdapter;
import com.zenberex.unbank.ui.adapter.SearchResultAdapter;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;
import com.zenberex.unbank.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

// 搜索面板
@SuppressLint({ "ValidFragment", "HandlerLeak" })
public class SearchFragment extends BaseFragment implements View.OnClickListener
{
	// Inflated once and reused on later onCreateView calls, so bindViews, loadHistory and
	// bindListeners run only for the first view.
	private View rootView;

	private RelativeLayout searchBarContainer;

	private RelativeLayout searchBar;

	// Passed as the category filter on every new search; a null value is forwarded as it is.
	public String categoryId;

	private boolean nightMode;
	private AppPreferences themePrefs;

	// 加载进度控件
	private LinearLayout loadingLayout;
	private FrameLayout contentLayout;
	private ProgressBar loadingProgress;
	private TextView loadingText;
	ImageView emptyView;

	ListView resultList;
	private ImageView searchButton;
	EditText searchEdit;
	ImageView clearButton;
	TextView clearHistoryButton;

	private LinearLayout searchAction;
	ListView historyList;

	protected SoftApplication app;
	// Static, so every instance shares the window manager of the activity that last ran onCreate.
	static WindowManager windowManager;

	// Bundle key that onCreate reads the initial keyword from.
	public final static String RESOURCE_CONTENT_KEY = "SearchFragment:Content";
	int clickedPosition;
	private final int stateIdle = 0;
	private final int stateBusy = 1;
	private String userId;
	private AppPreferences prefs;
	// Writable handle opened in onCreate and used by onResume to look up the read state of each
	// article.
	SQLiteDatabase database;
	private UpdateReceiver themeReceiver;
	private HistoryLogic historyDao;
	UnbankDatabaseHelper databaseManager;

	// Mirrors the stored history in stored order; saveAndSearch uses an index in this list to
	// remove the matching stored entry, and it refills this same object so the adapter built on it
	// sees the change.
	List<History> historyItems;
	// Keyword put back into the edit box whenever the panel or the edit box is shown; it is set
	// only from onCreate's bundle.
	String savedKeyword;
	// Trimmed text of the latest search, written by the search image, the action bar and the ENTER
	// key before each new search.
	String keyword;
	// Page to request; each new search resets it to 1 before calling saveAndSearch.
	int pageIndex = 1;
	// Current result rows; cleared before each new search, and while empty, requestArticles shows
	// the loading view.
	List<PhoneArticle> articleList;

	PullToRefreshView refreshView;
	HistoryAdapter historyAdapter;
	SearchResultAdapter resultAdapter;

	int clickCount = 0;
	int totalCount = 0;
	int pageCount = 1;

	boolean matchesHistory = true;

	// Created with no looper argument, so it is bound to the looper of the thread that builds the
	// fragment, and its messages update the views on that thread.
	Handler handler = new SearchHandler(this);

	private void bindViews()
	{
		searchAction = (LinearLayout) rootView.findViewById(R.id.search_action);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.progress_layout);
		loadingProgress = (ProgressBar) rootView.findViewById(R.id.progress);
		loadingText = (TextView) rootView.findViewById(R.id.progress_txt);

		contentLayout = (FrameLayout) rootView.findViewById(R.id.search_body);
		searchBarContainer = (RelativeLayout) rootView.findViewById(R.id.search_bar_container);
		searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
		clearButton = (ImageView) rootView.findViewById(R.id.clear_edit_img);
		searchButton = (ImageView) rootView.findViewById(R.id.search_img);
		searchBar = (RelativeLayout) rootView.findViewById(R.id.search_bar);
		emptyView = (ImageView) rootView.findViewById(R.id.empty_img);
		historyList = (ListView) rootView.findViewById(R.id.history_list);
		clearHistoryButton = (TextView) rootView.findViewById(R.id.clear_history_txt);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pulltorefresh_view);
		resultList = (ListView) rootView.findViewById(R.id.result_list);

		searchAction.setOnClickListener(this);
		// The loading layout starts hidden until a search begins.
		hideLoading();
	}

	// Loads all stored keywords and builds the history adapter over that list; an IOException from
	// readAll leaves historyItems and historyAdapter unset.
	private void loadHistory() throws IOException {
		historyDao = new HistoryLogic(getActivity());

		historyItems = historyDao.readAll();
		Logger.v("SearchFragment", "mHistory   " + this.historyItems);
		// 搜索历史集合加载到ListView中
		historyAdapter = new HistoryAdapter(getActivity(), historyItems, historyDao);
		historyList.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
	}

	// Wires input, click and list listeners, each given this fragment.
	private void bindListeners()
	{
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.setOnFocusChangeListener(new SearchEditFocusListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		searchEdit.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
		refreshView.setOnFooterRefreshListener(new LoadMoreListener(this));

		resultList.setOnItemClickListener(new ArticleItemClickListener(this));
	}

	// 显示加载进度
	private void showLoading()
	{
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		loadingText.setText("加载中.....");
		loadingText.setVisibility(View.VISIBLE);
	}

	// 显示网络错误
	final void showNetworkError()
	{
		loadingLayout.setVisibility(View.VISIBLE);
		// Keeps the loading layout visible but hides the spinner, so only the error text shows.
		loadingProgress.setVisibility(View.GONE);
		loadingText.setText("网络异常\n请点击页面刷新");
		loadingText.setVisibility(View.VISIBLE);
	}

	// 隐藏加载进度
	final void hideLoading()
	{
		loadingLayout.setVisibility(View.GONE);
	}

	// Records keyWord in history, then requests the given page. Example: with history [a, b, c]
	// and keyWord b, the loop finds index 1, removeAt(1) drops the stored b and add stores b
	// again, so it is kept only once. An empty keyWord only shows a toast and sends no request.
	void saveAndSearch(String keyWord, int pageIndex, int searchSource, String categoryId, String keywordType)
	{
		// 搜索关键字不为空
		if (StringUtil.isNotEmpty(keyWord)) {
            // 搜索历史
            Logger.v("SearchFragment", "  搜索按钮点击时        mHistory   " + historyItems);
            if (historyItems.size() > 0) {
                boolean isContains = false;
                int isContainsPosition = 0;
                // 遍历搜索历史记录集合，判断是否包含当前搜索关键字
                for (int i = 0; i < historyItems.size(); ++i) {
                    // The loop does not stop at the first match, so if the list held a word twice,
                    // the last matching index would be removed.
                    if (historyItems.get(i).word.equals(keyWord)) {
                        isContains = true;
                        isContainsPosition = i;
                        Logger.d("SearchFragment", "已有关键词position=" + i);
                    }
                }
                try {
                    if (isContains) {
                        // 若历史关键词存在，则先删除数据库
                        historyDao.removeAt(isContainsPosition);
                        // 再防到数据库最前面
                        historyDao.add(keyWord);
                    } else {
                        Logger.d("SearchFragment", keyWord + "     ====================    " + historyItems.toString());
                        historyDao.add(keyWord);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Logger.d("SearchFragment", "-----mHistory.size() = 0------");
                    historyDao.add(keyWord);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 发送文章列表网络请求
            if (categoryId != null) {
                // pageIndex is sent as a decimal string, for example 2 becomes "2".
                requestArticles(keyWord, pageIndex + "", categoryId, searchSource, keywordType);
            } else {
                requestArticles(keyWord, pageIndex + "", null, searchSource, keywordType);
            }

            // Reloads history after the add, so historyItems matches the store order that the next
            // removeAt index relies on; a failed read leaves the old entries in place.
            try {
                List<History> storedHistory = historyDao.readAll();
                // Cleared and refilled instead of reassigned, which keeps the same list object
                // that was passed to HistoryAdapter.
                historyItems.clear();
                for (int i = 0; i < storedHistory.size(); i++) {
                    History history = storedHistory.get(i);
                    historyItems.add(history);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "请输入查询条件！", Toast.LENGTH_SHORT).show();
        }
	}

	// Forwards every argument to saveAndSearch unchanged.
	void getData(String keyWord, int pageIndex, int searchSource, String categoryId, String keywordType) { saveAndSearch(keyWord, pageIndex, searchSource, categoryId, keywordType); }

	@Override
	public void initView()
	{
	}

	// 显示搜索界面
	public void showSearchPanel()
	{
		// 把原始的关键字显示在搜索框中
		if (savedKeyword != null)
		{
			searchEdit.setText(savedKeyword);
		}

		// 显示搜索历史记录,隐藏搜索结果列表
		if (historyItems.size() > 0)
		{
			// The history view replaces the results and the empty image only when there is
			// something to list; with an empty history the other views keep their current
			// visibility.
			emptyView.setVisibility(View.GONE);
			refreshView.setVisibility(View.GONE);
			historyList.setVisibility(View.VISIBLE);
			Logger.v("SearchFragment", "  mHistory  " + historyItems);
			historyAdapter.notifyDataSetChanged();
			// 清除按钮显示
			clearHistoryButton.setVisibility(View.VISIBLE);
		}
		else
		{
			clearHistoryButton.setVisibility(View.GONE);
		}

		// 获取焦点显示键盘
		focusAndShowKeyboard(getActivity(), searchEdit);
	}

	// 清空搜索面板
	public void clearSearchPanel()
	{
		// Hides every result and history view and empties the box; savedKeyword is kept, so
		// showing the panel again restores it.
		refreshView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		historyList.setVisibility(View.GONE);
		// 清除按钮隐藏
		clearHistoryButton.setVisibility(View.GONE);
		searchEdit.setText("");
	}

	public void refreshResults()
	{
		// SearchHandler creates the adapter on the first non-empty result; before that there is
		// nothing to refresh.
		if (resultAdapter != null)
		{
			resultAdapter.notifyDataSetChanged();
		}
	}

	public void applyTheme()
	{
		// Reads the theme flag on each call; themePrefs is set only in initData, which must have
		// run first.
		nightMode = themePrefs.isNightTheme();

		if (nightMode)
		{
			contentLayout.setBackgroundColor(Color.parseColor("#323232"));
			searchBarContainer.setBackgroundColor(Color.parseColor("#323232"));
			searchEdit.setTextColor(Color.parseColor("#464646"));
			searchEdit.setHintTextColor(Color.parseColor("#464646"));
			clearButton.setBackgroundResource(R.drawable.clear_edit_night);
			searchButton.setBackgroundResource(R.drawable.search_img_night);
			searchBar.setBackgroundResource(R.drawable.search_bar_night);
			searchAction.setBackgroundResource(R.drawable.navigation_bar_bg_night);
			loadingText.setTextColor(Color.parseColor("#6a7481"));
			// getResources needs the fragment attached to an activity, so the divider drawable is
			// swapped only while the fragment is added; the divider height is set either way.
			if (isAdded())
			{
				resultList.setDivider(getResources().getDrawable(R.color.night_divider_line));
			}
			resultList.setDividerHeight(1);
		}
		else
		{
			contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			searchBarContainer.setBackgroundColor(Color.parseColor("#eeeeee"));
			searchEdit.setTextColor(Color.parseColor("#a0a0a0"));
			searchEdit.setHintTextColor(Color.parseColor("#a0a0a0"));
			searchEdit.setHint("搜索精彩内容");
			clearButton.setBackgroundResource(R.drawable.clear_edit);
			searchButton.setBackgroundResource(R.drawable.search_img);
			searchBar.setBackgroundResource(R.drawable.search_bar);
			searchAction.setBackgroundResource(R.drawable.navigation_bar_bg);
			loadingText.setTextColor(Color.parseColor("#000000"));
			if (isAdded())
			{
				resultList.setDivider(getResources().getDrawable(R.color.greyish_gray));
			}
			resultList.setDividerHeight(1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Later calls reuse the first view, so history is not reloaded and listeners are not bound
		// twice; only the theme is reapplied.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_search_container, container, false);
			bindViews();
			try {
				// On IOException the view still gets its listeners, but historyItems and
				// historyAdapter stay null.
				loadHistory();
			} catch (IOException e) {
				e.printStackTrace();
			}
			bindListeners();
		}
		applyTheme();
		return rootView;
	}

	// Focuses the box at once and places the cursor at the start, but shows the keyboard only
	// after a 500 ms Timer delay, on the Timer's own thread, through ShowKeyboardTask.
	protected void focusAndShowKeyboard(final Activity activity, final EditText editText)
	{
		// EditText获取焦点
		Logger.i("SearchFragment", "wo執行了");
		editText.requestFocus();
		editText.setSelection(0);// 将光标移至开头
		/**
		 * 显示键盘
		 */
		try
		{
			Timer timer = new Timer();
			timer.schedule(new ShowKeyboardTask(this, editText), 500);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 发送文章网络请求
	public void requestArticles(String keyword, String pageIndex, String categoryId, int searchSource, String keyWordType)
	{
		// 隐藏历史记录
		historyList.setVisibility(View.GONE);
		// 隐藏无搜索结果图片
		emptyView.setVisibility(View.GONE);

		// Loading shows only when no rows are on screen, so a new search, which clears articleList
		// first, shows it, while a further page keeps the current rows visible.
		if (articleList == null || articleList.size() == 0)
		{
			showLoading();
		}

		// 判断网络是否可用
		if (!NetUtil.isNetworkAvailable(getActivity()))
		{
			// 注意，这里加载是网络异常，不是无数据
			handler.sendEmptyMessage(3);
		}
		else
		{
			// 请求服务器获取文章列表
			ServerRequest serverRequest = RequestMaker.getInstance().searchArticle(userId, keyword, pageIndex, categoryId, keyWordType);
			// ArticlesCallback2 receives this fragment and searchSource to handle the reply.
			app.requestNetWork(serverRequest, new ArticlesCallback2(this, searchSource));
		}
	}

	// Hides the keyboard using the activity's focused view; if no view has focus, getCurrentFocus
	// returns null, and the exception is caught and printed, leaving the keyboard as it is.
	protected void hideKeyboard(final Activity activity)
	{
		try
		{
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle argument)
	{
		// Runs before super.onCreate and needs getActivity to be non-null, so the fragment must
		// already be attached.
		databaseManager = UnbankDatabaseHelper.getInstance(getActivity());
		database = databaseManager.getWritableDatabase();
		prefs = AppPreferences.getInstance(getActivity().getApplicationContext());
		userId = prefs.getUserId();
		app = (SoftApplication) getActivity().getApplicationContext();
		windowManager = getActivity().getWindowManager();
		// Only the creation bundle under RESOURCE_CONTENT_KEY seeds savedKeyword.
		if (argument != null && argument.containsKey(RESOURCE_CONTENT_KEY))
		{
			savedKeyword = argument.getString(RESOURCE_CONTENT_KEY);
		}
		// articleList is created here. requestArticles, onResume() and the listeners all assume it is not
		// null.
		articleList = new ArrayList<PhoneArticle>();
		super.onCreate(argument);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Saves the current box text under "KEY_CONTENT"; this needs the view to exist, since
		// searchEdit is set in bindViews.
		outState.putString("KEY_CONTENT", searchEdit.getText().toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		// 更新文章的已读状态
		for (PhoneArticle article : articleList)
		{
			// Rechecks each article's read flag against the database, so rows opened since the
			// last visit show as read once the adapter refreshes.
			article.readed = databaseManager.hasReadedArticle(database, article.docId);
		}
		if (resultAdapter != null)
		{
			resultAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		// Undoes the registration made in initData.
		unregister(themeReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.search_edit:
			// clickCount only feeds this log line.
			Logger.v("SearchFragment", "  search_edit  " + clickCount++);
			// Same history display as showSearchPanel, but without requesting focus or the
			// keyboard.
			if (savedKeyword != null)
			{
				searchEdit.setText(savedKeyword);
			}

			if (historyItems.size() > 0)
			{
				emptyView.setVisibility(View.GONE);
				refreshView.setVisibility(View.GONE);
				historyList.setVisibility(View.VISIBLE);
				Logger.v("SearchFragment", "  mHistory  " + historyItems);
				historyAdapter.notifyDataSetChanged();
				clearHistoryButton.setVisibility(View.VISIBLE);
			}
			else
			{
				clearHistoryButton.setVisibility(View.GONE);
			}
			break;
		case R.id.clear_edit_img:
			// 搜索框内容清空
			searchEdit.setText("");
			// With a savedKeyword the box is refilled right after being emptied, so clearing
			// removes the text only when no keyword was saved.
			if (savedKeyword != null)
			{
				searchEdit.setText(savedKeyword);
			}

			if (historyItems.size() > 0)
			{
				emptyView.setVisibility(View.GONE);
				refreshView.setVisibility(View.GONE);
				historyList.setVisibility(View.VISIBLE);
				Logger.v("SearchFragment", "  mHistory  " + historyItems);
				historyAdapter.notifyDataSetChanged();
				clearHistoryButton.setVisibility(View.VISIBLE);
			}
			else
			{
				clearHistoryButton.setVisibility(View.GONE);
			}

			// 获取焦点显示键盘
			focusAndShowKeyboard(getActivity(), searchEdit);
			break;

		case R.id.search_img:
			// 获取搜索字符串
			keyword = searchEdit.getText().toString().trim();
			// 校验搜索字符串是否为空
			if (!StringUtil.isEmpty(keyword))
			{
				// A new search drops the old rows and restarts at page 1, with source 0 and
				// keyword type "1", the same values the action bar and the ENTER key use.
				articleList.clear();
				pageIndex = 1;//重置页码
				saveAndSearch(keyword, pageIndex, 0, categoryId, "1");
				clearHistoryButton.setVisibility(View.GONE);
				hideKeyboard(getActivity());
			}
			else
			{
				Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.search_action:
			// Unlike the search image, this shows the loading view before the keyword is checked.
			showLoading();
			keyword = searchEdit.getText().toString().trim();
			if (!StringUtil.isEmpty(keyword))
			{
				articleList.clear();
				pageIndex = 1;
				saveAndSearch(keyword, pageIndex, 0, categoryId, "1");
				clearHistoryButton.setVisibility(View.GONE);
				hideKeyboard(getActivity());
			}
			else
			{
				Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
			}
			break;

		// 清空历史
		case R.id.clear_history_txt:
			// If clear throws, historyItems keeps its entries, yet the adapter is still notified
			// and the clear button hidden.
			try
			{
				// 清空数据库历史记录
				historyDao.clear();
				// 清空集合
				historyItems.clear();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// 更新界面
			historyAdapter.notifyDataSetChanged();
			// 按钮隐藏
			clearHistoryButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData()
	{
		themePrefs = AppPreferences.getInstance(getActivity());
		themeReceiver = new UpdateReceiver(this);
		// Listens for the "SwitchTheme" action at the highest priority, Integer.MAX_VALUE, so an
		// ordered broadcast reaches this receiver before lower-priority ones.
		IntentFilter filter = new IntentFilter("SwitchTheme");
		filter.setPriority(Integer.MAX_VALUE);
		getActivity().registerReceiver(themeReceiver, filter);
	}
}
