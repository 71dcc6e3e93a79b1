/*
 * JSON model holding the assistant's conversation id, read from the "conversation_id" key.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class QAAssistantDetail extends JSONableObject {

    @JSONDict(key = {"conversation_id"})
    public String mAssistantConversationId;

}
