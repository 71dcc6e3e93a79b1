/*
 * Reacts to connectivity broadcasts. When a Wi-Fi or mobile network is connected, it retries the
 * launch and daily data requests that have not yet succeeded, then announces through a local
 * broadcast that the online state was handled.
 */
package me.garsavio.GarsavioDoctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.datamanager.LaunchDataManager;

/**
 * @Description 监听网络连接广播
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Captured at construction; onLine uses this context for requests and the local broadcast, not
     * the one passed to onReceive.
     */
    private Context context;

    public NetWorkStateReceiver(Context context) {
        this.context = context;
    }

    public static final String ACTION_NET_ONLINE_STATE_CONSUMED = "net_online_state_consumed";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        android.net.NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The three branches cover every combination with at least one connected network, so
        // onLine runs unless both Wi-Fi and mobile are disconnected or absent.
        if (isNetConnected(wifi) && isNetConnected(gprs)) {
            onLine();
        } else if (!isNetConnected(wifi) && isNetConnected(gprs)) {
            onLine();
        } else if (isNetConnected(wifi) && !isNetConnected(gprs)) {
            onLine();
        } else {
            offLine();
        }
    }

    private boolean isNetConnected(android.net.NetworkInfo networkInfo) {
        // A null NetworkInfo, as returned for a network type the device lacks, counts as
        // disconnected.
        if (networkInfo != null) return networkInfo.isConnected();
        else {
            return false;
        }
    }

    /**
     * @Description 网络断开时调用
     */
    private void offLine() {

    }

    /**
     * @Description 网络连接时调用
     */
    private void onLine() {
        // Each request is retried only while its manager's requestSuccess flag is false.
        if (!LaunchDataManager.requestSuccess) {
            LaunchDataManager.getInstance().getRemoteData(context, null);
        }
        if (!DailyRequestManager.requestSuccess) {
            DailyRequestManager.getInstance().getRemoteData(context, null);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_NET_ONLINE_STATE_CONSUMED));
    }
}
