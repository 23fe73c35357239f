/*
 * Runs on the looper of the thread that created the fragment and turns downloadApk's codes into
 * UI. Code 1 shows a no-storage toast, 2 redraws the progress notification, and 3 clears it and
 * starts installation.
 */
package com.zenberex.unbank.ui.paidreport;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenberex.unbank.R;

/**
 * 处理下载升级包时的失败、进度和完成消息
 */
class UpgradeHandler extends Handler {

	final RightMenuFragment fragment;

	UpgradeHandler(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			Toast.makeText(this.fragment.getActivity(), "升级失败，请插入SD卡",
					Toast.LENGTH_SHORT).show();
			break;
		case 2:

			// This needs the contentView set by showUpgradeNotification.
			fragment.notification.contentView.setProgressBar(R.id.progress,
					100, fragment.downloadProgress, false);
			fragment.notificationManager.notify(0, fragment.notification);
			break;
		case 3:
			fragment.notificationManager.cancel(0);
			fragment.installApk(fragment.apkFile);
			break;

		}
	}
}
