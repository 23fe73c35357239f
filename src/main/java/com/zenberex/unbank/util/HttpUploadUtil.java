/*
 * Sends a single multipart/form-data POST. All params go first as text parts, then every file goes
 * under the same field name, then the closing boundary, and the response code is only logged.
 */
package com.zenberex.unbank.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 以 multipart/form-data 上传文件和表单字段
 */
public class HttpUploadUtil {

	/**
	 * Fixed once at class load from the clock, so every upload in the process uses the same
	 * boundary string.
	 */
	private static final String BOUNDARY = "----UnbankFormBoundary" + System.currentTimeMillis();
	private static final String CRLF = "\r\n";

	/**
	 * 每个文件都以 fileKey 为字段名上传，params 作为普通字段；失败只记日志
	 */
	public static void uploadFiles(List<File> files, String fileKey, String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// Each part opens with "--" plus the boundary and a CRLF, and a blank line separates
			// its headers from its value. A null params or files throws inside the try and is only
			// printed.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				out.write(("--" + BOUNDARY + CRLF + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF + CRLF
						+ entry.getValue() + CRLF).getBytes("UTF-8"));
			}
			for (File file : files) {
				out.write(("--" + BOUNDARY + CRLF + "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + CRLF
						+ "Content-Type: application/octet-stream" + CRLF + CRLF).getBytes("UTF-8"));
				// Streams the file in 4096-byte chunks, so the whole file is never held in memory.
				// The CRLF after it ends the part before the next boundary.
				InputStream in = new FileInputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.write(CRLF.getBytes("UTF-8"));
			}
			// The trailing "--" after the boundary marks the end of the body.
			out.write(("--" + BOUNDARY + "--" + CRLF).getBytes("UTF-8"));
			out.flush();
			out.close();
			// Reading the response code completes the exchange. Any failure, including a timeout
			// after 30 s of connecting or reading, is printed and never reaches the caller.
			Logger.debug("HttpUploadUtil", url + " 响应码 " + conn.getResponseCode());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
