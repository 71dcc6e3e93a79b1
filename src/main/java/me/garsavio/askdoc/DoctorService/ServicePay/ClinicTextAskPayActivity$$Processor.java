/*
 * Builds the payment screen from resources looked up by name and copies the launching intent's
 * extras into the activity's fields. When an extra is missing, or there are no extras at all, the
 * field keeps its declared default.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class ClinicTextAskPayActivity$$Processor<T extends ClinicTextAskPayActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T activity, Context context) {
		// The layout id is found at run time by its name in the app package, so renaming that
		// layout resource breaks this lookup.
		return activity.getResources().getIdentifier("activity_clinic_ask_pay", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T activity) {

		activity.mPaymentFragment = (CommonPaymentFragment)getV4Fragment(activity, "clinicask_fragment_pay", activity.mPaymentFragment);

	}

	@Override
	protected void parseExtrasInternal(T activity, Bundle extras) {
		// With a null bundle, every field keeps its initializer, for example mPrice stays 6.
		if (extras != null) {

			activity.mClinicId = extras.getInt("f2",  activity.mClinicId);

			activity.mPrice = extras.getInt("g9",  activity.mPrice);

			activity.mQueuedProblemId = extras.getString("hp19", activity.mQueuedProblemId);

			activity.mAskContent = extras.getString("z7", activity.mAskContent);

			activity.mGotoMyProblem = extras.getBoolean("hp21", activity.mGotoMyProblem);

		}
	}
}
