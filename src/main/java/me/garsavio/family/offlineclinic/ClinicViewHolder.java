/*
 * Fills one clinic cell in a list: thumbnail, community badge, name, doctor count, district,
 * distance and a row of department tags. The badge, text, distance and tag views are set on both
 * the empty and non-empty paths. data must not be null, because its fields are read without a
 * check.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.FlowLayout;

public class ClinicViewHolder extends G7ViewHolder<ClinicDetail> {

    @ViewBinding(idStr = "cell_find_clinic_image")
    protected WebImageView image;

    @ViewBinding(idStr = "cell_find_clinic_community_insurance")
    protected View communityInsurance;

    @ViewBinding(idStr = "has_followed_flag")
    protected ImageView hasFollowedFlag;

    @ViewBinding(idStr = "cell_find_clinic_name")
    protected TextView name;

    @ViewBinding(idStr = "cell_find_clinic_doc_num")
    protected TextView docNum;

    @ViewBinding(idStr = "cell_find_clinic_area")
    protected TextView area;

    @ViewBinding(idStr = "cell_find_clinic_distance")
    protected TextView distance;

    @ViewBinding(idStr = "cell_find_clinic_departments")
    protected FlowLayout clinicsFlowLayout;

    @Override
    public int getViewLayout(ClinicDetail data) {
        return AppResourceIds.LayoutRes2.cell_find_clinic;
    }

    @Override
    protected void setData(Context context, ClinicDetail data) {
        // The default thumbnail is set before any URL. Only the first image is loaded, and an
        // absent or empty list loads none.
        image.setDefaultResourceId(AppResourceIds.DrawableRes2.default_thumb);
        if (data.images != null && !data.images.isEmpty()) {
            image.setImageURL(data.images.get(0), context);
        }
        communityInsurance.setVisibility(data.isCommunity ? View.VISIBLE : View.GONE);

        name.setText(data.name);
        // A null or empty count clears the text instead of leaving an earlier value.
        if (!TextUtils.isEmpty(data.doctorNum)) {
            docNum.setText(data.doctorNum);
        } else {
            docNum.setText("");
        }
        area.setText(data.district);

        if(!TextUtils.isEmpty(data.distance)){
            distance.setText(data.distance);
            distance.setVisibility(View.VISIBLE);
        }
        else{
            // keep the occupant space.
            distance.setVisibility(View.INVISIBLE);
        }

        // Cleared first so that tags from an earlier call do not pile up.
        clinicsFlowLayout.removeAllViews();
        if (data.departments != null && !data.departments.isEmpty()) {
            ArrayList<String> departments = data.departments;
            clinicsFlowLayout.setVisibility(View.VISIBLE);
            for (String department : departments) {
                // The loop stops at the first empty department, so ["A", "", "B"] shows only A. If
                // the first department is empty, the layout is visible but holds no tags.
                if (TextUtils.isEmpty(department)) {
                    break;
                }
                // Inflating with the parent but without attaching gives the item the flow layout's
                // layout params before addView attaches it.
                View itemView = LayoutInflater.from(context).inflate(
                        AppResourceIds.LayoutRes2.find_clinic_department_item,
                        clinicsFlowLayout, false);
                ((TextView) itemView.findViewById(AppResourceIds.IdRes2.find_clinic_departments_tv)).setText(
                        department);
                clinicsFlowLayout.addView(itemView);
            }
        } else {
            clinicsFlowLayout.setVisibility(View.GONE);
        }
    }
}
