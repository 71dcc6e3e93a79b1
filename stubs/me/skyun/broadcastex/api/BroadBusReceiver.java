/*
 * Stand-in for the broadcastex library's @BroadBusReceiver (no registry serves it): marks a method
 * that a generated Xxx$$ReceiverRegistrar calls when one of its broadcasts arrives. The registrars
 * are written out in the app, so nothing reads this annotation at run time.
 */
package me.skyun.broadcastex.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BroadBusReceiver {
}
