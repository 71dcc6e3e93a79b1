/*
 * Carries an intent string under param and a minimum version under minversion, both kept as raw
 * strings.
 */
package me.garsavio.base.jsInject.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class IntentData extends JSONableObject {
    @JSONDict(key = "param")
    public String intentStr;

    @JSONDict(key = "minversion")
    public String minVersion;

}
