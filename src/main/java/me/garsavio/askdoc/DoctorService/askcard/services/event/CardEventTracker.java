/*
 * Records user actions on ask cards as analytics events. Each public method builds a new HashMap
 * with problemId and type plus one or two keys for that action. It then passes the map with a
 * fixed event name to EventLogger.getInstance(context).addEvent. The click listeners call these
 * before they navigate, dial or search.
 */
package me.garsavio.askdoc.DoctorService.askcard.services.event;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

public final class CardEventTracker {
    /**
     * Adds a help key holding the given answer, under the if-help event name.
     */
    public static void chooseHelpEvent(Context context, @NonNull String problemId, @NonNull String type, @NonNull String help) {
        // Each call builds its own map, so calls share no state.
        HashMap<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("type", type);
        params.put("help", help);
        EventLogger.getInstance(context).addEvent("QAAskCardInfoIfHelpClick", params);
    }

    /**
     * Adds only the item label, under the unfold-item event name.
     */
    public static void chooseItemEvent(Context context, @NonNull String problemId, @NonNull String type, @NonNull String item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("type", type);
        params.put("item", item);
        EventLogger.getInstance(context).addEvent("QAAskCardInfoUnfoldItemClick", params);
    }

    /**
     * The pharmacy key receives whatever name the caller passes; DrugWebsiteClickListener passes
     * the website name.
     */
    public static void payDrugEvent(Context context, @NonNull String problemId, @NonNull String type, @NonNull String item, @NonNull String pharmacy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("type", type);
        params.put("item", item);
        params.put("pharmacy", pharmacy);
        EventLogger.getInstance(context).addEvent("QAAskCardInfoBuyDrugClick", params);
    }

    /**
     * Uses the same four keys as callHospitalEvent. Only the event name tells a "more" tap from a
     * call tap.
     */
    public static void moreHospitalEvent(Context context, @NonNull String problemId, @NonNull String type, @NonNull String item, @NonNull String hospital) {
        HashMap<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("type", type);
        params.put("item", item);
        params.put("hospital", hospital);
        EventLogger.getInstance(context).addEvent("QAAskCardInfoMoreHospitalClick", params);
    }

    /**
     * Same keys as moreHospitalEvent, logged under the call-hospital event name.
     */
    public static void callHospitalEvent(Context context, @NonNull String problemId, @NonNull String type, @NonNull String item, @NonNull String hospital) {
        HashMap<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("type", type);
        params.put("item", item);
        params.put("hospital", hospital);
        EventLogger.getInstance(context).addEvent("QAAskCardInfoCallHospitalClick", params);
    }

    /**
     * The doctor id arrives as a String; DoctorClickListener takes it from the JumpInfo param.
     */
    public static void chooseDoctorEvent(Context context, @NonNull String problemId, @NonNull String type, @NonNull String item, @NonNull String doctorId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("type", type);
        params.put("item", item);
        params.put("doctorId", doctorId);
        EventLogger.getInstance(context).addEvent("QAAskCardInfoChooseDoctorClick", params);
    }

    /**
     * Here item carries the drug name itself, and no extra key is added.
     */
    public static void searchDrugEvent(Context context, @NonNull String problemId, @NonNull String type, @NonNull String item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("type", type);
        params.put("item", item);
        EventLogger.getInstance(context).addEvent("QAAskCardInfoSearchDrugClick", params);
    }

    private static void showToast(String message) {
        ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(message);
    }
}
