/*
 * Obfuscated name of the Qiniu upload SDK's Zone (upload host, backup host, ip), kept for the
 * app's callers; hands on to com.qiniu.android.common.FixedZone of the served SDK.
 */
package com.a.a.b;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

import java.util.ArrayList;
import java.util.List;

public final class y {
    /** The SDK's default zone: the first two upload domains of FixedZone.zone0, no fixed ip. */
    public static final y mZ = new y("upload.qiniup.com", "up.qiniup.com", null);

    public final String mc;
    public final String md;
    public final String me;

    public y(String upHost, String upHostBackup, String upIp) {
        this.mc = upHost;
        this.md = upHostBackup;
        this.me = upIp;
    }

    /** The served SDK's zone for these hosts; the ip, when given, is tried last. */
    final Zone toZone() {
        List<String> hosts = new ArrayList<String>();
        for (String host : new String[]{mc, md, me}) {
            if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                hosts.add(host);
            }
        }
        return hosts.isEmpty() ? FixedZone.zone0 : new FixedZone(hosts.toArray(new String[0]));
    }
}
