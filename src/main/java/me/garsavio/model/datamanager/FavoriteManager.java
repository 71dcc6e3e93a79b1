/*
 * Keeps a user's favorite item ids as a newline-joined string through the cached data layer and,
 * for logged-in users, mirrors each change to the server. favor changes the local list first, then
 * either sends a network operation whose callback reports the result or reports success at once.
 * Subclasses supply the request URL and parameters, and the HTTP method follows the favor flag.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.ApiResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * Manager/sync client of favorite feature. 
 */
public abstract class FavoriteManager extends CachedDataManager<ArrayList<String>> {
    public FavoriteManager(Context context) {
    }
    
    public void favor(String item, boolean fav, FavoriteListener listener, Context context) {
        // The local list is updated before any server reply arrives.
        toggleFavorLocally(item, fav);
        // Whether to update server.
        // If logged in, sync operation with server.
        // Otherwise report success right away.
        if (needSyncToServer(context)) {
            syncFavor(item, fav, listener, context);
        } else {
            if (listener != null) {
                listener.onOperationFavorReturn(item, true);
            }
        }
    }
    
    public void toggleFavor(String item, FavoriteListener listener, Context context) {
        favor(item, !isFavored(item), listener, context);
    }
    
    protected void toggleFavorLocally(String item, boolean fav) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        
        // There is no duplicate check: favoring an item twice stores it twice, and remove drops
        // only the first copy.
        ArrayList<String> data = getLocalData();
        if (!fav) {
            data.remove(item);
        } else {
            data.add(item);
        }

        setLocalData(data);
    }

    private void syncFavor(String item, boolean fav, FavoriteListener listener, Context context) {
        NetworkOperation op = syncFavorOperation(item, fav, listener);
        getScheduler(context).sendOperation(op);
    }

    /**
     * POST adds a favorite and DELETE removes it.
     */
    protected HttpMethod getModRequestMethod(boolean fav) {
        return fav ? HttpMethod.POST : HttpMethod.DELETE;
    }

    protected NetworkOperation syncFavorOperation(String item, boolean fav, FavoriteListener listener) {
        String url = getModRequestUrl(item, fav);
        // The reply is parsed as ApiResult and handed to defaultOperationCallback, which
        // subclasses can override.
        NetworkOperation op = new GenericJsonOperation(url, ApiResult.class, getModRequestParams(item), getModRequestMethod(fav),
                                                       defaultOperationCallback(item, listener));
        return op;
    }
    
    protected abstract String getModRequestUrl(String item, boolean fav);

    protected abstract String[] getModRequestParams(String item);

    protected NetworkOperation.OperationListener defaultOperationCallback(String item, FavoriteListener listener) {
        return new FavoriteSyncCallback(this, listener, item);
    }

    public boolean isFavored(String item) {
        ArrayList<String> data = getLocalData();

        // Linear scan with equals, so a null item is never found.
        for (String itr : data) {
            if (itr.equals(item)) {
                return true;
            }
        }

        return false;
    }

    // items are stored one per line
    @Override
    protected ArrayList<String> localDataFromString(String str) {
        ArrayList<String> data = new ArrayList<String>();
        if (!TextUtils.isEmpty(str)) {
            // Empty pieces are skipped, e.g. "a\n\nb" yields [a, b]; null or empty input gives an
            // empty list.
            for (String itemStr: str.split("\n")) {
                if (!TextUtils.isEmpty(itemStr)) {
                    data.add(itemStr);
                }
            }
        }
        return data;
    }

    @Override
    protected String localDataToString(ArrayList<String> data) {
        // Null or empty data becomes "", which localDataFromString reads back as an empty list; an
        // item containing a line break would come back as several items.
        if (data == null || data.size() == 0) {
            return "";
        }
        return TextUtils.join("\n", data);
    }

    /**
     * Server sync happens only for a logged-in account.
     */
    public boolean needSyncToServer(Context context) {
        UserAccount account = UserAccount.getUser(context.getApplicationContext());
        return account.isLoggedIn();
    }

    /**
     * No remote fetch is made here, and the listener is not called.
     */
    @Override
    public void getRemoteData(Context context, RemoteDataListener listener) {
    }

    public static interface FavoriteListener {
        public void onOperationFavorReturn(String item, boolean isSuccess);
    }

}
