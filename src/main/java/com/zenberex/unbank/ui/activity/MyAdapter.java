/*
 * Hides the ShareSDK logo on the authorization page when it is created.
 */
package com.zenberex.unbank.ui.activity;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAdapter extends AuthorizeAdapter {
	@Override
	public void onCreate() {
		hideShareSDKLogo();

	}

	@Override
	public void onDestroy() {
	}

}
