/*
 * Renders a clinic appointment card in the chat: a title that includes the doctor's name, a fixed
 * tip text, and a click handler on the whole card.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitClinicAppointViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "layout_problem_doc_post_clinic_appoint")
    public View mLayout;

    @ViewBinding(idStr = "problem_item_tv_appoint_title")
    public TextView mTVTitle;
    @ViewBinding(idStr = "problem_item_tv_appoint_tips")
    public TextView mTVTips;

    /**
     * Wraps a single message in an object and holds no logic of its own.
     */
    public static final class ClinicAppointArgs {
        public UnlimitMsg msg;

        public ClinicAppointArgs(UnlimitMsg msg) {
            this.msg = msg;
        }
    }

    public UnlimitClinicAppointViewHolder(ConversationInfo conversationInfo, @NonNull EventBus eventBus) {
        super(conversationInfo, eventBus);
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected int getContentViewLayout() {
        return R.layout.problem_doc_post_clinic_appoint_content;
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected void showContentView(Context context, UnlimitMsg unlimitMsg) {
        // The doctor name is put into the clinic_appoint_msg_title format string. A null name
        // therefore appears as "null" under String.format rules.
        this.mTVTitle.setText(context.getString(R.string.clinic_appoint_msg_title, unlimitMsg.content.appointmentDoctorName));
        this.mTVTips.setText(context.getString(R.string.clinic_appoint_msg_content));
        // A new listener is set on every bind, so a click acts on the message shown now and not on
        // one from an earlier use of the recycled holder.
        this.mLayout.setOnClickListener(new ClinicAppointClickListener(this, unlimitMsg));
    }
}
