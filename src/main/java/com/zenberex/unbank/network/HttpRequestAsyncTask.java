/*
 * Runs one server call off the UI thread and hands the parsed result to a callback. The caller
 * sets the request and the callback, then executes the task. doInBackground ignores its arguments
 * and calls sendRequest, which builds a GET or POST from the request's definition and parameters
 * and sends it with a 30-second client. A 200 body is parsed with the request's parser and also
 * kept in a field, so onPostExecute can pass both to the callback on the UI thread. Any failure
 * yields null, which the callback receives as two nulls.
 */
package com.zenberex.unbank.network;

import android.os.AsyncTask;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.network.ServerInterfaceDefinition.RequestMethod;
import com.zenberex.unbank.util.DebugLog;
import com.zenberex.unbank.util.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 发送网络请求的异步任务，请求通过 setRequest 设置，结果通过回调返回。
 *
 */
public class HttpRequestAsyncTask extends AsyncTask<ServerRequest, Void, Object> {

	/**
	 * Must be set through setRequest before execute; if it is still null, the first dereference in
	 * sendRequest throws, is caught, and the task delivers null.
	 */
	private ServerRequest request; // 需要发送的请求
	private ResponseCallback<Object> callback;
	/**
	 * Written in the background only on a 200 reply, and read later in onPostExecute, which passes
	 * it on only alongside a non-null result.
	 */
	private String responseBody;

	private HttpClient createHttpClient() // 创建网络访问的HttpClient
	{
		HttpClient httpClient = new DefaultHttpClient();
		// Both timeouts are in milliseconds: 30 seconds to connect, and 30 seconds of silence
		// allowed while reading.
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
		return httpClient;
	}

	/**
	 * 发送HTTP请求给服务器的实际方法
	 * 
	 * @param params
	 *            未使用，请求取自 setRequest 设置的请求
	 * @return 解析后的响应，失败时为 null
	 */
	protected Object sendRequest(final ServerRequest... params) {
		BaseResponse parsedObj = null;
		LogUtil.verbose("httpAsyncTask", "doInBackground");
		try {
			HttpRequestBase httpRequestBase = null;

			HttpClient httpClient = createHttpClient(); // 创建网络访问的HttpClient

			HttpResponse httpResponse = null; // HTTP的响应对象
			String defaultServerUrl = SoftApplication.softApplication.getAppInfo().serverUrl;// 服务器地址
			DebugLog.print(defaultServerUrl);
			// The method comes from the enum constant; every listed constant keeps the POST
			// default, so this branch runs only for a definition built with GET.
			if (RequestMethod.GET.equals(request.getDefinition().getRequestMethod())) // 如果使用GET方法的话
			{
				// The GET URL is the server address followed by a query string; the definition's
				// path is not added in this branch.
				StringBuffer stringBuffer = new StringBuffer(defaultServerUrl + "?");
				Map<String, String> formData = request.getParams();
				for (Map.Entry<String, String> entry : formData.entrySet()) // 设置参数
				{
					stringBuffer.append(URLEncoder.encode(String.valueOf(entry.getKey()), HTTP.UTF_8));
					stringBuffer.append('=');
					stringBuffer.append(URLEncoder.encode(String.valueOf(entry.getValue()), HTTP.UTF_8));
					stringBuffer.append('&');
					DebugLog.print("参数：" + entry.getKey());
				}
				// Removes the trailing '&'; with no parameters it removes the '?' instead, so
				// "base?" becomes "base".
				stringBuffer.deleteCharAt(stringBuffer.length() - 1);
				DebugLog.print("GET:" + defaultServerUrl);
				httpRequestBase = new HttpGet(stringBuffer.toString());
				httpResponse = httpClient.execute(httpRequestBase);
			} else {
				// The POST URL is the server address plus the path plus ".action", so OPT_LOGIN
				// posts to the server address followed by "/login.action".
				httpRequestBase = new HttpPost(defaultServerUrl + request.getDefinition().getOpt() + ".action");// 服务器地址

				DebugLog.print(defaultServerUrl + request.getDefinition().getOpt() + ".action");
				LogUtil.debug(HttpRequestAsyncTask.class.getSimpleName() + ">>Post", defaultServerUrl + request.getDefinition().getOpt() + ".action");
				List<NameValuePair> formData = new ArrayList<NameValuePair>();
				for (Map.Entry<String, String> p : request.getParams().entrySet()) {
					formData.add(new BasicNameValuePair(p.getKey(), p.getValue()));
					DebugLog.print("参数：" + p.getKey());
				}
				((HttpPost) httpRequestBase).setEntity(new UrlEncodedFormEntity(formData, HTTP.UTF_8));
				LogUtil.verbose("httpPost", "访问路径   " + httpRequestBase.getURI() + httpRequestBase.getParams());
				httpResponse = httpClient.execute(httpRequestBase);
				LogUtil.verbose("httpResponse", "相应吗   " + httpResponse.getStatusLine().getStatusCode());
			}

			// Only a 200 status is read and parsed; any other status leaves parsedObj null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				responseBody = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
				LogUtil.verbose(HttpRequestAsyncTask.class.getSimpleName() + ">>httpResponse.getEntity(),\"UTF-8\"", responseBody);
				LogUtil.info(HttpRequestAsyncTask.class.getSimpleName(), "响应成功");
				// If the parser returns null, the callback still gets two nulls even though
				// responseBody holds the text.
				parsedObj = request.getParser().parse(responseBody);
			} else {
				// 中断HTTP访问
				DebugLog.print("返回getStatusCode=" + httpResponse.getStatusLine().getStatusCode());
				if (httpRequestBase != null) {
					// Aborting releases the connection without reading the unused entity.
					httpRequestBase.abort();
				}
			}
		} catch (Exception e) {
			// Network, encoding and parser exceptions all end here, so the caller sees a null
			// result instead of an exception.
			e.printStackTrace();
		}
		return parsedObj;
	}
	public void setCallback(ResponseCallback<Object> callback) {
		this.callback = callback;
	}

	public void setRequest(ServerRequest request) {
		this.request = request;
	}

	@Override
	protected Object doInBackground(ServerRequest... params) {
		// params is forwarded, but sendRequest reads the request field instead.
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (callback != null) {
			// Null covers every kind of failure: an exception, a non-200 status, or a null from
			// the parser.
			if (result == null) {
				callback.onResult(null, null);
			} else {
				callback.onResult(result, responseBody);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		LogUtil.verbose("httpAsyncTask", "onPreExecute");
		super.onPreExecute();
	}
}
