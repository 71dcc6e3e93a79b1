/*
 * Thin class under the obfuscated name the app uses for the event bus of de.greenrobot:eventbus
 * (served, 2.4.0): it is that library's EventBus, a bus of its own for each instance.
 */
package de.greenrobot.event;

public class c_2 extends EventBus {
}
