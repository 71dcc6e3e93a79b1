/*
 * Triggers and throttles badge loads for a logged-in user, keeping the last Badge in a static
 * cache shared with BadgeLoadListener. loadBadge checks login and a five-minute interval.
 * syncBadge replays the cached badge and sends a BadgeRequest, whose listener refreshes the cache
 * and posts the event. clearBadge resets both the cache and the timer, and a separate message
 * badge count is kept outside the network path.
 */
package me.garsavio.model.badge;

import android.content.Context;

import de.greenrobot.event.EventBus;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;

public final class BadgeManager {

    /**
     * In milliseconds: 300000 ms is five minutes between unforced loads.
     */
    private static final int THRESHOLD = 300000;
    private static int sMessageBadgeNum = 0;

    static Badge mCachBadge = null;
    private static long mLastLoadTime = 0;

    public static void loadBadge(Context context, boolean forceLoad) {
        // Loads when logged in and either forced or past the interval. For example, with the last
        // load at t, a call at t+120000 makes checkInterval true, so only forceLoad sends.
        if (UserAccount.getUser(context).isLoggedIn() && (!checkInterval() || forceLoad)) {
            syncBadge(context);
        }
    }

    private static boolean checkInterval() {
        return System.currentTimeMillis() - mLastLoadTime < THRESHOLD;
    }

    synchronized private static void syncBadge(Context context) {
        // Stamped before the request is sent, so a failed request still holds off unforced loads
        // for the full interval.
        mLastLoadTime = System.currentTimeMillis();
        // Subscribers get the cached value at once, then a second event when the new response
        // arrives.
        if (mCachBadge != null) {
            EventBus.getDefault().post(new BadgeChangedEvent(mCachBadge));
        }
        OperationRunner runner = new OperationRunner(context);
        NetworkOperation operation = new BadgeRequest(new BadgeLoadListener());
        runner.sendOperation(operation);
    }

    public static int getMessageBadgeNum() {
        return sMessageBadgeNum;
    }

    public static void setMessageBadgeNum(int i) {
        sMessageBadgeNum = i;
    }

    /**
     * Leaves mLastLoadTime alone, unlike clearBadge, so the interval still gates the next load.
     */
    public static void clearBadgeCache() {
        mCachBadge = null;
    }

    public static void clearBadge() {
        // Zero makes the next checkInterval false, so the next loadBadge fetches regardless of
        // timing.
        mLastLoadTime = 0;
        mCachBadge = null;
        EventBus.getDefault().post(new BadgeChangedEvent(new Badge()));
    }
}
