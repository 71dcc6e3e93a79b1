/*
 * Plugin-side utility contract: init with a context, authentication with two strings, terminate.
 */
package me.garsavio.base.plugin.interfaces;

import android.content.Context;

public interface IJFVideoUtility {

    // 初始化SDKUtility
    void init(Context context);

    void authentication(String begin, String end);

    // 销毁SDKUtility实例
    void terminate();

}
