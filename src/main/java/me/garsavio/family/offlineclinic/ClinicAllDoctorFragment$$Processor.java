/*
 * Fills ClinicAllDoctorFragment's annotated members at runtime. The layout is found by the name
 * fragment_refreshable_listview_demo, giving 0 if absent. The clinic_appoint_info_id extra is
 * copied into mClinicInfoId, keeping the current value when it is missing.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ClinicAllDoctorFragment$$Processor<T extends ClinicAllDoctorFragment> extends V4FragmentProcessor<T>
{
	@Override
	protected int layoutResource(T element, Context context)
	{
		return element.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout",
				context.getPackageName());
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
