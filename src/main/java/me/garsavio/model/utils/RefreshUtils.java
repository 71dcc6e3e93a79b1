package me.garsavio.model.utils;

import java.util.EnumSet;

/**
 * Flags for data that must be fetched again from the server (after login/logout, a failed fetch,
 * a network switch). setRefresh raises a flag; isRefresh reads and lowers it, so only the next
 * screen that asks reloads.
 */
public final class RefreshUtils {

    public enum RefreshType {
        PATIENT_PROFILE_LIST,
        COMMENT_NICKNAME,
        USER_CENTER
    }

    /**
     * EnumSet is not thread-safe, so every access goes through its lock.
     */
    private static final EnumSet<RefreshType> sPending = EnumSet.noneOf(RefreshType.class);

    private RefreshUtils() {
    }

    public static void setRefresh(RefreshType type) {
        synchronized (sPending) {
            sPending.add(type);
        }
    }

    public static boolean isRefresh(RefreshType type) {
        synchronized (sPending) {
            // True once per raise; repeated raises before a read collapse into one reload.
            return sPending.remove(type);
        }
    }
}
