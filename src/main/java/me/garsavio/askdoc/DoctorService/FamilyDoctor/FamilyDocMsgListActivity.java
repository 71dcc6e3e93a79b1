/*
 * Hosts FamilyDocMsgListFragment in a fragment wrapper screen. Its title combines the doctor's
 * name and a clinic name, and its action bar navigation button, labelled "主页", is handled by
 * MsgListClinicClickListener. The clinic id, doctor id and doctor name come from the "f2", "f4"
 * and "f5" extras.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.FragmentWraperActivity2;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.ClinicManager;

/**
 * 家庭医生消息列表
 * 
 */

@NBSInstrumented
public class FamilyDocMsgListActivity extends FragmentWraperActivity2 implements TraceFieldInterface{

	@IntentArgs(key="f2")
	protected int mClinicId;

	@IntentArgs(key="f4")
	protected String mDoctorId;

	@IntentArgs(key="f5")
	protected String mDoctorName;

	@Override
	protected void onContinueCreate(Bundle bundle)
	  {
	    super.onContinueCreate(bundle);
	    // The clinic name is looked up in order: the special clinic name first, then
	    // ClinicManager's ClinicInfo, then an empty string, so the title never receives a null
	    // clinic name.
	    String specialclinicname=ClinicInfo.getSpecialClinicName(mClinicId);
	    String clinicname;
	    if(!TextUtils.isEmpty(specialclinicname))
	    {
	    	clinicname=specialclinicname;
	    }
	    else
	    {
	    	ClinicInfo clinicinfo=ClinicManager.getClinicInfo(mClinicId);
	    	if(clinicinfo!=null)
	    	{
	    		clinicname=clinicinfo.getClinicName();
	    	}
	    	else
	    	{
	    		clinicname="";
	    	}
	    }
	    // If the "f5" extra was absent, mDoctorName is null and the formatted title shows "null"
	    // in its place.
	    setTitle(getString(AppResourceIds.StringRes2.family_doc_msg_list_title, mDoctorName,clinicname));
	    getCYSupportActionBar().setNaviBtnWithBackground(AppResourceIds.DrawableIds.button_bkg_action_bar_right_800, "主页",  new MsgListClinicClickListener(this));
	    getCYSupportActionBar().showNaviBtn(true);
	  }
	  
	  @Override
	  protected Fragment createFragment(Class<? extends Fragment> fragmentClass)
	  {
	    // The requested class is ignored; this screen always builds FamilyDocMsgListFragment.
	    return super.createFragment(FamilyDocMsgListFragment.class);
	  }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The lifecycle hooks report the simple class name to the NBS agent before calling the
		// superclass.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}
}
