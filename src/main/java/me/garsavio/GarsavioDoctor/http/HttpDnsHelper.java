/*
 * Supplies one lazily created OkHttpClient whose DNS lookups go through HttpDnsResolver. The
 * resolver is seeded with the host names of the main host, the online host and every possible host
 * in HostConfig. preload hands a host list built the same way to HttpDnsService ahead of use. The
 * client keeps the platform's default host name check, so certificates are still matched against
 * the real names.
 */
package me.garsavio.GarsavioDoctor.http;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.okhttp.OkHttpClient;

import java.net.URI;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.dns.HttpDnsResolver;
import me.garsavio.dns.HttpDnsService;
import me.garsavio.model.app.HostConfig;

public final class HttpDnsHelper {
    private static OkHttpClient sOkHttpClient;
    private static ArrayList<String> sHosts;

    /**
     * True when the on_test boolean resource is set, or for one specific channel value.
     */
    public static boolean shouldUseHttpDns(Context context, String channel){
        return context.getResources().getBoolean(R.bool.on_test) ||
                TextUtils.equals(channel, "bubugao");
    }

    public static OkHttpClient getHttpDnsClient(Context context){
        // The client is built on the first call and kept in a static field. Later calls return it
        // and ignore the context they are given.
        if(sOkHttpClient == null){
            sOkHttpClient = new OkHttpClient();
            sOkHttpClient.setHostnameVerifier(new DefaultHostnameVerifier());
            sOkHttpClient.setDns(new HttpDnsResolver(getHttpDnsHostList(context)));
        }
        return sOkHttpClient;
    }

    private static ArrayList<String> getHttpDnsHostList(Context context){
        if(sHosts == null){
            sHosts = new ArrayList<String>();
        }

        // Only the host part of each configured URL is kept. A base URL with a scheme and a path
        // yields just its host name.
        sHosts.add(URI.create(HostConfig.getInstance(context.getApplicationContext()).mainHost()).getHost());
        sHosts.add(URI.create(HostConfig.getInstance(context.getApplicationContext()).onlineHost()).getHost());

        for(String possibleHost : HostConfig.possibleHosts){
            sHosts.add(URI.create(possibleHost).getHost());
        }
        return sHosts;
    }

    public static void preload(Context context) {
        HttpDnsService.getInstance().preloadHost(getHttpDnsHostList(context));
    }
}
