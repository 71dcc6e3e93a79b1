/*
 * Turns the status changes of a delete-record model into toasts shown with the stored context.
 * When loading finishes it reads the parsed ArchivesDetail to choose between a success message and
 * a failure message with the server's reason. A request error shows the plain failure message.
 */
package me.garsavio.assistant.storage;

import android.content.Context;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.DataModel;

/**
 * 删除档案结果的监听器
 */

final class DeleteEhrStatusListener implements DataModel.ModelStatusListener {

    /**
     * 上下文
     */
	private final Context context;

	/**
	 * The context passed to ArchivesManager.deleteEhr is kept, so toasts use the caller's context,
	 * not the application context.
	 */
	DeleteEhrStatusListener(Context context) {
		this.context = context;
	}

    @Override
    public void onModelStatusChanged(DataModel model, int status,
                                     Exception exception) {
		// Statuses other than loaded and error are ignored.
		if (status == DataModel.STATUS_LOADED) {
			// The data was set by DeleteEhrListener before this status arrived.
			ArchivesDetail result = (ArchivesDetail) model.getData();
			if (result.success) {
				ToastHelper.getInstance(context).showToast(AppResources.StringResources.delete_ehr_success);
			} else {
				// The server's errMsg is appended after a fixed reason label on the failure text.
				ToastHelper.getInstance(context).showToast(
						context.getString(AppResources.StringResources.delete_ehr_fail)
								+ "原因：" + result.errMsg);
			}
		} else if (status == DataModel.STATUS_ERROR) {
			// For a transport failure, the exception passed in is not shown, only the generic
			// failure text.
			ToastHelper.getInstance(context).showToast(AppResources.StringResources.delete_ehr_fail);
		}
    }
}
