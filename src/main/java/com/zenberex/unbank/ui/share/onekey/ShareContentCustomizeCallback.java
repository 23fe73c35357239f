/*
 * OnekeyShareHelper.share calls onShare before sending, so edits made to params here are what gets
 * sent.
 */
package com.zenberex.unbank.ui.share.onekey;

import cn.sharesdk.framework.Platform;

/**
 * Lets a caller of OnekeyShareHelper adapt the share content to the platform picked, just before
 * it is sent.
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams params);
}
