/*
 * Builds the POST to /robot/get_steps_detail/, which sends the caller's current time. The JSON
 * reply is turned into a TalkDetail wrapped in a WebOperation.RequestResult.
 */
package me.garsavio.assistant.other.model.steps;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.WebOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class StepsDetailRequest extends WebOperation {

	private String mCurrentTime;

	public StepsDetailRequest(String currentTime) {
		mCurrentTime = currentTime;
	}

	@Override
	public String buildUrlQuery() {
		return "/robot/get_steps_detail/";
	}

	@Override
	protected WebOperation.RequestResult parseResponseString(Context context, String result) {
		WebOperation.RequestResult returnValue = null;
		JSONObject jObj;
		// Malformed JSON is not raised as an exception. The catch returns a RequestResult holding
		// null, so the caller gets an empty result instead of an error.
		try {
			jObj = NBSJSONObjectInstrumentation.init(result);
			TalkDetail talkDetail = new TalkDetail().fromJSONObject(jObj);
			returnValue = new WebOperation.RequestResult<TalkDetail>(talkDetail);
		} catch (JSONException e) {
			returnValue = new WebOperation.RequestResult<TalkDetail>(null);
			e.printStackTrace();
		}
		return returnValue;
	}

	@Override
	protected String[] getPostData() {
		// The post body is a single name/value pair laid out as consecutive entries. For example,
		// a loader built with "08:00" posts {"current_time", "08:00"}.
		return new String[] { "current_time", mCurrentTime };
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}
}
