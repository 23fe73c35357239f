/*
 * Start-up screen that, before building its views, reads the collected articles stored locally and
 * uploads them as a JSON array through WelcomeUpdateStowCallback when there are any, the
 * preference update flag is set and the network is up. initView posts message 0 to WelcomeHandler
 * with a 2000 ms delay. onDestroy clears the handler's queue so that message cannot arrive after
 * the screen is gone.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.UpdateStow;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.util.List;

public class WelcomeActivity extends BaseActivity

{
	// 获取首选项
	AppPreferences prefs;
	private UnbankDatabaseHelper databaseHelper;
	private SQLiteDatabase database;
	private String logTag = "WelcomeActivity";
	@SuppressLint("HandlerLeak")
	private Handler handler = new WelcomeHandler(this);

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void DoWithSlidingRight() {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message, including the delayed message 0
		// from initView.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void dealLogicBeforeInitView() {
		prefs = AppPreferences
				.getInstance(this);
		databaseHelper = UnbankDatabaseHelper.getInstance(this
				.getApplicationContext());
		database = databaseHelper.getReadableDatabase();
		// getStowArticles must return a list, not null, since its size() is read before the null
		// test below.
		List<UpdateStow> ReadedArticles = databaseHelper.getStowArticles(database);
		String stowArticles = JSONArray.toJSONString(ReadedArticles) + "dfddf";
		Logger.info("收藏jsonString", stowArticles );
		// Items plus the update flag: upload only when online, leaving the flag as is offline;
		// items without the flag: the flag is written false; no items: only a log line.
		if(ReadedArticles.size() != 0 && ReadedArticles != null && prefs.isUpdateStow()){
			if(NetUtil.isNetworkAvailable(this)){
				// The upload payload is rebuilt from the list alone, without the text added for
				// the first log line.
				stowArticles = JSONArray.toJSONString(ReadedArticles) ;
				uploadStows(stowArticles);
		}
			Logger.info("收藏jsonString", stowArticles );
		}else if(ReadedArticles.size() != 0 && ReadedArticles != null){
			prefs.setUpdateStow(false);
		}else{
			Logger.info("收藏jsonString", stowArticles + "kong");
		}
	}

	public void uploadStows(String stowArticles) {
		ServerRequest request = RequestMaker.getInstance()
				.updateCollections(stowArticles);
		// Sends the JSON text as an updateCollections request; WelcomeUpdateStowCallback handles
		// the reply.
		app.requestNetWork(request, new WelcomeUpdateStowCallback(this));
	}

	@Override
	public void initView() {
		// Message 0 reaches WelcomeHandler after 2000 ms unless onDestroy removes it first.
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_start_up);
	}

}
