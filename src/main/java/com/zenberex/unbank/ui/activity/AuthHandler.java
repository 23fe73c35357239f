/*
 * Receives authorization results for a share platform on the handler's thread and refreshes the
 * AuthPage list, so each row re-reads that platform's state.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

class AuthHandler extends Handler {
    final AuthPage page;
    AuthHandler(AuthPage authpage) {
        page = authpage;
    }

    @Override
    public void handleMessage(Message message) {
        Platform platform;
        String s;
        platform = (Platform) message.obj;
        // arg2 holds an action code that AuthPage turns into a name, and obj must be the Platform
        // the result belongs to.
        s = AuthPage.getActionName(message.arg2);
        // arg1: 1 完成, 2 出错, 3 取消
        switch (message.arg1) {
            case 1:
                (new StringBuilder()).append(platform.getName()).append(" \u5B8C\u6210 ").append(s).toString();
                break;
            case 2:
                s = (new StringBuilder()).append(platform.getName()).append(s).append(" \u51FA\u9519 ").toString();
            case 3:
                (new StringBuilder()).append(platform.getName()).append(" \u53D6\u6D88 ").append(s).toString();
                break;
            default:
                break;
        }
        // This runs for every arg1 value, unknown ones included, so the list always redraws.
        page.listAdapter.notifyDataSetChanged();
    }
}
