/*
 * Holds a lazily created shared instance whose postUrl sends a GET request for a given API path
 * through the NetworkRequestQueue obtained from the application context, with a new
 * PushLogCallback bound to this manager as the listener.
 */
package me.garsavio.push;

import android.content.Context;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * 上报推送的 client_id\push_app\tag_list
 */
public final class PushLogManager {
	
	protected static PushLogManager sPushLogManager = null;
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static PushLogManager sharedInstance(){
		if(sPushLogManager==null){
			sPushLogManager = new PushLogManager();
		}
		return sPushLogManager;
	}
	
	public static void logPush(String clientID, String pushUserName, Context context){
	}
	
	public final void postUrl(String api, Context appContext){
		getClass().getSimpleName();
		PushLogCallback callback = new PushLogCallback(this);
        // The queue is looked up with the application context rather than the context the caller
        // passed in.
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(appContext.getApplicationContext());
        GenericJsonOperation operation = new GenericJsonOperation(api, null, null, HttpMethod.GET, callback);
        queue.sendRequest(operation);
	}

}
