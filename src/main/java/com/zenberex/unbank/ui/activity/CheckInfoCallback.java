/*
 * Applies MainActivity's startup-check response. Version data sets the upgrade flag, the
 * right-menu badges, the red dot and a one-time upgrade dialog. The banned-to-post flag and avatar
 * are written to prefs. A logged-in user whose response reports failure is logged out. The red dot
 * always stays invisible in search mode. A null response changes nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.CheckInfoResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class CheckInfoCallback implements ResponseCallback<CheckInfoResponse> {
	final MainActivity activity;

	CheckInfoCallback(MainActivity main) {
		this.activity = main;
	}

	@Override
	public void onResult(CheckInfoResponse response, String json) {
		if (response != null) {
			if (response.version != null) {
				// Status 1 means a new version is offered. Any other status clears the upgrade
				// state and the badge, and turns the update prompt off for good.
				if (response.version.status == 1) {
					activity.app.setNewVersionName(response.version.appVersion);
					if (response.version.msg != null) {
						MainActivity.prefs.setInfo(response.version.msg);
					}
					activity.app.setAppUpdateStatus(true);
					activity.rightMenuFragment.showUpgradeTip();
					if (activity.inSearchMode) {
						activity.redDot.setVisibility(View.INVISIBLE);
					} else {
						activity.redDot.setVisibility(View.VISIBLE);
					}

					// showUpdate is cleared right after the dialog is shown, so the dialog appears
					// once. The download link is the server address followed by the fixed APK
					// path.
					if (MainActivity.prefs.isShowUpdate()) { // 首次升级才提醒用户，下次无需再提醒
						activity.showDialog(response.version.msg, activity.app.getAppInfo().serverAddress + "/banker/app/client.apk");
						MainActivity.prefs.setShowUpdate(false);
					}
				} else {
					activity.app.setAppUpdateStatus(false);
					activity.rightMenuFragment.hideUpgradeBadge();
					MainActivity.prefs.setShowUpdate(false);
					if (activity.app.getRedVisible()) {
						if (activity.inSearchMode) {
							activity.redDot.setVisibility(View.INVISIBLE);
						} else {
							activity.redDot.setVisibility(View.VISIBLE);
						}
					} else {
						activity.redDot.setVisibility(View.INVISIBLE);
					}
				}

				if (response.newMsg) {
					activity.app.setHasNews(true);
					if (activity.inSearchMode) {
						activity.redDot.setVisibility(View.INVISIBLE);
					} else {
						activity.redDot.setVisibility(View.VISIBLE);
					}
					Logger.debug("MainActivity", "main里对rightmenu做操作");
					activity.rightMenuFragment.showNewsBadge();
				}
			}
			if (response.bannedToPost) {
				MainActivity.prefs.setBannedToPost(true);
			} else {
				MainActivity.prefs.setBannedToPost(false);
			}
			if (response.userAvatar != null) {
				MainActivity.prefs.setPortrait(response.userAvatar);
			}

			// A user id of "0" counts as not logged in, so only a logged-in user is forced out
			// when success is false.
			if (!MainActivity.prefs.getUserId().equals("0")) {
				if (!response.success) {
					SoftApplication.logout();
					activity.showTip("账号异常，请重新登录");
				}
			}
			Logger.debug("MainActivity", "启动接口原串:" + json);
		}
	}
}
