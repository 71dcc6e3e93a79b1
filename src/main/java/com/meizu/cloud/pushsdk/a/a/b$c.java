/*
 * Collects settings in package-visible fields, then builds a b_2 from itself. The constructor sets
 * the defaults and stores string c. a(HashMap) merges entries into k and returns this, so calls
 * can be chained. a() ends the chain by handing the whole builder to the b_2 constructor.
 */
package com.meizu.cloud.pushsdk.a.a;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public class b$c<T extends b$c>
{

    Object d_3;
    String g;
    String c;
    d a;
    int b;
    JSONObject e;
    JSONArray f;
    File i;
    Executor o;
    String p;
    String q;
    HashMap<String, String> j;
    HashMap<String, String> l;
    HashMap<String, String> k;
    HashMap<String, String> m;
    HashMap<String, String> n;
    byte h[];

    public b$c(String s)
    {
        // Defaults: a is d.MEDIUM and b is 1. e through i start null, while the five maps start
        // empty, so they need no null checks.
        a = d.MEDIUM;
        b = 1;
        e = null;
        f = null;
        g = null;
        h = null;
        i = null;
        j = new HashMap<>();
        k = new HashMap<>();
        l = new HashMap<>();
        m = new HashMap<>();
        n = new HashMap<>();
        c = s;
        b = 1;
    }

    // Copies every entry of the given map into k.
    public T a(HashMap<String, String> hashmap)
    {
        // A null argument leaves k unchanged. If a key is already in k, the new value replaces the
        // old one.
        if (hashmap != null)
        {
            Map.Entry<String, String> entry;
            for (Iterator<Map.Entry<String, String>> iterator = hashmap.entrySet().iterator(); iterator.hasNext(); k.put(entry.getKey(), entry.getValue()))
            {
                entry = iterator.next();
            }

        }
        // The unchecked cast lets a subclass that binds T to itself keep chaining its own methods.
        return (T) this;
    }

    public b_2 a()
    {
        // Each call creates a separate b_2 from this same builder.
        return new b_2(this);
    }
}
