/*
 * Receives the outcome of the login flow: either a cancellation or a completed result string.
 */
package com.telvolia.login;

public interface LoginListener
{

    public abstract void onCancel();

    public abstract void onComplete(String result);
}
