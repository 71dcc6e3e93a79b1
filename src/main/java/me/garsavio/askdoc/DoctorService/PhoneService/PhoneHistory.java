/*
 * One entry of the phone history list. Its type key decides whether the nested data object is
 * parsed as a PhoneOrder or as an EmergencyCall.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.emergency.EmergencyCall;

import org.json.JSONObject;

public class PhoneHistory extends JSONableObject {
    public final static String TYPE_ORDER = "general";
    public final static String TYPE_EMERGENCY = "emergency";

    @JSONDict(key = "type")
    private String mType;
    private PhoneOrder mPhoneOrder;
    private EmergencyCall mEmergencyCall;
    /**
     * Not mapped from JSON; PhoneHistoryViewHolder hides the row divider when this is true.
     */
    public boolean isLast = false;

    @Override
    public Object fromJSONObject(JSONObject json) {
        // The base parse runs first so that mType is filled before the branch; an unknown or
        // missing type leaves both payloads null.
        super.fromJSONObject(json);

        if (TYPE_ORDER.equals(mType)) {
            mPhoneOrder = (PhoneOrder)new PhoneOrder().fromJSONObject(json.optJSONObject("data"));
        } else if (TYPE_EMERGENCY.equals(mType)) {
            mEmergencyCall = (EmergencyCall)new EmergencyCall().fromJSONObject(json.optJSONObject("data"));
        }
        return this;
    }

    public String getType() {
        return mType;
    }

    public PhoneOrder getPhoneOrder() {
        return mPhoneOrder;
    }

    public EmergencyCall getEmergencyCall() {
        return mEmergencyCall;
    }
}
