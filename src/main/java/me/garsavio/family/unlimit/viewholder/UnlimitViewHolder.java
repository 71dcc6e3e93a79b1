/*
 * Base for chat message rows: getViewLayout returns a left or right base layout by message
 * direction, inflateView adds the subclass's content layout into that bubble and binds views
 * through the processor registered for the runtime class, and setData fills the avatar or send
 * status before calling the subclass's showContentView. Subclasses supply only the content layout
 * and its rendering. They share the ConversationInfo and the event bus that the click listeners
 * post to.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public abstract class UnlimitViewHolder extends G7ViewHolder<UnlimitMsg> {

    /**
     * This may be null, so setData checks it and its doctorInfo before using them.
     */
    ConversationInfo mConversationInfo;

    protected EventBus mEventBus;

    @ViewBinding(idStr = "group_title")
    TextView mSendTimeView;

    @ViewBinding(idStr = "avatar")
    RoundedImageView mAvatarView;

    @ViewBinding(idStr = "status_send_failed")
    View mStatusSendFailed;

    @ViewBinding(idStr = "status_send_start")
    View mStatusSendStart;

    @ViewBinding(idStr = "contentLayout")
    LinearLayout mContentLayout;

    public UnlimitViewHolder(ConversationInfo info, @NonNull EventBus ebus) {
        this.mConversationInfo = info;
        this.mEventBus = ebus;
    }

    @Override
    public int getViewLayout(UnlimitMsg object) {
        // Incoming messages use the left layout, and the user's own messages use the right one.
        return object.isComing ? R.layout.chat_item_base_left : R.layout.chat_item_base_right;
    }

    protected abstract int getContentViewLayout();

    protected abstract void showContentView(Context context, UnlimitMsg msg);

    @Override
    protected void setData(Context context, UnlimitMsg msg) {
        if (msg.isComing) {
            // doctorInfo没有就不显示
            if (mConversationInfo != null && mConversationInfo.doctorInfo != null) {
                // With no image URL the default portrait is set directly; with one, the default
                // portrait is set as the default resource before the URL is loaded.
                if (!TextUtils.isEmpty(mConversationInfo.doctorInfo.image)) {
                    mAvatarView.setDefaultResourceId(R.drawable.default_doc_portrait);
                    mAvatarView.setImageURL(mConversationInfo.doctorInfo.image, context);
                } else {
                    mAvatarView.setImageResource(R.drawable.default_doc_portrait);
                }

                String docId = mConversationInfo.doctorInfo.doctorId;
                // An empty id or "-1" gets no click listener, so tapping such an avatar attaches
                // no doctor navigation.
                if (!TextUtils.isEmpty(docId) && !docId.equals("-1")) {
                    mAvatarView.setOnClickListener(new DoctorAvatarClickListener(this, context, docId));
                }
            }
        } else {
            // Both markers are hidden first so that at most one is visible; statuses other than
            // SendStart and SendFailed show neither.
            hideStatusViews(mStatusSendStart, mStatusSendFailed);
            mStatusSendFailed.setOnClickListener(new SendFailedClickListener(this, msg));
            switch (msg.status) {
                case SendStart:
                    mStatusSendStart.setVisibility(View.VISIBLE);
                    break;
                case SendFailed:
                    mStatusSendFailed.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // This is called last, so subclasses can override the avatar visibility set above.
        showContentView(context, msg);
    }

    @Override
    public View inflateView(Context context, UnlimitMsg object, ViewGroup parent) {
        View contentView = super.inflateView(context, object, parent);
        int contentViewLayout = getContentViewLayout();
        // The content layout is attached into the bubble's contentLayout container, and this must
        // happen before binding so that the subclass's ids exist in the view tree.
        LayoutInflater.from(context).inflate(contentViewLayout, (ViewGroup) contentView.findViewById(R.id.contentLayout));

        // The processor is looked up by this.getClass(), so a subclass instance uses its own
        // processor, for example UnlimitTextViewHolder$$Processor for UnlimitTextViewHolder.
        GeneralProcessor processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(this.getClass());
        processor.bindViews(this, contentView);
        return contentView;
    }

    public void showTimeString(String time) {
        // A null or empty time hides the header, and any other string shows it with that text.
        if (!TextUtils.isEmpty(time)) {
            mSendTimeView.setVisibility(View.VISIBLE);
            mSendTimeView.setText(time);
        } else {
            mSendTimeView.setVisibility(View.GONE);
        }
    }

    private void hideStatusViews(View viewStart, View viewFailed) {
        viewFailed.setVisibility(View.GONE);
        viewStart.setVisibility(View.GONE);
    }

}
