/*
 * JSON-mapped reply push: content_id and problem_id are bound to int fields and title to a String,
 * and all three are read-only through getters.
 */
package me.garsavio.push;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ReplyPush extends JSONableObject {
    
    @JSONDict(key = "content_id")
    private int mContentId;
    
    @JSONDict(key = "problem_id")
    private int mProblemId;

    @JSONDict(key = "title")
    private String mTitle;

    public int getProblemId() {
        return mProblemId;
    }

    public int getContentId() {
        return mContentId;
    }

    public String getTitle() {
        return mTitle;
    }
}
