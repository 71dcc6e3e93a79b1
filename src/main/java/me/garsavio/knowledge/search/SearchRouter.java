/*
 * Static helpers that build a relative api path from a key or id and pass it to NV.o with a fixed
 * action string. They are used by the drug and disease result listeners.
 */
package me.garsavio.knowledge.search;

import android.content.Context;

import java.net.URLEncoder;

import me.garsavio.G7Annotation.Navigator.NV;

public final class SearchRouter {
    public static void gotoSearchResult(Context context, String searchKey) {
        // The search key is URL-encoded before it goes into the query string, so a key such as "a
        // b" is sent as "a+b".
        NV.o(context, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW", "z7", searchKey, "z5", "/api/v8/home_search/?from_type=shouye&query=" + URLEncoder.encode(searchKey) + "&is_json=0");
    }

    public static void gotoDrugDetail(Context context, String drugId) {
        // The drug id is inserted without encoding, so an id of 123 yields
        // "/api/drugdetail/123/?is_json=0". ARG_AUTO_SET_TITLE is set to true.
        NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", String.format("/api/drugdetail/%s/?is_json=0", new Object[]{drugId}), "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }

    /**
     * Same pattern with the v4 disease path: an id of 45 yields
     * "/api/v4/disease_detail/45/?is_json=0".
     */
    public static void gotoDiseaseDetail(Context context, String diseaseId) {
        NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", String.format("/api/v4/disease_detail/%s/?is_json=0", new Object[]{diseaseId}), "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }
}
