/*
 * Bind reply filled from JSON: a success flag, an error message shown on refusal, and a list of
 * service description strings.
 */
package me.garsavio.family.startup;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VipBindInfo extends JSONableObject {

    @JSONDict(key = "error_msg")
    public String errorMsg;

    @JSONDict(key = "success")
    public boolean isSuccess;

    @JSONDict(key = "service_desc")
    public ArrayList<String> serviceDesc;

}
