/*
 * Holds the outcome of one HTTP request, which RequestListener receives on return or cancel: a
 * success flag, the response code, the raw response text, its parsed form and any exception, all
 * set and read through plain accessors.
 */
package me.garsavio.g7network;

/**
 * 请求结果
 */
public final class RequestResult {
    /**
     * 是否请求成功
     */
    private boolean mIsSuccess;

    /**
     * 本次请求的response code
     */
    private int mHttpCode;

    /**
     * 本次请求返回的解析后数据
     */
    private Object mData;

    /**
     * 本次请求返回的原始数据
     */
    private String mContent;

    /**
     * 本次请求中出现的异常。
     */
    private Exception mException;

    public final boolean isSuccess() {
        return mIsSuccess;
    }

    public final void setIsSuccess(boolean issuccess) {
        mIsSuccess = issuccess;
    }

    public final int getHttpCode() {
        return mHttpCode;
    }

    public final void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }

    public final String getContent() {
        return mContent;
    }

    public final void setContent(String content) {
        mContent = content;
    }

    public final Object getData() {
        return mData;
    }

    public final void setData(Object data) {
        mData = data;
    }

    public final Exception getException() {
        return mException;
    }

    public final void setException(Exception exception) {
        mException = exception;
    }

    public final void setException(String msg) {
        // Nothing to do.
    }

    /**
     * 状态是否OK
     */
    public final boolean isStatusOK() {
        // True only when the request succeeded and the code is in 200–299; for example, success
        // with 204 gives true, success with 304 gives false, and a failed request gives false
        // whatever its code.
        return mIsSuccess && mHttpCode >= 200 && mHttpCode < 300;
    }
}
