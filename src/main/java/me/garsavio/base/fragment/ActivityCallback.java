/*
 * Contract for reading an activity's hot search keywords as a non-null string and replacing them
 * with a possibly null list.
 */
package me.garsavio.base.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface ActivityCallback {

    public static final String SP_KEY = "hot_search_keys";

    /**
     * @return hot search keywords
     */
    public @NonNull String getHotSearchKeywords();

    public void updateHotSearchKeywords(@Nullable List<String> hotKeywords);
}
