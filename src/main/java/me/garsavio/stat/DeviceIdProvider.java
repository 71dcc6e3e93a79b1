package me.garsavio.stat;

import android.text.TextUtils;

/**
 * The device id the app hands to StatManager.init; uploads wait while it is unknown.
 */
final class DeviceIdProvider {
    private final String id_;

    DeviceIdProvider(String id) {
        // An empty id counts as no id, so getId never returns an empty string.
        id_ = TextUtils.isEmpty(id) ? null : id;
    }

    /**
     * Null while no device id was given.
     */
    String getId() {
        return id_;
    }
}
