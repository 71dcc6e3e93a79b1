/*
 * Fills AllDoctorListActivity's annotated members at runtime. It looks up the layout by the name
 * activity_all_doctor, which yields 0 if no such resource exists. It also copies the
 * clinic_appoint_info_id extra into mClinicInfoId, keeping the current value when the extra is
 * absent.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AllDoctorListActivity$$Processor<T extends AllDoctorListActivity> extends ActivityProcessor<T>
{
	@Override
	protected int layoutResource(T element, Context context)
	{
		return element.getResources().getIdentifier("activity_all_doctor", "layout", context.getPackageName());
	}
	
	@Override
	protected void parseExtrasInternal(T element, Bundle extras)
	{
		if (extras != null)
		{
		    // IntentArgs(key = "clinic_appoint_info_id")
			element.mClinicInfoId = extras.getString("clinic_appoint_info_id", element.mClinicInfoId);
		}
	}
	
}
