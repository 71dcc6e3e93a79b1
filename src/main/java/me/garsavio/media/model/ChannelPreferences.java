/*
 * Stores two sets of channel tab ids, one selected and one unselected, in a single private
 * SharedPreferences file, and returns them to callers as mutable copies. The SharedPreferences
 * handle is cached in a static field on first use, so the Context of the first call decides which
 * handle every later call reuses.
 */
package me.garsavio.media.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * to keep manage data of channel tabs in preferences
 */
public final class ChannelPreferences {

    private static final String PRF_NAME = "media_channel";
    private static final String SELECTED_ID_LIST = "selected_id_list";
    private static final String UNSELECTED_ID_LIST = "unselected_id_list";
    /**
     * Created lazily and never reset; once it is set, later Context arguments are ignored.
     */
    private static SharedPreferences sSharedPreferences;

    private static SharedPreferences getSharedPreferences(Context context) {
        if (sSharedPreferences == null) {
            sSharedPreferences = context.getSharedPreferences(PRF_NAME, Context.MODE_PRIVATE);
        }
        return sSharedPreferences;
    }

    public static Set<String> getChannelSelectIdSet(Context context) {
        // 返回副本, SharedPreferences返回的集合不可修改
        return new HashSet<String>(getSharedPreferences(context).getStringSet(SELECTED_ID_LIST, new HashSet<String>()));
    }

    /**
     * apply() writes in the background, but the next get already sees the new set in memory.
     */
    public static void updateChannelSelectIdSet(Context context, Set<String> idSet) {
        getSharedPreferences(context).edit().putStringSet(SELECTED_ID_LIST, idSet).apply();
    }

    /**
     * Works like the selected-set getter: a missing key gives an empty copy.
     */
    public static Set<String> getChannelUnselectedIdSet(Context context) {
        return new HashSet<String>(getSharedPreferences(context).getStringSet(UNSELECTED_ID_LIST, new HashSet<String>()));
    }

    public static void updateChannelUnselectedIdSet(Context context, Set<String> idSet) {
        getSharedPreferences(context).edit().putStringSet(UNSELECTED_ID_LIST, idSet).apply();
    }
}
