/*
 * Draws one MyDoctorDetail into a myservice_mydoctor_layout row. Its annotated view fields are
 * filled by MyDoctorViewHolder$$Processor, and setData copies the texts and switches the badges,
 * portrait and divider from the entry's fields.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class MyDoctorViewHolder extends G7ViewHolder<MyDoctorDetail> {

	@ViewBinding(idStr="iv_famous_logo")
	ImageView mFamousLogo;

	@ViewBinding(idStr = "mydoctor_image")
	RoundedImageView mDocImage;

	@ViewBinding(idStr = "mydoctor_name")
	TextView mDocName;

	@ViewBinding(idStr = "mydoctor_title")
	TextView mDocTitle;
	
	@ViewBinding(idStr = "mydotor_hospital")
	TextView mDocHospital;

	@ViewBinding(id = R.id.myservice_mydoctor_divider)
	View mDivider;

    @ViewBinding(idStr = "mydoctor_tv_clinic_name")
    TextView mClinicName;

    @ViewBinding(idStr = "mydoctor_iv_recheck_up")
	ImageView mIVRecheckUp;

    @ViewBinding(idStr = "mydoctor_iv_type")
	ImageView mIVType;

	@Override
	public int getViewLayout(MyDoctorDetail data) {
		return R.layout.myservice_mydoctor_layout;
	}

	@Override
	protected void setData(Context context, MyDoctorDetail data) {
		// Each visibility choice below sets both states explicitly, so nothing from an entry
		// previously bound to this holder carries over.
		if(data.isFamousDoc){
			mFamousLogo.setVisibility(View.VISIBLE);
		}else{
			mFamousLogo.setVisibility(View.GONE);
		}
		
		// An empty or null image URL shows the default portrait directly. Otherwise the default is
		// registered before the URL load starts.
		if (!TextUtils.isEmpty(data.image)) {
			mDocImage.setDefaultResourceId(R.drawable.default_doc_portrait);
			mDocImage.setImageURL(data.image, context);
		}else{
			mDocImage.setImageResource(R.drawable.default_doc_portrait);
		}

		mDocName.setText(data.name);
		mDocTitle.setText(data.title);
		mDocHospital.setText(data.hospital);
        mClinicName.setText(data.clinicName);

        mIVRecheckUp.setVisibility(data.isReCheckup ? View.VISIBLE : View.GONE);

        // Type "p" shows the purchased icon, "f" shows the followed icon, and any other or null
        // type hides it. Calling equals on the constant copes with a null type.
        if (MyDoctorDetail.PAY.equals(data.type)) {
            mIVType.setVisibility(View.VISIBLE);
            mIVType.setImageResource(R.drawable.icon_mydoc_purchased);
		} else if (MyDoctorDetail.FOLLOW.equals(data.type)) {
            mIVType.setVisibility(View.VISIBLE);
            mIVType.setImageResource(R.drawable.icon_mydoc_followed);
		} else {
            mIVType.setVisibility(View.GONE);
        }

		if (data.isLast) {
			// INVISIBLE hides the last row's divider but keeps its space, so row height stays the
			// same.
			mDivider.setVisibility(View.INVISIBLE);
		} else {
			mDivider.setVisibility(View.VISIBLE);
		}
	}

}
