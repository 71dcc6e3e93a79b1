/*
 * Keeps a most-recent-first list of up to 20 distinct search keys for the CachedDataManager base.
 * The list goes to and from one string through the two conversion overrides, under a name taken
 * from the class's simple name. getRemoteData does nothing, so the history exists only on the
 * device.
 */
package me.garsavio.model.data;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garsavio.model.datamanager.CachedDataManager;

public class SearchHistoryManager extends CachedDataManager<ArrayList<String>> {

	public static final int MAXINUMBER_SEARCH_HISTORY_ITEMS = 20;

	/**
	 * Held only weakly, so once no caller keeps the instance, a later sharedInstance call builds a
	 * new one.
	 */
	private static WeakReference<SearchHistoryManager> sSearchHistoryManager = null;

	public static SearchHistoryManager sharedInstance() {
		if (null == sSearchHistoryManager || null == sSearchHistoryManager.get()) {
			sSearchHistoryManager = new WeakReference<SearchHistoryManager>(new SearchHistoryManager());
		}
		return sSearchHistoryManager.get();
	}

	public ArrayList<String> getSearchHistoryList() {
		return getLocalData();
	}

	public void clearSearchHistoryList() {
		setLocalData(new ArrayList<String>());
	}

	public void addSearchHistory(String key) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		ArrayList<String> historyList = getLocalData();
		// A key already present is left where it is rather than moved to the front.
		if (historyList.contains(key)) {
			return;
		}
		historyList.add(0, key);
		// With 20 items, adding a 21st puts it at index 0 and drops the oldest entry at index 20.
		if (historyList.size() > getMaxSearchHistoryItems()) {
			historyList.remove(historyList.size() - 1);
		}
		setLocalData(historyList);
	}

	public void removeSearchKey(String key) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		ArrayList<String> historyList = getLocalData();
		historyList.remove(key);
		setLocalData(historyList);
	}

	@Override
	protected ArrayList<String> localDataFromString(String str) {
		ArrayList<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(str)) {
			return list;
		}
		// Entries are separated by three newlines, matching localDataToString. For example,
		// "a\n\n\nb" gives [a, b]; empty segments are skipped and each entry is trimmed.
		String[] items = str.split("\n\n\n");
		for (String item : items) {
			if (TextUtils.isEmpty(item)) {
				continue;
			}
			list.add(item.trim());
		}
		return list;
	}

	@Override
	protected String localDataToString(ArrayList<String> data) {
		return TextUtils.join("\n\n\n", data);
	}

	public int getMaxSearchHistoryItems() {
		return MAXINUMBER_SEARCH_HISTORY_ITEMS;
	}

	@Override
	public void getRemoteData(Context context, RemoteDataListener listener) {
		// nothing
	}

	@Override
	protected String getDataFileName() {
		return SearchHistoryManager.class.getSimpleName();
	}
}
