/*
 * Writes a new banner image list from the server to the database and records when that happened. A
 * null response or an empty or missing list changes nothing, and a list equal to the current
 * banners is not rewritten. Otherwise the stored images are replaced, and the refresh time is
 * inserted when lastTime is 0 and updated otherwise.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.bean.HomeImageResponse;
import com.zenberex.unbank.bean.entity.ColumnRereshTime;
import com.zenberex.unbank.bean.entity.HomePagerImage;
import com.zenberex.unbank.network.ResponseCallback;

class HomeImageCallback implements ResponseCallback<HomeImageResponse> {
	final HomeFragment fragment;

	HomeImageCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(HomeImageResponse response, String msg) {
		if (response == null || response.imageList == null || response.imageList.size() <= 0) {
			return;
		}
		if (!fragment.bannerImages.equals(response.imageList)) {
			fragment.dbHelper.deleteHomePagerImages(fragment.database);


			for (HomePagerImage item : response.imageList) {
				fragment.dbHelper.insertHomePagerImage(fragment.database, item);
			}
			// the refresh time of the banner images is kept under column id -100
			fragment.columnId = -100;
			fragment.refreshTime = new ColumnRereshTime(fragment.columnId, System.currentTimeMillis());
	    	if(HomeFragment.lastTime == 0){  
				fragment.dbHelper.insertRefreshTime(fragment.database, fragment.refreshTime);
			}else{
		    	fragment.dbHelper.updateRefreshTime(fragment.database, fragment.refreshTime);
			}	
		}
	}
}
