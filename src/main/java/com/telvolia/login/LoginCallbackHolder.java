/*
 * Holds one static, mutable LoginListener slot for the whole process; it stays null until assigned
 * and has no locking.
 */
package com.telvolia.login;

public final class LoginCallbackHolder
{

    public static LoginListener loginListener;
}
