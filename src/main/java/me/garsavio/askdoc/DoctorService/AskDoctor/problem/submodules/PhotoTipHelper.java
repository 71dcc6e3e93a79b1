/*
 * Lazily created singleton that logs a photo tip click and hands the photo help page on to NV.o.
 * goToTip ignores a null or finishing activity. It logs PhotoTipTempClick when isMessage is true
 * and PhotoTipRsdtClick otherwise, each tagged with the source. It then passes the web view
 * action, TAKE_PHOTO_TIP_URL and the auto-title flag to NV.o.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.app.Activity;
import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.utils.EventLogger;

public final class PhotoTipHelper {

    /**
     * Built once at class load from the online host, so the app context must already be available
     * when this class is first used.
     */
    public static final String TAKE_PHOTO_TIP_URL = HostConfig
            .getInstance(GarsavioApp.getAppContext()).onlineHost() + "/api/v8/photo_help_page/";

    public static final String POINT_FROM_GRAPH = "graph";
    public static final String POINT_FROM_INQUIRY = "inquiry";
    public static final String POINT_FROM_PERSONALDOCTOR = "personaldoctor";

    private PhotoTipHelper() {
    }

    /**
     * The holder class initializes on the first call, creating one instance.
     */
    public static PhotoTipHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void goToTip(Activity activity, String source, boolean isMessage) {
        if (activity == null || activity.isFinishing()) return;
        if (isMessage) {
            clickMessagePoint(activity, source);
        } else {
            clickTipPoint(activity, source);
        }
        NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", TAKE_PHOTO_TIP_URL, "ARG_AUTO_SET_TITLE", true);
    }

    private void clickTipPoint(Context context, String sourceType) {

        EventLogger.getInstance(context.getApplicationContext()).addEvent("PhotoTipRsdtClick",
                "source_type", sourceType);
    }

    private void clickMessagePoint(Context context, String sourceType) {

        EventLogger.getInstance(context.getApplicationContext()).addEvent("PhotoTipTempClick",
                "source_type", sourceType);
    }

    private static final class SingletonHolder {
        public static final PhotoTipHelper instance = new PhotoTipHelper();
    }

}
