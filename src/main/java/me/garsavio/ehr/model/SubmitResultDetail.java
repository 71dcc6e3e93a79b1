/*
 * Reply to create and update requests, adding the record id read from "ehr_id".
 */
package me.garsavio.ehr.model;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.CommonResult;

public class SubmitResultDetail extends CommonResult {
    @JSONDict(key = {"ehr_id"})
    public int ehrId;

    public SubmitResultDetail() {
    }
}
