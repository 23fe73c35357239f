/*
 * Collects the share content into one Platform.ShareParams through the setters. show lists
 * ShareSDK's platforms in a dialog, and share sends that same params object to the platform
 * picked. The customize callback runs first and edits params in place, and the
 * PlatformActionListener is attached just before sending. Both must therefore be set before the
 * user picks.
 */
package com.zenberex.unbank.ui.share.onekey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * One-click share, ShareSDK's "OnekeyShare" module under this app's name, over the ShareSDK
 * stand-in: show lists the share platforms, and the one picked sends the title, text, links and
 * comment set here, after the customize callback has adapted them to it; the PlatformActionListener
 * hears the result. Every caller shares silently, straight from the list, so there is no edit page,
 * no status notification and no single sign-on to set up.
 */
public class OnekeyShareHelper {

	/**
	 * One params object serves every pick from this helper, so changes the customize callback
	 * makes stay in place for later shares.
	 */
	private final Platform.ShareParams params = new Platform.ShareParams();
	private ShareContentCustomizeCallback customizeCallback;
	private PlatformActionListener callback;

	public void prepare() {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
	}

	public void setSilent(boolean silent) {
	}

	public void setTitle(String title) {
		params.title = title;
	}

	public void setText(String text) {
		params.text = text;
	}

	public void setUrl(String url) {
		// Writes the same field as setShareUrl; whichever runs last sets the link that is sent.
		params.url = url;
	}

	/** Called from the customize callback: replaces the link that is sent. */
	public void setShareUrl(String url) {
		params.url = url;
	}

	public void setImageUrl(String imageUrl) {
		params.imageUrl = imageUrl;
	}

	public void setComment(String comment) {
		params.comment = comment;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
		this.customizeCallback = customizeCallback;
	}

	public void show(Context context) {
		final Platform[] platforms = ShareSDK.getPlatformList(context);
		// Names are built in platform order, so the index the dialog passes to onClick points back
		// at the same platform.
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].getName();
		}
		new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(platforms[which]);
			}
		}).show();
	}

	void share(Platform platform) {
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		platform.setPlatformActionListener(callback);
		platform.share(params);
	}
}
