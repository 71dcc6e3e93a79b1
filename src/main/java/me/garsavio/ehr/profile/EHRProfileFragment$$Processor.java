/*
 * Binds EHRProfileFragment to its layout and click targets by resource name rather than by
 * compiled id constants. layoutResource resolves the layout id from the resources of the
 * fragment's package, and bindViewsInternal looks up the height and weight rows and gives each a
 * listener that holds both this processor and the fragment.
 */
package me.garsavio.ehr.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class EHRProfileFragment$$Processor<T extends EHRProfileFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T fragment, Context context) {
        Resources resources = fragment.getResources();
        String pkgName = context.getPackageName();
		// getIdentifier returns 0 when the package has no layout named fragment_ehr_profile.
		return resources.getIdentifier("fragment_ehr_profile", "layout", pkgName);
	}

	@Override
	protected void bindViewsInternal(T fragment, View view) {
		View _fid_fragment_ehr_health_profile_rl_height = getView(view, "fragment_ehr_health_profile_rl_height", null);
		// Each lookup is null-checked, so a layout without this row simply gets no listener.
		if (_fid_fragment_ehr_health_profile_rl_height != null) {
			_fid_fragment_ehr_health_profile_rl_height.setOnClickListener(new HeightCellProcessorClickListener(this, fragment));
		}
		View _fid_fragment_ehr_health_profile_rl_weight = getView(view, "fragment_ehr_health_profile_rl_weight", null);
		if (_fid_fragment_ehr_health_profile_rl_weight != null) {
			_fid_fragment_ehr_health_profile_rl_weight.setOnClickListener(new WeightCellProcessorClickListener(this, fragment));
		}
	}

}
