/*
 * Holds one health record's personal fields as strings. Create and update requests read it to
 * build their POST bodies, and the detail request maps its reply onto it; toString prints all
 * seven fields.
 */
package me.garsavio.ehr.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class EhrDetail extends JSONableObject {
    @JSONDict(key = {"sex"})
    public String gender;
    @JSONDict(key = {"born_time"})
    public String birth;
    public String doctorId;
    public String verticalType;
    @JSONDict(key = {"relation"})
    public String relation;
    @JSONDict(key = {"name"})
    public String realname;
    @JSONDict(key = {"cellphone"})
    public String cellphone;

    public EhrDetail() {
    }

    @Override
    public String toString() {
        return "EhrDetail{" +
                "birth='" + this.birth + '\'' +
                ", doctorId='" + this.doctorId + '\'' +
                ", verticalType='" + this.verticalType + '\'' +
                ", relation='" + this.relation + '\'' +
                ", realname='" + this.realname + '\'' +
                ", gender='" + this.gender + '\'' +
                ", cellphone='" + this.cellphone + '\'' +
                '}';
    }
}
