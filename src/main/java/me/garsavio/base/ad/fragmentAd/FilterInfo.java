/*
 * Holds the clinic number and second clinic number that AdRequestOperation sends as the
 * clinic_info parameter.
 */
package me.garsavio.base.ad.fragmentAd;

import me.garsavio.g7json.JSONableObject;

public class FilterInfo extends JSONableObject {
	private String mClinicNo;
	private String mSecondClinicNo;

	public FilterInfo(String clinicNo, String secondClinicNo) {
		mClinicNo = clinicNo;
		mSecondClinicNo = secondClinicNo;
	}

	public String getClinicNo() {
		return mClinicNo;
	}

	public String getSecondClinicNo() {
		return mSecondClinicNo;
	}
}
