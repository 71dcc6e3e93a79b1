/*
 * Delivers recognized speech text to page-side JavaScript listeners. It pairs the text with the
 * user info captured for the request, then calls each function registered for the speechToTextDone
 * event through the bridge's executor.
 */
package me.garsavio.base.jsInject;

import android.text.TextUtils;

import com.baidu.android.voicedemo.BaiduVoiceUtils;

import java.util.Iterator;
import java.util.List;

import me.garsavio.base.jsInject.data.SpeechToTextData;

/**
 * 语音识别完成回调。
 */
final class SpeechRecognitionCallback implements BaiduVoiceUtils.BaiduVoiceCallback {
    final AndroidJsBridge injector;
    final SpeechToTextData data;

    SpeechRecognitionCallback(final AndroidJsBridge bridge, final SpeechToTextData speechData) {
        super();
        this.injector = bridge;
        this.data = speechData;
    }

    @Override
    public final void onRecognizeVoice(final String text) {

        // 根据返回结果将文字传回前端
        if (!TextUtils.isEmpty(text)) {
            // Listeners are read from the bridge's shared static map when the result arrives, so
            // later registrations are included; without any, the text is dropped.
            List<String> androidjsEventSharedoneList = (List<String>) AndroidJsBridge.mEventMap.get("speechToTextDone");
            if (androidjsEventSharedoneList != null && !androidjsEventSharedoneList.isEmpty()) {
                SpeechToTextData.DoneData doneData = new SpeechToTextData.DoneData();
                doneData.mUserInfo = this.data.mUserInfo;
                doneData.mText = text;
                // Percent signs in the payload are doubled so that String.format leaves "50%" as
                // "50%". This keeps the function name as the only substituted value.
                final String jsFormat = "%s(" + doneData.toString().replace("%", "%%") + ")";
                // Without an executor, nothing is sent.
                if (this.injector.mOnAndroidJs != null) {
                    for (Iterator<String> iterator = androidjsEventSharedoneList.iterator(); iterator.hasNext();) {
                        String function = iterator.next();
                        new StringBuilder("speechToText js: ").append((String.format(jsFormat, function)));
                        this.injector.mOnAndroidJs.execJSStr(String.format(jsFormat, function));
                    }
                }
            }
        }
    }

}
