/*
 * Updates a push-notification setting for the user by POSTing its type and integer push value,
 * together with the platform, device id and push client id. The reply's news, doctor, health and
 * community flags are read into a PushSettingOperation.PushSettings.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.account.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPushInfoOperation extends PostOperation{
	private int push;
	private String type;

	public UserPushInfoOperation(final String type,int push, final OperationListener listener){
		super(listener);
		this.push=push;
		this.type=type;
	}

    @Override
    public final String buildUrlQuery() {
	    return "/api/user_push_info/";
    }

	@Override
	protected final OperationResult parseResponseString(final Context context,
			final String responseString) {
		// getBoolean throws on a missing or non-boolean key, so reading stops at the first bad
		// field. Flags read before that field are kept, and the object is still returned.
		PushSettingOperation.PushSettings detail = new PushSettingOperation.PushSettings();
		try {
	        JSONObject jo=NBSJSONObjectInstrumentation.init(responseString);
	        detail.isRevNewsPush=jo.getBoolean("news_push");
	        detail.isRevDocPush=jo.getBoolean("doctor_push");
	        detail.isRevHealthPush=jo.getBoolean("health_push");
	        detail.isRevCommunityPush=jo.getBoolean("community_push");
        } catch (JSONException e) {
	        e.printStackTrace();
        }
		return new OperationResult(detail);
	}

	@Override
	protected final String[] getPostData() {
		
		// Five name/value pairs, hence ten slots.
		int pushcount = 10;

		String[] values = new String[pushcount];
		
		values[0] = "type";
		values[1] = type;
	
		values[2] = "push";
		values[3] = String.valueOf(push);
		
		values[4] = "platform";
		values[5] = "android";
		
		// Reads the context field from the base class, so it must be set when the post data is
		// built. The device id and push client id are looked up at that point.
		DeviceInfo deviceInfo = DeviceInfo.getInstance(context.getApplicationContext());
		values[6]="device_id";
		values[7]=deviceInfo.getDeviceId();
		values [8]="client_id";
		values[9]=UserAccount.getUser(context).getPushCLientID();
		
		
		return values;
	}
}
