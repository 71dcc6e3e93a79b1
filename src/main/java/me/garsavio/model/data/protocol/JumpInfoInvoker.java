/*
 * Turns a JumpInfo into a navigation call: invoke compares the type with each TYPE constant in
 * turn and calls NV with a fixed action string and extras taken from param. Only the first
 * matching branch runs, and a null info or an unknown type does nothing. The context given to the
 * constructor is kept and used for every call.
 */
package me.garsavio.model.data.protocol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.os.AppUtils;

public final class JumpInfoInvoker {

	private Context mContext;
	
    public JumpInfoInvoker(Context context) {
    	mContext = context;
    }
    
    /**
     * Values expected in JumpInfo.type; the comparison is exact and case-sensitive through
     * TextUtils.equals.
     */
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_URL = "url";
    public static final String TYPE_NEWS_DETAIL = "news_detail";
    public static final String TYPE_DOCTOR_HOME = "doctor_home";
    public static final String TYPE_GRAPH_PURCHASE = "graph_purchase";
    public static final String TYPE_PRIVATE_DOCTOR = "private_doctor";
    public static final String TYPE_COMMUNITY_TOPIC_DETAIL = "community_topic";
    public static final String TYPE_HOME_MAIN_PAGE = "home_main_page";
    public static final String TYPE_DOCTOR_TOPIC_DETAIL = "doctor_topic";
    
    public final void invoke(JumpInfo info) {
        if (info == null) {
            return;
        }
        if (TextUtils.equals(info.type, TYPE_NATIVE)) {
            AppUtils.sendIntent(mContext, info.param.nativeStr);
        } else if (TextUtils.equals(info.type, TYPE_URL)) {
            // Nothing happens when param is missing or its url is empty.
            if (info.param != null) {
                if (!TextUtils.isEmpty(info.param.url)) {
                    // Extras go as alternating key and value: z5 gets the url, and the webview
                    // flags come from param.
                    Object[] args = {"z5", info.param.url, "ARG_AUTO_SET_TITLE", true,
                    		"forbid_temp_page", info.param.forbidPage,
    	            		"IS_SHOW_CIRCLE_LOADING", info.param.isShowWebLoadingCircle};
    	            
                    // This branch casts mContext to Activity, so the context must be an Activity
                    // when needReloadScript is true, or a ClassCastException follows.
                    if (info.param.needReloadScript) {
            			NV.or((Activity)mContext, 1600,
            					"me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", args);
            		} else {
	            		NV.o(mContext, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", args);
            		}
                }
            }
        } else if (TextUtils.equals(info.type, TYPE_NEWS_DETAIL)) {
            // newsId is a string parsed as a double and truncated, e.g. "42.0" gives 42; a
            // non-numeric value throws NumberFormatException.
            int news_id = (int) Double.parseDouble(info.param.newsId);
            NV.o(mContext, "me.garsavio.action.NewsDetail", "z0", news_id);
        } else if (TextUtils.equals(info.type, TYPE_DOCTOR_HOME)) {
            NV.o(mContext, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
                    "f4", info.param.doctorId, "f5", info.param.doctorName);
        } else if (TextUtils.equals(info.type, TYPE_GRAPH_PURCHASE)) {
            // Same action as doctor_home, told apart only by arg_service_type; private_doctor
            // below uses personal_doc.
            NV.o(mContext, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
            		"arg_service_type", "graph",
                    "f4", info.param.doctorId, "f5", info.param.doctorName);
        }  else if (TextUtils.equals(info.type, TYPE_PRIVATE_DOCTOR)) {
            NV.o(mContext, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
            		"arg_service_type", "personal_doc", 
                    "f4", info.param.doctorId, "f5", info.param.doctorName);
        } else if (TextUtils.equals(info.type, TYPE_COMMUNITY_TOPIC_DETAIL)) {
            // communityId is an int in JumpInfo and is sent as post_id.
            NV.o(mContext, "me.garsavio.GarsavioIntent.ACTION_POST_DETAIL", 
            		"post_id", info.param.communityId);
        } else if (TextUtils.equals(info.type, TYPE_DOCTOR_TOPIC_DETAIL)) {
            NV.o(mContext, "me.garsavio.GarsavioIntent.ACTION_TOPIC_REPLIES",
                    "topic_id", info.param.topicId);
        } else if (TextUtils.equals(info.type, TYPE_HOME_MAIN_PAGE)) {
        	NV.o(mContext, "me.garsavio.GarsavioIntent.ACTION_HOME");
        }
    }
}
