/*
 * Draws one profile row from a PatientProfileInfo: avatar, name, relation, age and gender, using
 * views bound by the generated processor.
 */
package me.garsavio.ehr.more;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.ehr.AppResources;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.PatientProfileInfo;

public class MoreViewHolder extends G7ViewHolder<PatientProfileInfo> {
    @ViewBinding(idStr = "ehr_more_icon")
    RoundedImageView mImageView;
    @ViewBinding(idStr = "ehr_more_name")
    TextView mName;
    @ViewBinding(idStr = "ehr_more_relation")
    TextView mRelation;
    @ViewBinding(idStr = "ehr_more_age")
    TextView mAge;
    @ViewBinding(idStr = "ehr_more_sex")
    TextView mSex;

    @Override
    public int getViewLayout(PatientProfileInfo data) {
        return AppResources.LayoutRes.cell_ehr_more_item;
    }

    @Override
    protected void setData(Context context, PatientProfileInfo data) {
        // A URL is loaded only when it is non-empty; otherwise the row shows just the default
        // resource.
        mImageView.setDefaultResourceId(AppResources.DrawableRes2.icon_default_user_photo);
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            mImageView.setImageURL(data.getImageUrl(), context);
        }

        mName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());

        // The relation text depends on whether a name exists. With name "Ann" and relation
        // "Mother" it is three spaces then "(Mother)", and with no name it is just "Mother". With
        // no relation it is three spaces when a name exists, or empty when none does.
        StringBuilder sb = new StringBuilder(
                TextUtils.isEmpty(data.getName()) ? "" : "   ");
        if (TextUtils.isEmpty(data.getName())) {
            sb.append(TextUtils.isEmpty(data.getRelation()) ? "" : data.getRelation());
        } else {
            sb.append(TextUtils.isEmpty(data.getRelation()) ? "" : "("
                    + data.getRelation() + ")");
        }
        this.mRelation.setText(sb.toString());
        // Age and gender are passed to setText unchecked, so whatever the getters return is shown
        // as it is.
        this.mAge.setText(data.getPatientAge());
        this.mSex.setText(data.getGender());
    }
}
