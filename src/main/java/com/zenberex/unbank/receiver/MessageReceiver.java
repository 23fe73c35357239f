/*
 * Logs a debug line when a broadcast carries the custom-message action that
 * MyReceiver.broadcastMessage sends, and ignores any other action.
 */
package com.zenberex.unbank.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenberex.unbank.util.Logger;

/**
 * 消息接收器
 */
public class MessageReceiver extends BroadcastReceiver {
	private final String tag = "MessageReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
                if ("com.zenberex.unbank.receiver.MESSAGE_RECEIVED_ACTION".equals(action)) {
			// 接收到推送下来的消息,只打印日志
			Logger.debug(tag, "接收到推送的消息");
		}
	}
}
