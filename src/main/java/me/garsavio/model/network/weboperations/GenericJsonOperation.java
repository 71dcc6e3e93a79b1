/*
 * A reusable operation for any endpoint. The caller gives the URL, HTTP method, optional form
 * parameters, caching settings and the class the JSON reply should become. Every shorter
 * constructor fills in defaults and chains to the seven-argument one, which stores the values that
 * the overridden getters hand to the NetworkOperation base. On a reply, parseResponseString reads
 * the body as a JSON object and builds the result either through JSONableObject.fromJSONObject or
 * through JsonMapper.j2o, depending on the result class.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericJsonOperation extends NetworkOperation {
    private String mURL;
    private Class<?> mResultClazz;
    private String[] mParams;

    /**
     * These initial values are overwritten by the seven-argument constructor, which every other
     * constructor reaches.
     */
    private HttpMethod mMethod = HttpMethod.GET;

    /**
     * Every chained constructor passes forceLoad true and a cache duration of 0. Only the
     * seven-argument constructor accepts other values.
     */
    private int mCacheDuration = 0;
    private boolean mForceLoad = true;

    /**
     * @param url
     *            GET url
     * @param resultClazz
     *            Result class
     */
    public GenericJsonOperation(final String url, final Class<?> resultClazz) {
        // Uses GET, no parameters and no listener.
        this(url, resultClazz, null, HttpMethod.GET, null);
    }

    public GenericJsonOperation(final String url, final Class<?> resultClazz,
            final OperationListener listener) {
        this(url, resultClazz, null, HttpMethod.GET, listener);
    }

    /**
     * @param url
     *            request url
     * @param resultClazz
     *            Result class
     * @param method
     *            HTTP method
     */
    public GenericJsonOperation(final String url, final Class<?> resultClazz,
            final HttpMethod method) {
        this(url, resultClazz, null, method, null);
    }

    /**
     * @param url
     *            request url
     * @param resultClazz
     *            Result class
     * @param method
     *            HTTP method
     */
    public GenericJsonOperation(final String url, final Class<?> resultClazz,
            final HttpMethod method, final OperationListener listener) {
        this(url, resultClazz, null, method, listener);
    }

    public GenericJsonOperation(final String url, final Class<?> resultClazz,
            final String[] params, final HttpMethod method, final OperationListener listener) {
        // Fills in forceLoad true and a cache duration of 0.
        this(url, resultClazz, params, method, true, 0, listener);
    }

    /**
     * @param url
     *            request url
     * @param resultClazz
     *            Result class
     * @param method
     *            HTTP method
     * @param params
     *            POST parameters
     */
    public GenericJsonOperation(final String url, final Class<?> resultClazz, final String[] params,
            final HttpMethod method) {
        this(url, resultClazz, params, method, true, 0, null);
    }

    /**
     * @param url
     *            URL path
     * @param resultClazz
     *            Result class, either a {@link JSONableObject} or a class mapped by {@link JsonMapper}
     * @param params
     *            POST parameters
     * @param method
     *            HTTP method
     * @param forceLoad
     *            whether do request before checking cache
     * @param cacheTimes
     *            cache duration
     * @param listener
     *            Listener for callback
     */
    public GenericJsonOperation(final String url, final Class<?> resultClazz, final String[] params,
            final HttpMethod method, final boolean forceLoad, final int cacheTimes,
            final OperationListener listener) {
        super(listener);
        this.mURL = url;
        this.mResultClazz = resultClazz;
        this.mParams = params;
        this.mMethod = method;
        this.mForceLoad = forceLoad;
        this.mCacheDuration = cacheTimes;
    }

    @Override
    public String buildUrlQuery() {
        return this.mURL;
    }

    @Override
    protected OperationResult parseResponseString(final Context context, final String responseString) {
        OperationResult result = null;

        try {
            // A null result class skips parsing completely and yields an OperationResult holding
            // null, whatever the body contains.
            if (this.mResultClazz == null) {
                result = new OperationResult(null);
            } else {
                final JSONObject json = NBSJSONObjectInstrumentation.init(responseString);
                Object wrapper;

                // A JSONableObject class needs a no-argument constructor that newInstance can
                // reach. If it cannot be reached, the reflection exception is printed and the
                // result falls back to holding null.
                boolean isJSONableObject = JSONableObject.class.isAssignableFrom(this.mResultClazz);
                if (isJSONableObject) {
                    wrapper = ((JSONableObject) this.mResultClazz.newInstance())
                            .fromJSONObject(json);
                } else {
                    // Any class that is not a JSONableObject is built from the JSON object by
                    // JsonMapper.j2o.
                    wrapper = JsonMapper.j2o(json, mResultClazz);
                }

                result = new OperationResult(wrapper);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After any of the three caught exceptions, the caller still receives a non-null
        // OperationResult that wraps null.
        if (result == null) {
            result = new OperationResult(null);
        }

        return result;
    }

    @Override
    public HttpMethod getMethod() {
        return this.mMethod;
    }

    @Override
    protected String[] getPostData() {
        // Returned unchanged, including null when a constructor passed no parameters.
        return this.mParams;
    }

    @Override
    protected boolean forceLoad() {
        return mForceLoad;
    }

    @Override
    protected int cacheDuration() {
        return mCacheDuration;
    }
}
