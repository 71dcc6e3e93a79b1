/*
 * JSON payload shared by the introduction and choose screens: the grades listed under "choices"
 * and a closing tip under "extra_tip".
 */
package me.garsavio.askdoc.DoctorService.vip;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class GarsavioMemberIntroductionDetail extends JSONableObject {
    @JSONDict(key = "choices")
    public ArrayList<GarsavioMemberInfo> garsavioMemberList;
    @JSONDict(key = "extra_tip")
    public String extraTip;
}
