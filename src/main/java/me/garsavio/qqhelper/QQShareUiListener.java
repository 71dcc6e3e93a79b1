/*
 * Maps Tencent share callbacks to result codes for QQLoginAndShareAct.onShareRetun.
 */
package me.garsavio.qqhelper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QQShareUiListener implements IUiListener {

	final QQLoginAndShareAct activity;

	QQShareUiListener(QQLoginAndShareAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Object response) {
		// The response is not inspected; any completion counts as success.
		activity.onShareRetun("me.garsavio.qqhelper.QQConstant.Result.SUCCESS", null);
	}

	@Override
	public final void onError(UiError e) {
		activity.onShareRetun("me.garsavio.qqhelper.QQConstant.Result.FAILED", e != null ? e.errorMessage : null);
	}

	@Override
	public final void onCancel() {
		activity.onShareRetun("me.garsavio.qqhelper.QQConstant.Result.CANCEL", null);
	}

}
