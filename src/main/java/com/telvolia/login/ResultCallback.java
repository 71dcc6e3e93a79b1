/*
 * Single-method callback that the JavaScript bridge uses to hand back a result object.
 */
package com.telvolia.login;

public interface ResultCallback
{

    public abstract void onResult(Object result);
}
