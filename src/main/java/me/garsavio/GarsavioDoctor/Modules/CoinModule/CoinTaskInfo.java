/*
 * Coin task page data mapped by JSON key: invite and sign-in summaries as nested objects, the task
 * list and the coin total. SignInfo and InviteInfo both read intro_msg, but each keeps it in a
 * differently named field beside its own count.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CoinTaskInfo extends JSONableObject {
    @JSONDict(key = "invite_user")
    public InviteInfo mInviteInfo;
    @JSONDict(key = "sign")
    public SignInfo mSignInfo;
    @JSONDict(key = "tasks")
    public ArrayList<CoinTaskNew> tasks;
    @JSONDict(key = "gold_num")
    public int totalCoin;

    /**
     * Sign-in summary: the intro_msg text and the sign_days count.
     */
    public static class SignInfo extends JSONableObject {
        @JSONDict(key = "intro_msg")
        public String signMsg;
        @JSONDict(key = "sign_days")
        public int signNum;
    }

    /**
     * Invite summary: the intro_msg text and the invite_num count.
     */
    public static class InviteInfo extends JSONableObject {
        @JSONDict(key = "intro_msg")
        public String inviteMsg;
        @JSONDict(key = "invite_num")
        public int inviteNum;
    }
}
