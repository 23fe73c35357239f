/*
 * Dispatches MainActivity's background results by message code. Code 1 reloads columns from the
 * database and rebinds the pager, and 2 parses the pending location JSON into cityName before
 * calling sendStartUp. Code 5 loads home data, 6 toasts a storage error, 7 updates the download
 * notification's progress bar, and 8 cancels that notification and installs the apk. It reads and
 * writes MainActivity fields directly, so each message relies on the fields it uses already being
 * set.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.util.Logger;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.columnList = activity.dbHelper.queryColumns(activity.database);
			Logger.debug("MainActivity", "    msg.what=1     " + activity.columnList.toString());
			// 设置首页
			activity.columnList.add(0, new ColumnRecoder(-100, "首页"));
			activity.columnAdapter.setColumns(activity.columnList);
			// The adapter is set before the indicator is bound to the pager, then both are
			// notified.
			activity.viewPager.setAdapter(activity.columnAdapter);
			activity.pageIndicator.setViewPager(activity.viewPager);
			activity.columnAdapter.notifyDataSetChanged();
			activity.pageIndicator.notifyDataSetChanged();
			break;
		case 2:
			// Every path ends in sendStartUp with cityName set, including null text, empty or
			// missing results, null parse output and malformed JSON, so startup never stalls on
			// location.
			if (activity.pendingColumn != null) {
				try {
					JSONObject json = JSONObject
							.parseObject(activity.pendingColumn);
					if (json != null) {
						JSONArray array = json.getJSONArray("results");
						if (array != null && array.size() > 0) {
							JSONObject one = array.getJSONObject(0);
							// Only the first result's formatted_address is used.
							activity.cityName = one.getString("formatted_address");
							Logger.debug("MainActivity", "解析完成后的地理位置字符串" + activity.cityName);
						} else {
							activity.cityName = "获取地理位置信息失败";
						}
						activity.sendStartUp();
					} else {
						activity.cityName = "获取地理位置信息失败";
						activity.sendStartUp();
					}
				} catch (JSONException e) {
					activity.cityName = "获取地理位置信息失败";
					activity.sendStartUp();
				}

			} else {
				activity.cityName = "获取地理位置信息失败";
				activity.sendStartUp();
			}
			break;
		case 5:
			activity.loadHomeData();
			break;
		case 6:
			Toast.makeText(activity, "升级失败，请插入SD卡", Toast.LENGTH_SHORT).show();
			break;
		case 7:
			// The bar has a maximum of 100 and takes downloadProgress as its value. Notification
			// id 0 matches the cancel in case 8.
			activity.notification.contentView.setProgressBar(R.id.pb,
					100, activity.downloadProgress, false);
			activity.nm.notify(0, activity.notification);
			break;
		case 8:
			activity.nm.cancel(0);
			activity.installApk(activity.apkFile);
			break;
		default:
			break;
		}
	}
}
