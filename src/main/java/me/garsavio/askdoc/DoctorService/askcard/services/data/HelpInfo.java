/*
 * Parsed reply of the feedback POST: a success flag, an error message and a can_feedback flag,
 * each from the matching JSON key. Unlike the card replies, it is not Serializable.
 */
package me.garsavio.askdoc.DoctorService.askcard.services.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HelpInfo extends JSONableObject {
    @JSONDict(key = {"can_feedback"})
    public boolean can_feedback;
    @JSONDict(key = {"error_msg"})
    public String error_msg;
    @JSONDict(key = {"success"})
    public boolean success;
}
