/*
 * Reacts to a tap on a schedule day in OfflineClinicAppointIntroActivity. It packs the doctor's
 * and the day's details into extras and passes them, with the value 2000 and
 * OfflineClinicAppointTimesActivity's class, to NV.or.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class AppointIntroItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final OfflineClinicAppointIntroActivity activity;

	AppointIntroItemClickListener(OfflineClinicAppointIntroActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OfflineClinicDoctorDetail.ScheduleDay dayinfo = (OfflineClinicDoctorDetail.ScheduleDay) parent.getItemAtPosition(position);
		// A day that cannot be booked is ignored, and no message is shown.
		if (dayinfo.mAppoinmentInfo.mCanAppoint) {
			// key/value pairs passed to the appoint times screen
			Object extras[] = new Object[10];
			// Keys sit at even indexes and their values at the next odd index.
			extras[0] = "j7";
			// The label joins the doctor name, a fixed escaped text and the clinic name, closing
			// with a parenthesis.
			extras[1] = (new StringBuilder())
					.append(activity.mDocDetail.mDocName)
					.append("\u533B\u751F(")
					.append(activity.mDocDetail.mClinicName)
					.append(")")
					.toString();
			extras[2] = "h12";
			extras[3] = dayinfo.mWorkingDate;
			extras[4] = "f4";
			extras[5] = activity.mDocDetail.mDocId;
			extras[6] = "clinic_address";
			extras[7] = dayinfo.mClinicInfo.mDetailAddress;
			extras[8] = "clinic_price";
			extras[9] = dayinfo.mRealPrice;
			NV.or(activity,
					2000,
					me.garsavio.family.offlineclinic.OfflineClinicAppointTimesActivity.class,
					extras);
		}
	}
}
