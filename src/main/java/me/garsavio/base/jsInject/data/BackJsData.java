/*
 * Holds a back-or-close instruction read from JSON: a type, script text under exec_js and a
 * do_close flag. After parsing, the type is narrowed so callers only see the close or back
 * constants.
 */
package me.garsavio.base.jsInject.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONObject;

public class BackJsData extends JSONableObject {
    public static final String TYPE_CLOSE = "close";
    public static final String TYPE_BACK = "back";
    public static final String KEY_BACK_EXEC_JS = "me.garsavio.base.jsInject.data.BackJsData.KEY_BACK_EXEC_JS";
    @JSONDict(key = "type")
    public String mType = TYPE_CLOSE;
    @JSONDict(key = "exec_js")
    public String mExecJs;

    @JSONDict(key = "do_close")
    public boolean mDoClose = false;

    @Override
    public Object fromJSONObject(JSONObject json) {
        BackJsData backJsData = (BackJsData) super.fromJSONObject(json);

        // any type other than close is treated as back
        if (!TYPE_CLOSE.equals(backJsData.mType))
            backJsData.mType = TYPE_BACK;

        return backJsData;
    }
}
