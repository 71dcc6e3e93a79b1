/*
 * Holds broadcast action names; G7Application responds to BC_USER_ALUNCH.
 */
package me.garsavio.G7Annotation.Application;

public class BroadcastType {

    public static final String BC_USER_ALUNCH = "g7_user_launch";
}
