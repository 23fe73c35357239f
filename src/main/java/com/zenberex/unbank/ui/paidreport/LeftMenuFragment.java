/*
 * Side navigation menu that shows five fixed entries with day or night icons and reports taps to
 * the host activity through OnLeftMenuListener. The view is built once in onCreateView, which also
 * registers LeftMenuReceiver for the SwitchTheme broadcast so that a theme change rebuilds the
 * entries. onDestroy unregisters that receiver. selectedIndex tracks the highlighted entry and is
 * saved under the curChoice key.
 */
package com.zenberex.unbank.ui.paidreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.LeftMenuItem;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.ui.adapter.LeftMenuAdapter;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 左边导航栏
 */
@SuppressLint("ValidFragment")
public class LeftMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private View rootView;
	private ListView listView;
	private List<LeftMenuItem> items;	// 列表的数据
	private LeftMenuAdapter adapter;
	private OnLeftMenuListener listener;
	private LinearLayout menuLayout;
	/**
	 * This is registered in onCreateView and released in onDestroy, and it stays null if no view
	 * was ever created.
	 */
	private LeftMenuReceiver themeReceiver;

	private static final String TAG = "LeftMenuFragment";
	private int searchIndex;
	/**
	 * A position in items, from 0 to 4. Only positions 0 and 1 move the adapter's highlight.
	 */
	int selectedIndex = 0;	// 默认被点击的item

	/**
	 * Left empty, because BaseFragment calls this from onCreate before any view exists; the data
	 * is built in setupList instead.
	 */
	@Override
	public void initData() {

	}

	private void setupList() {
		menuLayout = (LinearLayout) rootView.findViewById(R.id.menuLayout);
		listView = (ListView) rootView.findViewById(R.id.lvInfo);
		items = new ArrayList<>();
		// Entry ids run from 1 to 5 in list order. Home, search and shop carry distinct off and on
		// icons, while the last two use one icon for both states.
		LeftMenuItem homeItem = new LeftMenuItem(1, R.drawable.img_leftmenu_home_off, R.drawable.img_leftmenu_home_on, 5);
		items.add(homeItem);
		LeftMenuItem searchItem = new LeftMenuItem(2, R.drawable.img_leftmenu_search_off, R.drawable.img_leftmenu_search_on, 5);
		items.add(searchItem);
		LeftMenuItem shopItem = new LeftMenuItem(3, R.drawable.img_leftmenu_shop_off, R.drawable.img_leftmenu_shop_on, 5);
		items.add(shopItem);
		LeftMenuItem onlineItem = new LeftMenuItem(4, R.drawable.img_leftmenu_online, R.drawable.img_leftmenu_online, 5);
		items.add(onlineItem);
		LeftMenuItem payItem = new LeftMenuItem(5, R.drawable.img_leftmenu_pay, R.drawable.img_leftmenu_pay, 5);
		items.add(payItem);
		adapter = new LeftMenuAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// 设置默认选中item(检查位置)
		adapter.setSelectedIndex(selectedIndex);

		listView.setDivider(getResources().getDrawable(R.drawable.img_leftmenu_line));
		listView.setSelector(R.drawable.bg_leftmenu_choose);
		listView.setOnItemClickListener(this);
	}

	// 夜间模式下的主题
	final void applyNightTheme() {
		menuLayout.setBackgroundColor(Color.parseColor("#1f4363"));	// 设置夜间颜色
		items.clear();	// 清空集合
		LeftMenuItem homeItem = new LeftMenuItem(1, R.drawable.night_img_leftmenu_home_off, R.drawable.night_img_leftmenu_home_off, 5);
		items.add(homeItem);
		LeftMenuItem searchItem = new LeftMenuItem(2, R.drawable.night_img_leftmenu_search_off, R.drawable.night_img_leftmenu_search_off, 5);
		items.add(searchItem);
		LeftMenuItem shopItem = new LeftMenuItem(3, R.drawable.night_img_leftmenu_shop_off, R.drawable.night_img_leftmenu_shop_off, 5);
		items.add(shopItem);
		LeftMenuItem onlineItem = new LeftMenuItem(4, R.drawable.night_img_leftmenu_online, R.drawable.night_img_leftmenu_online, 5);
		items.add(onlineItem);
		LeftMenuItem payItem = new LeftMenuItem(5, R.drawable.night_img_leftmenu_pay, R.drawable.night_img_leftmenu_pay, 5);
		items.add(payItem);
		listView.setDivider(getResources().getDrawable(R.drawable.night_img_leftmenu_line));
		listView.setSelector(R.drawable.night_bg_leftmenu_choose);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	// 日间模式下的主题
	final void applyDayTheme() {
		menuLayout.setBackgroundColor(Color.parseColor("#d2e2ee"));
		// 先清空数据，然后重新插入相应的图片资源(不同主题的资源都有相应的命名)
		items.clear();
		LeftMenuItem homeItem = new LeftMenuItem(1, R.drawable.img_leftmenu_home_off, R.drawable.img_leftmenu_home_on, 5);
		items.add(homeItem);
		LeftMenuItem searchItem = new LeftMenuItem(2, R.drawable.img_leftmenu_search_off, R.drawable.img_leftmenu_search_on, 5);
		items.add(searchItem);
		LeftMenuItem shopItem = new LeftMenuItem(3, R.drawable.img_leftmenu_shop_off, R.drawable.img_leftmenu_shop_on, 5);
		items.add(shopItem);
		LeftMenuItem onlineItem = new LeftMenuItem(4, R.drawable.img_leftmenu_online, R.drawable.img_leftmenu_online, 5);
		items.add(onlineItem);
		LeftMenuItem payItem = new LeftMenuItem(5, R.drawable.img_leftmenu_pay, R.drawable.img_leftmenu_pay, 5);
		items.add(payItem);
		listView.setDivider(getResources().getDrawable(R.drawable.img_leftmenu_line));
		listView.setSelector(R.drawable.bg_leftmenu_choose);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initView() {

	}

	// 填充并启动Fragment的布局
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept in a field, so a later call reuses it and the receiver is registered
		// only once per fragment instance.
		if (rootView == null) {
			// OnCreateView 回调中创建和返回此 Fragment 的 视图层次结构
			rootView = inflater.inflate(R.layout.left_menu, container, false); // 将Fragment的布局文件填充进来
			app = (SoftApplication) getActivity().getApplicationContext();
			setupList();

			// 注册接收器接收主题切换的广播
			themeReceiver = new LeftMenuReceiver(LeftMenuFragment.this);
			IntentFilter filter = new IntentFilter("SwitchTheme");
			// The maximum priority makes this receiver run before others for the same ordered
			// broadcast.
			filter.setPriority(Integer.MAX_VALUE);
			getActivity().registerReceiver(themeReceiver, filter);

			// setupList has already applied the day look, so only the night preference needs
			// action here.
			if (AppPreferences.getInstance(getActivity()).isNightTheme()) {  // 判断是否为夜间模式
				applyNightTheme();
			}
		}
		return rootView;
	}

	/**
	 * 回调方法，绑定回调接口
	 */
	@Override
	public void onAttach(Activity activity) {	// 执行父Activity绑定时需要的操作
		super.onAttach(activity);
		// The host activity must implement OnLeftMenuListener, or this cast throws
		// ClassCastException.
		listener = (OnLeftMenuListener) activity;
	}

	/**
	 * 回调函数，对保存的状态进行恢复
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			// Restore last state for checked position.
			selectedIndex = savedInstanceState.getInt("curChoice", 0);
		}
	}

	// 如有搜索结果，显示搜索结果
	public void setSearchMode(boolean isSearchMode) {
		// Search mode forces the highlight to position 1, the search entry. Passing false changes
		// nothing.
		if (isSearchMode) {
			searchIndex = 1;
			Logger.debug(TAG, "search   " + selectedIndex);
			selectedIndex = searchIndex;	// 较正索引
			adapter.setSelectedIndex(searchIndex);
			adapter.notifyDataSetChanged();
			Logger.debug(TAG, "search   nnn    " + selectedIndex);
		}
	}

	/**
	 * 保存当前选中的位置
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("curChoice", selectedIndex);
	}

	/**
	 * 点击item事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedIndex = position;	// 点击的item赋值给选中的item
		Logger.info(TAG, "mCurCheckPosition   1   " + selectedIndex);
		listView.setItemChecked(position, true);	// 显示被选中的选项
		Logger.info(TAG, "mCurCheckPosition   2   " + selectedIndex);
		// Positions 0 and 1 (home and search) become the highlighted entry. Taps on the other
		// three leave the highlight where it was but are still reported.
		if (position < 2) {
			adapter.setSelectedIndex(position);
			adapter.notifyDataSetChanged();
		}
		// The listener receives the item itself, whose id identifies the entry.
		listener.onMenuItemSelected(items.get(position));
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered through BaseFragment, which skips the call when
		// onCreateView never ran.
		unregister(themeReceiver);
		super.onDestroy();
	}

}
