/*
 * Handles JPush broadcasts by logging each intent with all its extras, then branching on the
 * action. A registration ID or a received notification is only logged. A custom message is logged
 * and then re-sent as the app's own MESSAGE_RECEIVED_ACTION broadcast, which MessageReceiver picks
 * up. When a notification is opened, the open is reported back to JPush. If the notification has
 * extra JSON, the msgId is read from it and PushDetailActivity is started with that id and all the
 * push extras. Rich-push callbacks and unknown actions are logged.
 */
package com.zenberex.unbank.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.ui.activity.PushDetailActivity;
import com.zenberex.unbank.util.Logger;

public class MyReceiver extends BroadcastReceiver {
    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every intent is logged before branching, whatever its action. bundleToString walks the
        // extras, so the intent is expected to carry a bundle.
        Logger.info("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.info("JPush", "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.info("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Re-announces the message under the app's own action so MessageReceiver can react to
            // it.
            broadcastMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.info("JPush", "[MyReceiver] 接收到推送下来的通知");
            Logger.info("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.info("JPush", "[MyReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
            
            
            // The extra field holds the custom key/value data of the notification. When it is
            // absent, the open is still reported but no activity is started.
            String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        
    	    Logger.debug("JPush","   str="+ extraJson);
    	    if(extraJson!=null ){
    	        // getIntValue gives 0 when msgId is missing. Text that is not valid JSON makes
    	        // parseObject throw before any activity is started.
    	        int msgId = JSONObject.parseObject(extraJson).getIntValue("msgId");
                Logger.debug("JPush","   id="+ msgId );
                Intent detailIntent = new Intent(context, PushDetailActivity.class);
                detailIntent.putExtra("msgId",String.valueOf(msgId));
                // Every push extra is copied as well, so PushDetailActivity gets them next to
                // msgId, which is passed as a String.
                detailIntent.putExtras(bundle);
                // Required because a receiver's context is not an Activity, and starting an
                // activity from such a context without a new task fails.
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
    	    }
    		
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.info("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else {
            Logger.info("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 将所有的 intent extra 数据拼成字符串
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID is stored as an int, so it is read with getInt. Every other
            // value is read as a String, which gives null for values of another type.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    // 发送收到自定义消息的广播
    private void broadcastMessage(Context context,Bundle bundle) {
    	// The broadcast carries only the action and no extras.
    	Intent intent = new Intent("com.zenberex.unbank.receiver.MESSAGE_RECEIVED_ACTION");
		context.sendBroadcast(intent);
    }
}
