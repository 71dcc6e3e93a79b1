/*
 * Maps a JSON reply's msg text and success flag onto public fields by their annotated keys.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class RequestActivateCodeResultDetail extends JSONableObject {
    @JSONDict(key = "msg")
    public String mMsg;
    @JSONDict(key = "success")
    public boolean mSuccess;
}
