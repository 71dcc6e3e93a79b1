/*
 * Maps a conversation's JSON onto fields: the user's own id and id list from ehr_id_list, the
 * doctor's details, the conversation id and a VIP status string.
 */
package me.garsavio.family.unlimit.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ConversationInfo extends JSONableObject {
    /**
     * Value of vipStatus that marks an expired VIP; compare with equals.
     */
    public static final String VIP_STATUS_RETIRED = "vip_expired";

    /**
     * Starts as an empty object, as does doctorInfo below, so both are non-null until replaced.
     */
    @JSONDict(key = "self_info")
    @NonNull
    public SelfInfo selfInfo = new SelfInfo();

    @JSONDict(key = "doctor_info")
    @NonNull
    public OnlineDoctorInfo doctorInfo = new OnlineDoctorInfo();

    @JSONDict(key = "conversation_id")
    public String conversationId;

    @JSONDict(key = "vip_status")
    public String vipStatus;

    public static class SelfInfo extends JSONableObject {
        @JSONDict(key = "user_id")
        public int userId;

        @JSONDict(key = "ehr_id_list")
        public ArrayList<Integer> ehrIdList;
    }
}
