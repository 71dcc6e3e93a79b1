/*
 * Keeps cookies in a map keyed by a URI built from scheme http plus the host, and mirrors each
 * host's list into SharedPreferences as a JSON array of cookie header strings. The constructor
 * reads every stored entry back, so cookies outlive the process; add and remove rewrite one host's
 * entry, and removeAll deletes the entries held in the map. Every CookieStore method is
 * synchronized on the instance and works on the one shared map, and get hands out the stored list
 * itself.
 */
package me.garsavio.g7network;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 提供对Cookie的本地持久化，可以支持超时Cookie的处理
 *
 *
 */
public final class CookieLoader implements CookieStore {

    // SharedPreferences中Field Name
    protected static final String COOKIE_FIELD = "g7_cookie_store";

    private Map<URI, List<HttpCookie>> mMapCookies;

    private final SharedPreferences mSpePreferences;

    // 构造器，读取本地Cookie
    public CookieLoader(Context context) {
        mMapCookies = new HashMap<>();
        mSpePreferences = context.getSharedPreferences(COOKIE_FIELD, Context.MODE_PRIVATE);
        Map<String, ?> map = mSpePreferences.getAll();
        if (null != map) {
            for (String strMapKey : map.keySet()) {
                // Each value in this preferences file is cast to String; a value of any other type
                // would throw ClassCastException here.
                String strMapValue = (String) map.get(strMapKey);
                List<HttpCookie> lstCookies = new ArrayList<HttpCookie>();
                // An entry whose key is not a valid URI or whose value is not a JSON array is
                // skipped and never enters the map.
                try {
                    URI uri = new URI(strMapKey);
                    JSONArray jsonArray = new JSONArray(strMapValue);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // HttpCookie.parse can return several cookies for one header string, so
                        // all of them are kept.
                        lstCookies.addAll(HttpCookie.parse(jsonArray
                                .getString(i)));
                    }
                    mMapCookies.put(uri, lstCookies);
                } catch (JSONException e) {
                    // ignore
                } catch (URISyntaxException e) {
                    // ignore
                }
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie)
    {
        try {
            uri = new URI("http", uri.getHost(), "", null);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        List<HttpCookie> lstCookies = new ArrayList<HttpCookie>();
        // get returns the stored list, so a new list is built instead of editing it while
        // iterating. Expired cookies and any cookie with the new one's name are left out, and the
        // new cookie is appended last.
        for (HttpCookie oneCookie : get(uri)) {
            if (!oneCookie.hasExpired()
                    && !cookie.getName().equals(oneCookie.getName())) {
                lstCookies.add(oneCookie);
            }
        }
        lstCookies.add(cookie);
        mMapCookies.put(uri, lstCookies);

        JSONArray jsonArray = new JSONArray();
        for (HttpCookie oneCookie : lstCookies) {
            jsonArray.put(oneCookie.toString());
        }
        // The key is the normalised URI string, which the constructor parses back. commit writes
        // to disk before returning.
        mSpePreferences.edit().putString(uri.toString(), NBSJSONArrayInstrumentation.toString(jsonArray))
                .commit();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        try {
            uri = new URI("http", uri.getHost(), "", null);

            if (mMapCookies.containsKey(uri)) {
                // The live list from the map is returned, not a copy, so a caller that edits it
                // changes the stored cookies.
                return mMapCookies.get(uri);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // An unknown host or a bad URI yields a new empty list that is not stored.
        return new ArrayList<HttpCookie>();
    }

    @Override
    public synchronized boolean removeAll() {
        SharedPreferences.Editor editor = mSpePreferences.edit();
        // Only keys present in the map are removed, so entries skipped when loading stay in the
        // preferences file.
        for (URI uri : mMapCookies.keySet()) {
            editor.remove(uri.toString());
        }
        editor.commit();
        mMapCookies.clear();
        return true;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> lstCookies = new ArrayList<HttpCookie>();
        Collection<List<HttpCookie>> entrys = mMapCookies.values();
        for (List<HttpCookie> listCookie : entrys) {
            // All hosts' lists are flattened into one new list; expired cookies are not filtered
            // out here.
            lstCookies.addAll(listCookie);
        }
        return lstCookies;
    }

    @Override
    public synchronized List<URI> getURIs() {
        return new ArrayList<URI>(mMapCookies.keySet());
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean bRemoved = false;

        try {
            uri = new URI("http", uri.getHost(), "", null);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return true;
        }

        List<HttpCookie> oldCookies = mMapCookies.get(uri);
        // List.remove relies on HttpCookie.equals, which compares name, domain and path. A
        // different object with the same values therefore matches.
        if (null != oldCookies && oldCookies.remove(cookie)) {
            bRemoved = true;
        }

        // apply changes
        if (bRemoved) {
            // The entry is rewritten only after a removal; a list left empty is stored as an empty
            // JSON array, not deleted.
            JSONArray jsonArray = new JSONArray();
            for (HttpCookie oneCookie : oldCookies) {
                jsonArray.put(oneCookie.toString());
            }
            mSpePreferences.edit()
                    .putString(uri.toString(), NBSJSONArrayInstrumentation.toString(jsonArray)).commit();
        }
        return bRemoved;
    }

}
