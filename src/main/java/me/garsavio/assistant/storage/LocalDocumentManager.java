/*
 * Caches topic documents in the "assistant" SharedPreferences and reads them back per topic.
 * uploadLocalDocuments loads documents with NativeDialogueLoader at most once per 24 hours.
 * LocalDocumentsUploadListener saves the loaded JSON under "local_topic" and records the time
 * under the key in UPLOAD_LOCAL_DOCUMENTS_TIME. getLocalDocuments later parses that cached JSON
 * and returns the content strings of the first entry for a topic.
 */
package me.garsavio.assistant.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.assistant.topic.model.dialogue.NativeDialogueLoader;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.assistant.topic.model.topic.TalkDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存并读取本地文档
 */

public final class LocalDocumentManager {

	/**
	 * 上次更新本地文档的时间
	 */
	private static final String UPLOAD_LOCAL_DOCUMENTS_TIME =
			"upload_local_documents_time";

	private static final String tag = "LocalDocumentsManager";

	/**
	 * @return LocalDocumentManager 单例对象
	 */
	public static LocalDocumentManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Holder-class singleton: the instance is created on first getInstance call.
	 */
	private static final class InstanceHolder {
		static final LocalDocumentManager INSTANCE = new LocalDocumentManager();
	}

	/**
	 * 距上次更新超过一天时，加载本地文档数据并保存
	 *
	 * @param context 上下文
	 */
	public void uploadLocalDocuments(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"assistant", Context.MODE_PRIVATE);
		// With no saved time the default is 0. The current time in milliseconds is then far more
		// than a day past 0, so the first call always loads.
		long uploadTime = prefs.getLong(UPLOAD_LOCAL_DOCUMENTS_TIME, 0);
		long currTime = System.currentTimeMillis();
		// 86400000 ms is 24 hours. A load at 09:00 blocks reloads until 09:00 the next day, and
		// only if the listener saved a new time.
		if (currTime - uploadTime >= 86400000L) {
			NativeDialogueLoader loader = new NativeDialogueLoader(context.getApplicationContext());
			// The timestamp is written only by the listener after a successful load, so a failed
			// load is retried on the next call.
			loader.setOnModelStatusChangedListener(new LocalDocumentsUploadListener(this, prefs));
			loader.loadData();
		}
	}

	/**
	 * 获取本地文档
	 *
	 * @param context 上下文
	 * @param topic   文档名
	 * @return 本地文档
	 */
	public String[] getLocalDocuments(Context context, String topic) {
		if (context == null) {
			// A null context, missing cache, missing topic or JSON error all return null, never an
			// empty array.
			return null;
		}
		SharedPreferences prefs = context.getSharedPreferences(
				"assistant", Context.MODE_PRIVATE);
		String localTopicStr = prefs.getString("local_topic",
				"");
		if (TextUtils.isEmpty(localTopicStr)) {
			return null;
		}
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(localTopicStr);
			// The cached string is expected to look like {"local_topic": {"<topic>": [ {entry},
			// ... ]}}.
			if (jsonObject.has("local_topic")) {
				JSONObject topicObject = jsonObject.getJSONObject("local_topic");
				if (topicObject.has(topic)) {
					JSONArray topicArr = topicObject.getJSONArray(topic);
					// Only the first entry of the topic's array is used. An empty array makes
					// get(0) throw JSONException, which the catch below turns into null.
					if (topicArr != null && topicArr.get(0) != null) {
						TalkDetail talkDetail = new TalkDetail()
								.fromJSONObject((JSONObject) topicArr.get(0));
						// The result has one string per content item, in list order. Two items
						// give a two-element array of their getmContent values.
						String[] documents = new String[talkDetail
								.getmContentDetailList().size()];
						for (int j = 0; j < talkDetail.getmContentDetailList()
								.size(); j++) {
							TalkContentDetail contentDetail = (TalkContentDetail) talkDetail
									.getmContentDetailList().get(j);
							documents[j] = contentDetail.getmContent();
						}
						return documents;
					}
				}
			}
		} catch (JSONException e) {
			// Parse errors are printed and reported as null, the same as a missing topic.
			e.printStackTrace();
			return null;
		}
		return null;
	}
}
