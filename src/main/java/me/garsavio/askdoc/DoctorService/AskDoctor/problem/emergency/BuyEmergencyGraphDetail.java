/*
 * Holds the parsed reply of the emergency-availability request: problem id, error message and
 * price, each filled from the JSON key in its annotation.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class BuyEmergencyGraphDetail extends JSONableObject
{

    @JSONDict(key = { "problem_id" })
    public String problemId = "-1";

    @JSONDict(key = { "error_msg" })
    public String errorMsg;

    @JSONDict(key = { "price" })
    public int price;

    public static final String ERROR_ID = "-1";  
    
}
