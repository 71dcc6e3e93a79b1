/*
 * Turns status changes of DeleteServiceModel into DeleteServiceListener calls; any state other
 * than 3 or 5 is ignored.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import me.garsavio.model.DataModel;
import me.garsavio.model.data.CommonResult;

final class DeleteServiceStatusListener implements DataModel.ModelStatusListener {
	
	final DeleteServiceListener listener;
	final ServiceDeleteHelper helper;

	DeleteServiceStatusListener(final ServiceDeleteHelper helper, final DeleteServiceListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int state, Exception e) {
		if (state == 3) {
			CommonResult result = (CommonResult) model.getData();
			// Status 3 alone does not mean success. A null result or a success flag of false also
			// goes to onDeleteServiceFailed, which receives the result, and that result may be
			// null.
			if (result != null && result.success) {
				listener.onDeleteServiceSucceded();
			} else {
				listener.onDeleteServiceFailed(result);
			}
		} else if (state == 5) {
			listener.onDeleteServiceFailed(null);
		}
	}
	
}
