/*
 * Wraps a single problem id string, mapped from the problem_id key.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.Data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 问题id
 */
public class ProblemId extends JSONableObject {

    @JSONDict(key = { "problem_id" })
    public String problemId;
}
