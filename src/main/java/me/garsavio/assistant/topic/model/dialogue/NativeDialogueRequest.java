/*
 * Fetches /robot/get_native_dialogue/ and keeps the whole JSON reply as text in a NativeDialogue.
 * It does not map the reply to individual fields.
 */
package me.garsavio.assistant.topic.model.dialogue;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.model.network.WebOperation;
import me.garsavio.model.network.weboperations.SimpleWebOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeDialogueRequest extends SimpleWebOperation {

	private Context mContext;
	
	public NativeDialogueRequest(Context context) {
		mContext = context;
	}
	
	@Override
	public String buildUrlQuery() {
		return "/robot/get_native_dialogue/";
	}

	@Override
	protected WebOperation.RequestResult parseResponseString(Context context, String result) {
		WebOperation.RequestResult returnValue;
		try {
			JSONObject jObj = NBSJSONObjectInstrumentation.init(result);
			NativeDialogue dialogue = new NativeDialogue();
			// Parsing and then reserializing the reply means only text that forms a valid JSON
			// object reaches setLocalDocuments.
			dialogue.setLocalDocuments(NBSJSONObjectInstrumentation.toString(jObj));
			
			returnValue = new WebOperation.RequestResult<NativeDialogue>(dialogue);
			
		} catch (JSONException e) {
			e.printStackTrace();
			returnValue = new WebOperation.RequestResult<NativeDialogue>(null);
		}
		
		return returnValue;
	}

}
