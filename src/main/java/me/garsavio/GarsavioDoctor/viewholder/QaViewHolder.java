/*
 * Row holder for a favourited Q&A item. It picks the Q&A cell layout and fills the question text,
 * favourite time and the answering doctor's portrait, name, clinic and title from a UserFavor. Its
 * fields are bound by QaViewHolder$$Processor using the id strings in their annotations.
 */
package me.garsavio.GarsavioDoctor.viewholder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.data.UserFavor;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class QaViewHolder extends G7ViewHolder<UserFavor> {
    @ViewBinding(idStr = "clinic")
    public TextView mClinic;
    @ViewBinding(idStr = "favor_content")
    public TextView mConent;
    @ViewBinding(idStr = "doctor_name")
    public TextView mDoctorName;
    @ViewBinding(idStr = "title")
    public TextView mDoctorTitle;
    @ViewBinding(idStr = "favor_time")
    public TextView mFavorTime;
    @ViewBinding(idStr = "user_drawer_portrait_wiv")
    public RoundedImageView mHeadView;

    @Override
    public int getViewLayout(UserFavor userFavor) {
        return R.layout.cell_favor_qa_item;
    }

    @Override
    protected void setData(Context context, UserFavor userFavor) {
        // The question text comes from the favourite's mTitle and is shown in the content view.
        this.mConent.setText(userFavor.mTitle);
        // The favourite's mDoctorInfo must be non-null, since this line and the three doctor
        // fields below all read from it.
        this.mHeadView.setImageURL(userFavor.mDoctorInfo.mImageUrl, context.getApplicationContext());
        // Uses the same favor_time format resource as the news row, with the favourite time as its
        // argument.
        this.mFavorTime.setText(context.getString(R.string.favor_time, new Object[]{userFavor.mFavorTime}));
        this.mDoctorName.setText(userFavor.mDoctorInfo.mName);
        this.mClinic.setText(userFavor.mDoctorInfo.mClinic);
        this.mDoctorTitle.setText(userFavor.mDoctorInfo.mTitle);
    }
}
