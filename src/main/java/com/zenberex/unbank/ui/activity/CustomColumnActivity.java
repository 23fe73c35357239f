/*
 * Lets the user choose and order the app's columns in two grids. Selected columns come from the
 * local database. Unselected ones come from the server through ModuleCallback when a network is
 * available, and from the database otherwise. Tapping an item moves it to the other grid. On
 * leaving, by the back key or exitActivity, both database tables are rewritten from the lists and
 * the selected folder ids are sent to the server.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.adapter.ColumnOrderAdapter;
import com.zenberex.unbank.ui.adapter.FolderAdapter;
import com.zenberex.unbank.ui.widget.DragGridView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;
import com.zenberex.unbank.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:栏目定制界面
 */
@SuppressLint({"ValidFragment", "HandlerLeak"})
public class CustomColumnActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Override
	public void setContentLayout() {
		if (nightMode) {
			setContentView(R.layout.night_activity_column_custom);
		} else {
			setContentView(R.layout.activity_column_custom);
		}
	}

	/******
	 * 00、初始化数据
	 ******/

	UnbankDatabaseHelper dbManager;
	SQLiteDatabase database;
	private AppPreferences prefs;
	// Static, so the list is shared by every instance; dealLogicBeforeInitView replaces it with
	// the database contents each time.
	public static List<ColumnRecoder> selectedColumns = new ArrayList<ColumnRecoder>();
	List<ColumnRecoder> unselectedColumns = new ArrayList<ColumnRecoder>();
	private boolean nightMode;// 夜间模式开关
	String userId;

	@Override
	public void dealLogicBeforeInitView() {
		dbManager = UnbankDatabaseHelper.getInstance(this);
		database = dbManager.getReadableDatabase();
		prefs = AppPreferences.getInstance(this);
		nightMode = prefs.isNightTheme();
		userId = prefs.getUserId();
		selectedColumns = dbManager.getModules(database);

		// Without a network the unselected list is read from the database here. With one it starts
		// empty and the server request is sent instead.
		if (NetUtil.isNetworkAvailable(this)) {
			requestColumnList();
		} else {
			unselectedColumns = dbManager.getUnmodules(database);
		}
	}

	/******
	 * 02、查找控件
	 ******/
	private DragGridView selectedGrid;
	private GridView unselectedGrid;
	ColumnOrderAdapter selectedAdapter;
	FolderAdapter unselectedAdapter;
	private ImageView closeButton;

	@Override
	public void initView() {
		selectedGrid = (DragGridView) findViewById(R.id.dgv_select_column);
		unselectedGrid = (GridView) findViewById(R.id.dgv_unselect_column);
		selectedGrid.setSelector(R.drawable.grid_item_bg_selector);
		unselectedGrid.setSelector(R.drawable.grid_item_bg_selector);
		closeButton = (ImageView) findViewById(R.id.column_order);

		closeButton.setOnClickListener(new ColumnSaveClickListener(this));
		selectedGrid.setOnItemClickListener(this);
		unselectedGrid.setOnItemClickListener(this);
	}

	/****** 5、单击页面 事件 *******/
	@Override
	public void onClickEvent(View v) {
	}

	// ColumnOrderAdapter also receives this handler, and updateColumns posts message 1 to it after
	// sending a request.
	private Handler handler = new ColumnHandler(this);

	/**
	 * @Description:更新栏目
	 */
	protected void updateColumns(String userId, String folderIds) {
		// The network is checked again at send time. Without it only a toast is shown, while the
		// database rewrite done by the caller still stands.
		if (!NetUtil.isNetworkAvailable(this)) {
			showToast(R.string.no_network);
		} else {
			ServerRequest request = RequestMaker.getInstance().updateFolderSetting(userId, folderIds);
			app.requestNetWork(request, new ColumnCallback(this));
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * @Description: 请求栏目列表
	 */
	private void requestColumnList() {
		if (!NetUtil.isNetworkAvailable(this)) {
			showToast(R.string.no_network);
		} else {
			ServerRequest request = RequestMaker.getInstance().getModuleList();
			app.requestNetWork(request, new ModuleCallback(this));
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		// The adapters are built here, after initView has found the grids and the lists have been
		// loaded.
		selectedAdapter = new ColumnOrderAdapter(this, selectedColumns, handler);
		selectedGrid.setAdapter(selectedAdapter);
		unselectedAdapter = new FolderAdapter(this, unselectedColumns);
		unselectedGrid.setAdapter(unselectedAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.dgv_select_column: // 已选栏目
			// The item is added to the other list before it is removed, because remove(position)
			// shifts later items and the index would no longer point at it. Both adapters are
			// refreshed because both lists changed.
			unselectedColumns.add(selectedColumns.get(position));
			selectedColumns.remove(position);
			selectedAdapter.notifyDataSetChanged();
			unselectedAdapter.notifyDataSetChanged();
			break;

		case R.id.dgv_unselect_column: // 未选栏目
			selectedColumns.add(unselectedColumns.get(position));
			unselectedColumns.remove(position);
			selectedAdapter.notifyDataSetChanged();
			unselectedAdapter.notifyDataSetChanged();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			// Both tables are emptied first and then refilled from the lists, so the database
			// matches the current selection and order.
			dbManager.deleteAllModules(database);
			dbManager.deleteUnmodules(database);
			String folderIds = "";
			for (ColumnRecoder item : selectedColumns) {// 将已选的栏目插入到栏目表中
				dbManager.insertModuleIfMissing(database, item);
				// Ids are joined with a trailing comma: ids 3 then 7 give "3,7,", and the
				// substring below drops the last comma to give "3,7".
				folderIds = folderIds + item.folderId + ",";
			}

			if (unselectedColumns.size() > 0) {// 将未选的栏目插入到栏目表中
				for (ColumnRecoder item : unselectedColumns) {
					dbManager.insertUnmoduleIfMissing(database, item);
				}
			}

			// With no selected columns folderIds stays empty and no update is sent.
			if (StringUtil.isNotEmpty(folderIds)) {
				Logger.info("CustomColumnActivity", " length   " + folderIds.length());
				String folderId = folderIds.substring(0, folderIds.length() - 1);
				Logger.info("CustomColumnActivity", " folderIds   " + folderId);
				updateColumns(userId, folderId);
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void DoWithSlidingRight() {
	}

	// Saves the same way as the back key, then hides the keyboard, finishes and plays the
	// slide-to-bottom animation.
	@Override
	public void exitActivity() {
		dbManager.deleteAllModules(database);
		dbManager.deleteUnmodules(database);
		String folderIds = "";
		for (ColumnRecoder item : selectedColumns) {// 将已选的栏目插入到栏目表中
			dbManager.insertModuleIfMissing(database, item);
			folderIds = folderIds + item.folderId + ",";
		}

		if (unselectedColumns.size() > 0) {// 将未选的栏目插入到栏目表中
			for (ColumnRecoder item : unselectedColumns) {
				dbManager.insertUnmoduleIfMissing(database, item);
			}
		}

		if (StringUtil.isNotEmpty(folderIds)) {
			Logger.info("CustomColumnActivity", " length   " + folderIds.length());
			String folderId = folderIds.substring(0, folderIds.length() - 1);
			Logger.info("CustomColumnActivity", " folderIds   " + folderId);
			updateColumns(userId, folderId);
		}
		// 关闭软键盘
		hideKeyboard(this);
		finish();
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

}
