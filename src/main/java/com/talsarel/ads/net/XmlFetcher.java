/*
 * Static HTTP helpers built on HttpURLConnection, opened through an instrumentation wrapper. They
 * provide a GET that parses an XML document, GET and POST reachability checks, a JSON POST that
 * returns the parsed reply, and a query-string builder. Each network method catches Throwable
 * around its request and reports failure through its return value: null for the fetchers and false
 * for the checks. The calls block until the server answers or a timeout elapses, so they belong on
 * background threads such as the one AdRequest runs on.
 */
package com.talsarel.ads.net;

import com.talsarel.ads.util.AdLog;
import com.talsarel.ads.util.DeviceInfo;
import com.talsarel.ads.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class XmlFetcher {

	/**
	 * Get config.xml
	 */
	public static Document fetchConfigXml(final String url) {
		// Returns null on any failure: a bad URL, a 60 s connect or read timeout, an unreadable
		// body, or malformed XML rejected by the parser.
		Document ret = null;
		try {
			AdLog.debug("httpUtil", "configurl: " + url);
			URL configUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(configUrl.openConnection());
			conn.setInstanceFollowRedirects(true);// 设置自重定向
			conn.setConnectTimeout(60000);// 设置连接主机超时（单位：毫秒）
			conn.setReadTimeout(60000);// 设置从主机读取数据超时（单位：毫秒）
			conn.setRequestMethod("GET");
			conn.connect();
			conn.getHeaderField("sdk-xml-check");
			conn.getHeaderField("soid");
			conn.getHeaderField("sdk-xml-id-version");
			InputStream inputStream = conn.getInputStream();
			String xmlString = StringUtils.readStream(inputStream);
			AdLog.debug("httpUtil", "config xml: " + xmlString);
			// The body is held as a string, which is also logged, and then re-encoded as UTF-8
			// bytes for the DOM parser.
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xmlString.getBytes("utf-8"));

			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// 不加载外部实体
			documentBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			AdLog.debug("httpUtil", "get config xml succeed.");
			ret = documentBuilder.parse(byteArrayInputStream);
		} catch (SocketTimeoutException e1) {
			ret = null;
		} catch (Throwable e) {
			ret = null;
		}
		return ret;
	}

	public static boolean ping(String url) {
		// When the device reports no network, no request is made and the result is false.
		boolean ret = true;
		if (!DeviceInfo.isNetworkConnected()) {
			ret = false;
		} else {
			HttpURLConnection conn = null;
			try {
				URL configUrl = new URL(url);
				conn = (HttpURLConnection) NBSInstrumentation.openConnection(configUrl.openConnection());
				conn.setInstanceFollowRedirects(true);// 设置自重定向
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(30000);// 设置连接主机超时（单位：毫秒）
				conn.setReadTimeout(30000);// 设置从主机读取数据超时（单位：毫秒）
				// getResponseCode connects and sends the GET implicitly, and no body is read.
				int respCode = conn.getResponseCode();

				// HttpURLConnection yields -1 when the reply is not valid HTTP, and the lower
				// bound rejects that. Anything from 0 to 399 counts as reachable: 204 or 304 gives
				// true, while 404 or 500 gives false.
				if (respCode >= 0 && respCode < 400) {
					AdLog.debug("httpUtil", "ping " + url + " succeed");
					ret = true;
				} else {
					ret = false;
					AdLog.debug("httpUtil", "ping " + url + " failed");
				}
			} catch (Throwable t) {
				t.printStackTrace();
				ret = false;
				AdLog.debug("httpUtil", "ping " + url + " failed");
			} finally {
				// disconnect runs on every outcome to release the connection, and a failure inside
				// it is only printed.
				if (conn != null) {
					try {
						conn.disconnect();
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Post Data
	 */
	public static JSONObject requestJson(String url, String postData, int timeout) {
		// Sends postData as a UTF-8 JSON body and returns the reply parsed as a JSONObject. The
		// result is null when the status is 400 or above, the body is not a JSON object, or any
		// I/O step fails. The timeout is applied in milliseconds to both connecting and reading.
		HttpURLConnection conn = null;
		JSONObject jsonObject = null;
		OutputStream os;
		DataOutputStream out = null;
		AdLog.debug("httpUtil", "getHttpData: " + postData);

		try {
			URL configUrl = new URL(url);
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(configUrl.openConnection());
			conn.setInstanceFollowRedirects(true);// 设置自重定向
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			conn.setConnectTimeout(timeout);// 设置连接主机超时（单位：毫秒）
			conn.setReadTimeout(timeout);// 设置从主机读取数据超时（单位：毫秒）
			conn.setUseCaches(false);
			// doOutput must be set before getOutputStream, or the connection refuses to supply a
			// body stream.
			conn.setDoOutput(true);
			os = conn.getOutputStream();
			out = new DataOutputStream(os);
			// The body is written before the status is read, so the request is fully sent when
			// getResponseCode waits for the reply.
			out.write(postData.getBytes("UTF-8"));
			conn.connect();
			int respCode = conn.getResponseCode();

			if (respCode >= 0 && respCode < 400) {
				AdLog.debug("httpUtil", "get data " + url + postData + " succeed");

				InputStream inputStream = conn.getInputStream();
				StringBuffer strBuf = new StringBuffer("");
				InputStreamReader isr = new InputStreamReader(inputStream);
				BufferedReader br = new BufferedReader(isr);
				String sInput;
				// Lines are joined without their line breaks, which keeps JSON content intact
				// because raw newlines can only appear between tokens.
				while ((sInput = br.readLine()) != null) {
					byte[] data = sInput.getBytes();
					strBuf.append(new String(data, "utf-8"));
				}
				jsonObject = NBSJSONObjectInstrumentation.init(strBuf.toString());
			} else {
				jsonObject = null;
				AdLog.debug("httpUtil", "get data " + url + postData + " failed");
			}
		} catch (Throwable t) {
			t.printStackTrace();
			jsonObject = null;
			AdLog.debug("httpUtil", "get data " + url + postData + " failed");
		} finally {
			// The connection and the output stream are released on every path, including after a
			// failed request.
			try {
				if (conn != null) {
					conn.disconnect();
				}
				if (out != null) {
					out.close();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return jsonObject;
	}

	/**
	 * Get Url String
	 */
	public static String buildUrl(String url, Map<String, String> params) {
		String ret = url;
		if (url != null && params != null) {
			if (!url.contains("?")) url += "?";
			if (!url.endsWith("?") && !url.endsWith("&")) url += "&";
			String param = "";
			try {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (e != null) {
						String key = e.getKey();
						String value = "";
						try {
							// URLEncoder uses form encoding, which writes a space as '+';
							// replacing it gives %20, and a literal '+' was already escaped as
							// %2B. Null values become empty, and keys are inserted unencoded.
							value = (e.getValue() == null) ? "" : URLEncoder.encode(e.getValue(), "UTF-8").replace("+", "%20");
						} catch (Exception exception) {
						}
						// The check runs against the URL as it was before the loop, so a value
						// already present in the query string takes precedence over the map's
						// value.
						if (!url.contains("&" + key + "=") && !url.contains("?" + key + "=")) {
							param += key + "=" + value + "&";
						}
					}
				}
			} catch (Exception t) {
			}

			url += param;
			String datastr = "";
			try {
				// If encoding fails, the request still ends with an empty "datastr=".
				datastr = URLEncoder.encode(StringUtils.buildRequestQuery(), "UTF-8").replace("+", "%20");
			} catch (Exception e) {
			}

			url += "datastr=" + datastr;
			AdLog.verbose("httpUtil", "createUrl-->" + url);
			if (url.endsWith("&")) {
				url = url.substring(0, url.length() - 1);
			}
			ret = url;
		}
		return ret;
	}

	/**
	 * post ping
	 */
	public static boolean postPing(String url, String data) {
		// Uses the same 0 to 399 success rule as ping, but POSTs data as an application/json body
		// with 30 s timeouts. It returns false without making a request when the device is
		// offline.
		boolean ret = true;

		HttpURLConnection conn = null;
		DataOutputStream out = null;
		
		AdLog.debug("httpUtil", "doPostPing: " + data);
		if (!DeviceInfo.isNetworkConnected()) {
			ret = false;
		} else {
			try {
				URL urlConnection = new URL(url);
				conn = (HttpURLConnection) NBSInstrumentation.openConnection(urlConnection.openConnection());
				conn.setInstanceFollowRedirects(true);// 设置自重定向
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setConnectTimeout(30000);// 设置连接主机超时（单位：毫秒）
				conn.setReadTimeout(30000);// 设置从主机读取数据超时（单位：毫秒）
				conn.setUseCaches(false);
				conn.setDoOutput(true);

				out = new DataOutputStream(conn.getOutputStream());
				// writeBytes keeps only the low eight bits of each char, so data must be
				// ASCII-range text to arrive unchanged.
				out.writeBytes(data);

				conn.connect();
				int respCode = conn.getResponseCode();

				if (respCode >= 0 && respCode < 400) {
					AdLog.debug("httpUtil", "ping " + url + data + " succeed");
					ret = true;
				} else {
					ret = false;
					AdLog.debug("httpUtil", "ping " + url + data + " failed");
				}
			} catch (Throwable t) {
				t.printStackTrace();
				ret = false;
				AdLog.debug("httpUtil", "ping " + url + data + " failed");
			} finally {
				try {
					if (conn != null) {
						conn.disconnect();
					}
					if (out != null) {
						out.close();
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return ret;
	}
}
