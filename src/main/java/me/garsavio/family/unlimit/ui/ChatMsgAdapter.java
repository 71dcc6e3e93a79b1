/*
 * List adapter that turns a conversation's messages into chat rows. Each message is classified
 * twice from its content type: getItemViewType picks a recycling category, and createViewByType
 * picks the view holder class that inflates the row and is stored as the view's tag. getView
 * reuses or creates a row, finds its holder through that tag, and binds it to the message plus a
 * time label computed against the previous message. It falls back to an empty layout for messages
 * not shown to the patient, assistant messages, and views without a holder. The message list and
 * the conversation info are replaced by setters, each of which triggers a redraw.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.unlimit.chat.UnlimitMsgUtils;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.viewholder.PhoneMessageViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitAudioViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitClinicAppointViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitCommonCardViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitImageViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitOnlineReferralViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitRewardTipViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitSimpleTextViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitSystemMessageViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitTextViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitUnknowMessageViewHolder;
import me.garsavio.family.unlimit.viewholder.UnlimitViewHolder;

public final class ChatMsgAdapter extends BaseAdapter implements View.OnLongClickListener {
    private Context mContext;
    private ConversationInfo mConversationInfo;
    /**
     * Package-private so the rebuy listener can post on it; every holder created here receives
     * this same bus.
     */
    EventBus mEventBus;
    /**
     * Starts empty, so getCount is 0 before setMsgList. setMsgList stores the caller's list by
     * reference, so remove also changes that list.
     */
    private List<UnlimitMsg> mMsgList = new ArrayList<>();

    /**
     * Recycling categories. Values 0 to 14 are the ids handed to the list, and UnknownType's -1
     * equals the platform's ignore value, so those rows are never recycled.
     */
    public enum ViewType {
        UnknownType(-1),
        ComeText(0),
        ToText(1),
        ComeImage(2),
        ToImage(3),
        ComeAudio(4),
        ToAudio(5),
        Referral(6),
        OfflineReferral(7),
        ToPhoneMsg(8),
        ComePhoneMsg(9),
        ClinicAppointMsg(10),
        RewardTip(11),
        Topic(12),
        SurveyTable(13),
        photoTip(14);
        
        /**
         * Counts all 16 constants, including UnknownType, so the largest id, 14, stays below the
         * count as the list requires.
         */
        private static int sTypeNum;
        int value;

        private ViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public static int getTypeCount() {
            return sTypeNum;
        }

        static {
            // Runs after the enum constants are created, so values() is complete here.
            sTypeNum = ViewType.values().length;
        }
    }

    public ChatMsgAdapter(Context context, ConversationInfo conversationInfo, @NonNull EventBus eventBus) {
        this.mContext = context;
        this.mConversationInfo = conversationInfo;
        this.mEventBus = eventBus;
    }

    @Override
    final public int getCount() {
        return this.mMsgList.size();
    }

    @Override
    final public Object getItem(int position) {
        return this.mMsgList.get(position);
    }

    @Override
    final public long getItemId(int position) {
        // Derived from the hash of objectId, so objectId must be non-null, and two messages with
        // equal objectIds get the same id.
        return (long) ((UnlimitMsg) getItem(position)).objectId.hashCode();
    }

    @Override
    final public boolean onLongClick(View view) {
        // Returns false, so the long press is not consumed.
        return false;
    }

    @Override
    final public int getItemViewType(int position) {
        UnlimitMsg unlimitMsg = this.mMsgList.get(position);
        boolean isComing = unlimitMsg.isComing;
        ViewType viewType;
        // A switch on a String needs a non-null content type. For example, an incoming text gives
        // ComeText (0) and an outgoing one gives ToText (1); a type with no case here gets
        // UnknownType.
        switch (unlimitMsg.content.type) {
            case "text":
                viewType = isComing ? ViewType.ComeText : ViewType.ToText;
                break;
            case "image":
                viewType = isComing ? ViewType.ComeImage : ViewType.ToImage;
                break;
            case "audio":
                viewType = isComing ? ViewType.ComeAudio : ViewType.ToAudio;
                break;
            case "online_referral":
                viewType = ViewType.Referral;
                break;
            case "offline_referral":
                viewType = ViewType.OfflineReferral;
                break;
            case "clinic_appointment":
                viewType = ViewType.ClinicAppointMsg;
                break;
            case "reward_tip":
                viewType = ViewType.RewardTip;
                break;
            case "topic":
                viewType = ViewType.Topic;
                break;
            case "survey_table":
                viewType = ViewType.SurveyTable;
                break;
            case "photo_tip":
                viewType = ViewType.photoTip;
                break;
            default:
                viewType = ViewType.UnknownType;
                break;
        }
        // Hidden and assistant messages always render as unknown, whatever their content type.
        if ((!"all".equals(unlimitMsg.showTarget) && !"patient".equals(unlimitMsg.showTarget)) || "assistant".equals(unlimitMsg.role)) {
            viewType = ViewType.UnknownType;
        }
        return viewType.getValue();
    }

    @Override
    final public int getViewTypeCount() {
        // Must be at least the number of distinct non-negative ids above; the full enum size, 16,
        // covers them.
        return ViewType.getTypeCount();
    }

    @Override
    final public View getView(int position, View convertView, ViewGroup viewGroup) {
        UnlimitMsg unlimitMsg = this.mMsgList.get(position);
        // This is the same visibility rule as getItemViewType. These rows get a freshly inflated
        // empty layout on every call, which matches their ignored view type.
        if ((!"all".equals(unlimitMsg.showTarget) && !"patient".equals(unlimitMsg.showTarget)) || "assistant".equals(unlimitMsg.role)) {
            return LayoutInflater.from(this.mContext).inflate(AppResourceIds.LayoutRes2.empty_msg_layout, viewGroup, false);
        }
        // A recycled view is reused as it is, because the list only passes back views of the same
        // type. Its holder therefore fits this message's category.
        if (convertView == null) {
            convertView = createViewByType(unlimitMsg, viewGroup);
        }
        // A view with no UnlimitViewHolder tag cannot be bound, so the row falls back to the empty
        // layout.
        UnlimitViewHolder unlimitViewHolder = (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof UnlimitViewHolder)) ? null : (UnlimitViewHolder) convertView.getTag();
        if (unlimitViewHolder == null) {
            return LayoutInflater.from(this.mContext).inflate(AppResourceIds.LayoutRes2.empty_msg_layout, viewGroup, false);
        }
        if (unlimitViewHolder instanceof UnlimitImageViewHolder) {
            UnlimitImageViewHolder unlimitImageViewHolder = (UnlimitImageViewHolder) unlimitViewHolder;
            // Image rows receive every image message in the list, collected again on each bind.
            unlimitImageViewHolder.setImageList(getImageList());
        }
        unlimitViewHolder.showData(this.mContext, unlimitMsg);
        // The first row compares against timestamp 0, while each later row compares with the row
        // just before it.
        String haveTimeGap = UnlimitMsgUtils.haveTimeGap(position == 0 ? 0L : this.mMsgList.get(position - 1).timestamp, unlimitMsg.timestamp);
        unlimitViewHolder.showTimeString(haveTimeGap);
        return convertView;
    }

    private List<UnlimitMsg> getImageList() {
        // Keeps list order. A list with no images yields an empty list, never null.
        List<UnlimitMsg> arrayList = new ArrayList<>();
        if (this.mMsgList != null) {
            for (UnlimitMsg unlimitMsg : this.mMsgList) {
                if (TextUtils.equals(unlimitMsg.content.type, "image")) {
                    arrayList.add(unlimitMsg);
                }
            }
        }
        return arrayList;
    }

    /**
     * Topic and survey-table messages share one card holder. Photo tips get a holder wired to a
     * rebuy listener that posts a tip event on this adapter's bus.
     */
    public final View createViewByType(UnlimitMsg unlimitMsg, ViewGroup viewGroup) {
        UnlimitViewHolder unlimitViewHolder;
        switch (unlimitMsg.content.type) {
            case "text":
                unlimitViewHolder = new UnlimitTextViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "audio":
                unlimitViewHolder = new UnlimitAudioViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "image":
                unlimitViewHolder = new UnlimitImageViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "online_referral":
                unlimitViewHolder = new UnlimitOnlineReferralViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "offline_referral":
                unlimitViewHolder = new UnlimitSimpleTextViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "call_information":
                unlimitViewHolder = new PhoneMessageViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "clinic_appointment":
                unlimitViewHolder = new UnlimitClinicAppointViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "reward_tip":
                unlimitViewHolder = new UnlimitRewardTipViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "topic":
            case "survey_table":
                unlimitViewHolder = new UnlimitCommonCardViewHolder(this.mConversationInfo, this.mEventBus);
                break;
            case "photo_tip":
                unlimitViewHolder = new UnlimitSystemMessageViewHolder(this.mConversationInfo, this.mEventBus, new UnlimitMsgAdapterRebuyListener(this));
                break;
            default:
                unlimitViewHolder = createUnknowMessageHolder();
                break;
        }
        // Applied after the switch, so an assistant message always gets the unknown holder,
        // whatever its content type chose.
        if ("assistant".equals(unlimitMsg.role)) {
            unlimitViewHolder = createUnknowMessageHolder();
        }
        View view = unlimitViewHolder.inflateView(this.mContext, unlimitMsg, viewGroup);
        // The tag is how getView finds the holder again when this view is recycled.
        view.setTag(unlimitViewHolder);
        return view;
    }

    private UnlimitUnknowMessageViewHolder createUnknowMessageHolder() {
        return new UnlimitUnknowMessageViewHolder(this.mConversationInfo, this.mEventBus);
    }

    public final void remove(UnlimitMsg unlimitMsg) {
        // Removes the first element equal to the given message. An absent message leaves the list
        // unchanged but still triggers a redraw.
        this.mMsgList.remove(unlimitMsg);
        notifyDataSetChanged();
    }

    public final void setMsgList(List<UnlimitMsg> list) {
        this.mMsgList = list;
        notifyDataSetChanged();
    }

    /**
     * Only holders created after this call get the new info, since existing holders keep the
     * object they were built with.
     */
    public final void setConversationInfo(ConversationInfo conversationInfo) {
        this.mConversationInfo = conversationInfo;
        notifyDataSetChanged();
    }
}
