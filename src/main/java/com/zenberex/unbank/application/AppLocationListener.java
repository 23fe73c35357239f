/*
 * Receives the location updates that the application registers and writes each fix's latitude and
 * longitude into the application's static fields, where the getters read them. A null fix is only
 * logged.
 */
package com.zenberex.unbank.application;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.zenberex.unbank.util.Logger;

class AppLocationListener implements LocationListener {
    final SoftApplication application;

    AppLocationListener(SoftApplication application) {
        this.application = application;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // 不为空,显示地理位置经纬度
            SoftApplication.latitude = location.getLatitude();
            SoftApplication.longitude = location.getLongitude();
            Logger.d("LocationListener>>onLocationChanged", "纬度:" + SoftApplication.latitude + "\n"
                    + "经度:" + SoftApplication.longitude);
        } else {
            Logger.d("LocationListener>>onLocationChanged", "无法获取地理信息，请稍后...");
        }
    }

    /**
     * Only a disabled provider is logged. Enabled and status events do nothing, so the coordinates
     * keep their last value until a new fix arrives.
     */
    @Override
    public void onProviderDisabled(String provider) {
        Logger.d("LocationListener>>onProviderDisabled", "provider不可用");
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
