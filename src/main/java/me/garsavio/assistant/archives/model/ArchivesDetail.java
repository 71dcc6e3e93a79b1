/*
 * Holds one health-record response from the server as public fields that the JSON mapper fills
 * from the keys named in each @JSONDict annotation. The get, create, update and delete requests
 * all parse their responses into this type, and their listeners hand it to the data model that
 * sent the request.
 */
package me.garsavio.assistant.archives.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ArchivesDetail extends JSONableObject {
    /**
     * Age, height and weight stay as strings. ArchivesManager.getArchivesSettingIntent parses them
     * with Double.parseDouble and truncates, so "170.6" becomes 170.
     */
    @JSONDict(key = "age")
    public String age;

    /**
     * DeleteEhrStatusListener reads success to pick its toast and shows errMsg when success is
     * false.
     */
    @JSONDict(key = "success")
    public boolean success;

    @JSONDict(key = "error_code")
    public int errorCode;

    @JSONDict(key = "err_msg")
    public String errMsg;

    @JSONDict(key = "ehr_id")
    public String ehrId;

    @JSONDict(key = "sex")
    public String sex;

    @JSONDict(key = "height")
    public String height;

    @JSONDict(key = "weight")
    public String weight;

    @JSONDict(key = "job")
    public String job;

    @JSONDict(key = "steps_target")
    public String stepTarget;

    @Override
    public String toString() {
        return "ArchivesDetail{" +
                "age='" + age + '\'' +
                ", success=" + success +
                ", errorCode=" + errorCode +
                ", errMsg='" + errMsg + '\'' +
                ", ehrId='" + ehrId + '\'' +
                ", sex='" + sex + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", job='" + job + '\'' +
                ", stepTarget='" + stepTarget + '\'' +
                '}';
    }
}
