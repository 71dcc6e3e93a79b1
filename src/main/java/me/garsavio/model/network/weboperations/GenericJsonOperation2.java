/*
 * Runs a request whose URL, HTTP method, parameters, result class and caching settings all come
 * from the caller, and parses a JSON array reply into a list of that class. The shorter
 * constructors fill in GET, no parameters, forced loading and a zero cache duration where these
 * are not given. Each array element that is an object becomes either a JSONableObject, built by
 * its no-argument constructor and fromJSONObject, or an object mapped by JsonMapper.j2o. A null
 * result class, or a reply that fails to parse, yields a result wrapping null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GenericJsonOperation2 extends NetworkOperation {
    private String mURL = "";
    private String[] mParams;
    private HttpMethod mMethod = HttpMethod.GET;
    /**
     * When null, the reply is not parsed at all and the result wraps null.
     */
    private Class<?> mResultClass = null;
    private int mCacheDuration = 0;
    /**
     * Reported through forceLoad and cacheDuration; the short constructors use true and 0.
     */
    private boolean mForceLoad  = true;

    @Override // me.garsavio.model.network.NetworkOperation
    public final HttpMethod getMethod() {
        return mMethod;
    }

    @Override // me.garsavio.model.network.NetworkOperation
    protected final String[] getPostData() {
        return mParams;
    }

    @Override // me.garsavio.model.network.NetworkOperation
    public final String buildUrlQuery() {
        return mURL;
    }

    public GenericJsonOperation2(String url, Class<?> cls, String[] params, HttpMethod method,
            boolean forceLoad, int cacheDuration, OperationListener l) {
        super(l);
        mURL = url;
        mResultClass = cls;
        mParams = params;
        mMethod = method;
        mForceLoad = forceLoad;
        mCacheDuration = cacheDuration;
    }

    /**
     * No listener, forced loading and no cache time.
     */
    public GenericJsonOperation2(String url, Class<?> resultClass) {
        this(url, resultClass, true, 0, null);
    }

    public GenericJsonOperation2(String url, Class<?> resultClass, OperationListener l) {
        this(url, resultClass, true, 0, l);
    }

    public GenericJsonOperation2(String url, Class<?> resultClass, boolean forceLoad,
            int cacheDuration) {
        this(url, resultClass, null, HttpMethod.GET, forceLoad, cacheDuration, null);
    }

    public GenericJsonOperation2(String url, Class<?> resultClass, boolean forceLoad,
            int cacheDuration, OperationListener l) {
        this(url, resultClass, null, HttpMethod.GET, forceLoad, cacheDuration, l);
    }

    /**
     * Applied to the finished list just before it is wrapped; it returns the list unchanged, and
     * because the class is final no subclass can replace it.
     */
    protected List<JSONableObject> postAdded(List<JSONableObject> results){
        return results;
    }

    protected final OperationResult parseJSONArray(Context context, JSONArray jsonArray) {
        ArrayList results = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for non-object elements, and those are skipped, so
            // [{"a":1}, 5] yields a one-item list.
            JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                try {
                    // A JSONableObject class needs an accessible no-argument constructor; if
                    // newInstance fails with an access or instantiation error, the trace is
                    // printed and only that element is dropped.
                    if (JSONableObject.class.isAssignableFrom(mResultClass)) {
                        JSONableObject result = (JSONableObject) ((JSONableObject) mResultClass.newInstance()).fromJSONObject(item);
                        results.add(result);
                    } else {
                        results.add(JsonMapper.j2o(item, mResultClass));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return new OperationResult(postAdded(results));
    }

    protected final OperationResult parseResponseString(Context context, String jsonString,
            boolean isBuiltInList) {
        OperationResult result;

        if (mResultClass == null) {
            result = new OperationResult(null);
        } else {
            try {
                JSONArray jsonObj = NBSJSONArrayInstrumentation.init(jsonString);
                result = parseJSONArray(context, jsonObj);
            } catch (Exception e) {
                e.printStackTrace();
                result = new OperationResult(null);
            }
        }
        return result;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String str) {
        // The single-argument override delegates with isBuiltInList set to false.
        return parseResponseString(context, str, false);
    }

    @Override
    protected final boolean forceLoad() {
        return mForceLoad ;
    }

    @Override
    protected final int cacheDuration() {
        return mCacheDuration;
    }
}
