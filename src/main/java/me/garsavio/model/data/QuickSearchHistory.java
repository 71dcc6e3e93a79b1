/*
 * Keeps one search history per type string, each stored under its own data file name.
 * sharedInstance creates instances lazily in a static map, using a double-checked lock.
 * addSearchHistory keeps each list most-recent-first and free of duplicates.
 */
package me.garsavio.model.data;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 按类型区分的快速搜索历史记录
 */
public class QuickSearchHistory extends SearchHistoryManager {
    public final static String TYPE_DOCTOR = "TypeDoctor";
    public final static String TYPE_HOSPITAL = "TypeHospital";

    private static Map<String, QuickSearchHistory> mQuickSearchMap = new HashMap<String, QuickSearchHistory>();
    private String mType;

    public static QuickSearchHistory sharedInstance(String type) {
        QuickSearchHistory quickSearch = mQuickSearchMap.get(type);
        if(quickSearch == null) {
            synchronized(QuickSearchHistory.class) {
                quickSearch = mQuickSearchMap.get(type);
                if(quickSearch == null) {
                    quickSearch = new QuickSearchHistory(type);
                    mQuickSearchMap.put(type, quickSearch);
                }
            }
        }
        return quickSearch;
    }

    public QuickSearchHistory(String type) {
        mType = type;
    }

    public void setSearchHistoryList(ArrayList<String> cacheList) {
        setLocalData(cacheList);
    }

    @Override
    protected String getDataFileName() {
        return "QuickSearchHistoryManager" + mType;
    }

    @Override
    public void addSearchHistory(final String searchName){
        // GBK编码长度小于等于20的才加入
        if (!TextUtils.isEmpty(searchName)) {
            final String hospNewestName = searchName.trim();
            // GBK takes two bytes per Chinese character and one per ASCII character, so up to 10
            // Chinese or 20 ASCII characters pass. A blank-only name trims to an empty string and
            // also passes.
            if (hospNewestName.getBytes(Charset.forName("GBK")).length <= 20) {
                ArrayList<String> tmpCacheList = getLocalData();
                if (tmpCacheList.contains(hospNewestName)) {
                    tmpCacheList.remove(hospNewestName);
                }

                // Moves the item to the front, then caps the list: with a maximum of 3, [a,b,c]
                // plus d becomes [d,a,b,c] and c is dropped. Each call adds at most one item, so a
                // single removal keeps a list that started within the limit inside it.
                tmpCacheList.add(0, hospNewestName);
                if (tmpCacheList.size() > getMaxSearchHistoryItems()) {
                    tmpCacheList.remove(tmpCacheList.size()-1);
                }
                setLocalData(tmpCacheList);
            }
        }
    }
}
