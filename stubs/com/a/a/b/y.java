/*
 * Obfuscated name of the Qiniu upload SDK's old Zone (upload host, backup host, ip), kept for the
 * app's callers: the served SDK (com.qiniu:qiniu-android-sdk 7.3.15) has no zone built from these
 * three hosts, nor the default hosts the app falls back on (mZ), so this one piece stays. It is a
 * served com.qiniu.android.common.Zone: a FixedZone of the hosts given.
 */
package com.a.a.b;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

import java.util.ArrayList;
import java.util.List;

public final class y extends Zone {
    /** The SDK's default zone: the first two upload domains of FixedZone.zone0, no fixed ip. */
    public static final y mZ = new y("upload.qiniup.com", "up.qiniup.com", null);

    public final String mc;
    public final String md;
    public final String me;

    /** The served SDK's zone for these hosts; the ip, when given, is tried last. */
    private final Zone zone;

    public y(String upHost, String upHostBackup, String upIp) {
        this.mc = upHost;
        this.md = upHostBackup;
        this.me = upIp;
        // FixedZone takes no empty or repeated host.
        List<String> hosts = new ArrayList<String>();
        for (String host : new String[]{upHost, upHostBackup, upIp}) {
            if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                hosts.add(host);
            }
        }
        this.zone = hosts.isEmpty() ? FixedZone.zone0 : new FixedZone(hosts.toArray(new String[0]));
    }

    @Override
    public String upHost(String token, boolean useHttps, String frozenDomain) {
        return zone.upHost(token, useHttps, frozenDomain);
    }

    @Override
    public void frozenDomain(String upHostUrl) {
        zone.frozenDomain(upHostUrl);
    }

    @Override
    public void preQuery(String token, QueryHandler complete) {
        zone.preQuery(token, complete);
    }

    @Override
    public boolean preQuery(String token) {
        return zone.preQuery(token);
    }
}
