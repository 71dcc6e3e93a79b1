/*
 * Carries a header and a subheader string, mapped from the header and subheader keys.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.Data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ProblemLimitDetail extends JSONableObject {
    @JSONDict(key = "header") public String header;
    @JSONDict(key = "subheader") public String subheader;
}
