/*
 * Pairs a speech-to-text request, made of user_info and lang, with DoneData, which holds user_info
 * together with the resulting text.
 */
package me.garsavio.base.jsInject.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SpeechToTextData extends JSONableObject {
    @JSONDict(key = "user_info")
    public String mUserInfo;
    @JSONDict(key = "lang")
    public String mLang;

    public static class DoneData extends JSONableObject {
        @JSONDict(key = "user_info")
        public String mUserInfo;
        @JSONDict(key = "text")
        public String mText;
    }
}
