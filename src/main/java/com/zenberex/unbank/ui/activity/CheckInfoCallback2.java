/*
 * Handles the startup check response. A failed check logs the user out, and the version block
 * decides between opening the confirm dialog with the download link and showing a toast.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.CheckInfoResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class CheckInfoCallback2 implements ResponseCallback<CheckInfoResponse>
{
	 final BaseActivity activity;

	CheckInfoCallback2(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(CheckInfoResponse checkinforesponse, String response)
	{
		// A null response is ignored entirely, including the log line.
		if(checkinforesponse != null)
		{
			if(!checkinforesponse.success)
			{
				SoftApplication.logout();
			}
			if(checkinforesponse.version != null)
			{
				// Only status 1 opens the dialog. Any other status with a version present shows
				// nothing.
				if(checkinforesponse.version.status == 1)
				{
					activity.showConfirmDialog("\u6709\u65B0\u7248\u672C\u66F4\u65B0", "http://downloads.example/app/client.apk", false);
				}
			} else
			{
				activity.showToast("\u5F53\u524D\u5DF2\u662F\u6700\u65B0\u7248\u672C");
			}
			Logger.debug("BaseActivity", (new StringBuilder("\u542F\u52A8\u63A5\u53E3\u539F\u4E32:")).append(response).toString());
		}
	}
}
