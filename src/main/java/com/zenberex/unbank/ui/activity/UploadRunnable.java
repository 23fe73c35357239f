/*
 * Runnable that uploads files for MyAccountsActivity off the main thread. It hands the files,
 * fileKey, URL and extra parameters to HttpUploadUtil.uploadFiles, logging the URL first. No
 * result is passed back to the activity.
 */
package com.zenberex.unbank.ui.activity;

import java.io.File;
import java.util.List;
import java.util.Map;

import com.zenberex.unbank.util.HttpUploadUtil;
import com.zenberex.unbank.util.Logger;

class UploadRunnable implements Runnable {

	final MyAccountsActivity activity;

	public UploadRunnable(MyAccountsActivity activity, List files, String fileKey, String url, Map params) {
		this.activity = activity;
		this.files = files;
		this.fileKey = fileKey;
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		Logger.debug("RequestURL", url);
		HttpUploadUtil.uploadFiles(files, fileKey, url, params);
	}

	private String url;
	private List<File> files;
	private String fileKey;
	private Map<String, String> params;

}
