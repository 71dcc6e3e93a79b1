/*
 * Fills the referral holder's three view fields by looking each one up in the inflated item view
 * by its id name.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/*
* @see me.garsavio.family.unlimit.viewholder.UnlimitOnlineReferralViewHolder
*/
public class UnlimitOnlineReferralViewHolder$$Processor<T extends UnlimitOnlineReferralViewHolder> extends GeneralProcessor<T>{

    @Override
    protected void bindViewsInternal(T t, View contentView) {
        // The id strings match the @ViewBinding values on UnlimitOnlineReferralViewHolder; the
        // layout stays a plain View while the other two are cast to TextView.
        t.mReferralLayout = getView(contentView, "chat_referral_layout", t.mReferralLayout);
        t.mTitleView = (TextView) getView(contentView, "chat_referral_textview_title", t.mTitleView);
        t.mDetailView = (TextView) getView(contentView, "chat_referral_textview_detail", t.mDetailView);
    }

}
