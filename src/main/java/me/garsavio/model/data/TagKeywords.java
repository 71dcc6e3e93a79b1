/*
 * Tag paired with a keywords string, both bound through private key constants and starting as "".
 * Getters and setters give plain access; neither validates its value.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class TagKeywords extends JSONableObject {

    private static final long serialVersionUID = 1L;

    private static final String KEYWORDS = "keywords";
    private static final String TAG = "tag";

    /**
     * The keywords are kept as one unsplit string.
     */
    @JSONDict(key = KEYWORDS)
    private String mKeywords = "";

    @JSONDict(key = TAG)
    private String mTag = "";

    public String getKeywords() {
        return mKeywords;
    }

    /**
     * 一个标签
     */
    public String getTag() {
        return mTag;
    }

    public void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }


}
