/*
 * Maps the reply to a baby-birthday update into a success flag and any error message.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SetBabyBirthResult extends JSONableObject {

    @JSONDict(key = "success")
    public boolean isSucess;

    @JSONDict(key = "error_msg")
    public String errorMsg;
}
