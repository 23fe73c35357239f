/*
 * Background task that fetches reverse-geocode JSON for a position string from the app's server.
 * Back on the main thread, it stores the body in MainActivity.pendingColumn and starts the
 * AppForegroundWatcher thread. doInBackground and onPostExecute simply delegate to loadGeocode and
 * onGeocodeResult. The watcher starts whether or not a body arrived, so a failed lookup only
 * leaves pendingColumn unchanged.
 */
package com.zenberex.unbank.ui.activity;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.zenberex.unbank.util.Logger;

class GeocodeTask extends AsyncTask<String, Void, String> {

	final MainActivity activity;

	GeocodeTask(MainActivity main) {
		this.activity = main;
	}

	/**
	 * params[0] is appended unencoded as the latlng value. For example, "31.2,121.5" gives
	 * <server>/maps/api/geocode/json?latlng=31.2,121.5&language=zh-CN&sensor=true. The connect and
	 * read timeouts are 5 seconds each. Any protocol, timeout, parse or IO error is printed and
	 * the method returns null.
	 */
	protected String loadGeocode(String... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000);// 设置连接的超时
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5000);// 设置获取数据的超时

		String latLng = params[0];
		String url = activity.app.getAppInfo().serverAddress + "/maps/api/geocode/json";
		StringBuffer urlBuilder = new StringBuffer(url + "?");
		urlBuilder.append("latlng");
		urlBuilder.append('=');
		urlBuilder.append(latLng);
		urlBuilder.append('&');
		urlBuilder.append("language");
		urlBuilder.append('=');
		urlBuilder.append("zh-CN");
		urlBuilder.append('&');
		urlBuilder.append("sensor");
		urlBuilder.append('=');
		urlBuilder.append("true");
		Logger.debug("MainActivity", "GET:" + urlBuilder.toString());

		HttpGet get = new HttpGet(urlBuilder.toString());
		String body = null;
		HttpResponse httpResponse;
		try {

			httpResponse = httpClient.execute(get);

			HttpEntity bodyEntity = httpResponse.getEntity();
			// The whole entity is read as a UTF-8 string, with no check of the HTTP status code.
			body = EntityUtils.toString(bodyEntity, HTTP.UTF_8);
			Logger.debug("MainActivity", "response的字符串:" + body);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			body = null;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			body = null;
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return body;
	}

	protected void onGeocodeResult(String body) {
		// This method stands in for onPostExecute, so it calls the superclass version itself.
		super.onPostExecute(body);
		if (body != null) {
			activity.pendingColumn = body;
			Logger.debug("MainActivity", "地理位置信息原串" + activity.pendingColumn);
			activity.locationThread = new Thread(new AppForegroundWatcher(activity));
			activity.locationThread.start();
		} else {
			Logger.info("MainActivity", "未获取经纬度");
			activity.locationThread = new Thread(new AppForegroundWatcher(activity));
			activity.locationThread.start();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return loadGeocode(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onGeocodeResult(result);
	}

}
