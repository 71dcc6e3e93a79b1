/*
 * Specializes the favorite manager for news items. Every favor or unfavor change is synced to the
 * server as a POST to a per-news URL, and that request carries this device's id both in the query
 * string and in the body parameters. One instance is kept per process, and the device id is read
 * once, when that instance is created.
 */
package me.garsavio.model.datamanager;

import android.annotation.SuppressLint;
import android.content.Context;

import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.data.ApiResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@SuppressLint("DefaultLocale")
public final class FavorManager extends FavoriteManager {

    private static FavorManager sInstance = null;

    private String mDeviceToken = "";

    private FavorManager(Context context) {
        super(context);
        mDeviceToken = DeviceInfo.getInstance(context.getApplicationContext()).getDeviceId();
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever is
     * passed.
     */
    public static FavorManager getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new FavorManager(context);
        }
        return sInstance;
    }

    @Override
    public boolean needSyncToServer(Context context) {
        return true;
    }

    @Override
    protected String getModRequestUrl(String newsId, boolean hasFavor) {
        if (hasFavor) {
            // Example: news id "123" with device id "abc" gives
            // "/api/news/123/favor/?deviceId=abc".
            return String.format("/api/news/%s/favor/?deviceId=%s", newsId, mDeviceToken);
        } else {
            return String.format("/api/news/%s/unfavor/?deviceId=%s", newsId, mDeviceToken);
        }
    }

    @Override
    protected NetworkOperation syncFavorOperation(String newsId, boolean hasFavor,
            FavoriteListener listener) {
        String urlPart = getModRequestUrl(newsId, hasFavor);
        String[] params = getModRequestParams(newsId);
        return new GenericJsonOperation(urlPart, ApiResult.class, params, HttpMethod.POST, defaultOperationCallback(newsId, listener));
    }

    @Override
    protected String[] getModRequestParams(String newsId) {
        // Alternating name and value strings: device_id with the device id, then platform fixed to
        // android.
        return new String[]{"device_id", mDeviceToken, "platform", "android"};
    }

    @Override
    protected String getDataFileName() {
        return "NewsFavorManager40";

    }

}
