/*
 * Click listener that opens a doctor's home screen through NV.o, passing the doctor id and the
 * post's doctor name as extras.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.ProblemPost;

final class DoctorHomeClickListener implements View.OnClickListener {

	final Context context;
	final QABaseViewHolder holder;
	final String doctorId;
	final ProblemPost post;
	
	DoctorHomeClickListener(final QABaseViewHolder holder, final Context context, final String doctorId, final ProblemPost post) {
		this.holder = holder;
		this.context = context;
		this.doctorId = doctorId;
		this.post = post;
	}
	
	@Override
	public final void onClick(View view) {
		// After the action, the arguments alternate key and value: key f4 carries doctorId and key
		// f5 the name from post.mDoctorDetail.
		NV.o(context,
				"me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", "f4",
				doctorId, "f5",
				post.mDoctorDetail.mName);
	}
}
