/*
 * Carries one message to be sent again; the field is public and can be replaced after
 * construction.
 */
package me.garsavio.family.unlimit.event;

import me.garsavio.family.unlimit.model.UnlimitMsg;

public final class ResendMsgEvent {
    public UnlimitMsg msg;

    public ResendMsgEvent(UnlimitMsg msg) {
        this.msg = msg;
    }
}
