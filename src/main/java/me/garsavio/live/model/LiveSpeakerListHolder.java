/*
 * List view holder for one live speaker: names its layout, declares the bound views, and fills
 * them from a Speaker, choosing the title and introduction text by user type.
 */
package me.garsavio.live.model;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;

public class LiveSpeakerListHolder extends G7ViewHolder<LiveIntroductionDetail.Speaker> {
    @Override
    public int getViewLayout(LiveIntroductionDetail.Speaker speaker) {
        // The same layout is returned for every speaker, whatever its fields.
        return LiveResources.LayoutIds.cell_live_speaker_list_item;
    }

    @ViewBinding(idStr = "live_introduction_item_image")
    protected RoundedImageView mHeadImage;
    @ViewBinding(idStr = "live_introduction_item_name")
    protected TextView mName;
    @ViewBinding(idStr = "live_introduction_item_title")
    protected TextView mTitle;
    @ViewBinding(idStr = "live_introduction_item_introduction")
    protected TextView mIntrodution;


    @Override
    protected void setData(Context context, LiveIntroductionDetail.Speaker speaker) {
        // All four fields must be bound before setData runs.
        mHeadImage.setImageURL(speaker.mAvatar, context);
        mName.setText(speaker.mName);
        String title;
        String introduction;
        // The literal comes first, so a null mUserType takes the else branch.
        if ("doctor".equals(speaker.mUserType)) {
            // Example: clinic "X" and title "Y" give "X Y"; a null part shows as "null".
            title = speaker.mClinicName + " " + speaker.mDoctorTitle;
            introduction = speaker.mHospitalName;
        } else {
            // Non-doctor speakers use the community tag and description instead.
            title = speaker.mCommunityTag;
            introduction = speaker.mCommunityDesc;
        }
        mTitle.setText(title);
        mIntrodution.setText(introduction);
    }
}
