/*
 * Runs until the activity finishes, checking every three seconds whether the top task belongs to
 * this app, and records the answer in the application's running flag. When the app is found in the
 * foreground after being marked not running, it sends message 2 to MainActivity's handler.
 */
package com.zenberex.unbank.ui.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

import java.util.List;

import com.zenberex.unbank.util.Logger;

class AppForegroundWatcher implements Runnable {

	final MainActivity activity;

	AppForegroundWatcher(MainActivity main) {
		this.activity = main;
	}

	@Override
	public void run() {
		// 在程序中，每3秒监测一次现在显示界(app)面是否在前台，如果在前台则说明是在运行状态，反之则是在后台
		while (!activity.isFinishing()) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningTaskInfo> tasks = am.getRunningTasks(1);
			RunningTaskInfo task = tasks.get(0);
			String topActivityName = task.topActivity.getPackageName();
			if (topActivityName != null && activity.app.getPackageName().equals(topActivityName)) {
				// Reading the old flag before setting it makes message 2 fire once per
				// background-to-foreground change, not on every poll.
				if (!activity.app.getAppRunningStatus()) {
					Logger.debug("MainActivity", "调用启动接口");
					activity.handler.sendEmptyMessage(2);
				}
				activity.app.setAppRunningStatus(true);
			} else {
				activity.app.setAppRunningStatus(false);
			}

		}
	}
}
