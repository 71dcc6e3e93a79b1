package me.garsavio.model.data.protocol;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLDecoder;

public final class CyRedirectHandler {

	public static final String pref = "cy-redirect://";

	/**
     * judge if the url is according to the cy-redirect protocol.
     */
    public static boolean isAccordWithCyRedirect(String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.startsWith(pref)) {
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * Returns false and does nothing for other URLs; for matching ones the listener is called
     * after the jump, so l must not be null then.
     */
    public final boolean onClick(Context context, String url, OnRedirectFinishedListener l) {
        if (isAccordWithCyRedirect(url)) {
        	JumpInfoInvoker invoker = new JumpInfoInvoker(context);
            JumpInfo jumpInfo = getJumpInfo(url);
            jumpInfo = doWithJumpInfo(jumpInfo);
            invoker.invoke(jumpInfo);    
            l.onCyRedirectFinished();
            return true;
        }
        return false;
    }
    
    public final JumpInfo getJumpInfo(String url) {
        String redirectStr = url.substring(pref.length());
        String jsonStr = URLDecoder.decode(redirectStr);
        JumpInfo result = (JumpInfo)new JumpInfo().fromJSONString(jsonStr);
        
        return result;
    }

    public interface OnRedirectFinishedListener {
    	void onCyRedirectFinished();
    }
    
    private JumpInfo doWithJumpInfo(JumpInfo jumpInfo) {
        if (jumpInfo != null) {
            if (jumpInfo.param != null) {
                // Makes JumpInfoInvoker pass forbid_temp_page as true for url jumps.
                jumpInfo.param.forbidPage = true;
            }
        }

        return jumpInfo;
    }
}
