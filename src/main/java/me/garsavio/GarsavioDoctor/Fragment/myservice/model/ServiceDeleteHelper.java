/*
 * Drives the two-step service deletion. showDeleteWindow shows a choice dialog; its delete button
 * (id 0) opens the confirmation dialog from showDeleteTipDialog, and button 1 of that dialog calls
 * deleteService. deleteService runs a fresh DeleteServiceModel whose status changes reach the
 * caller's DeleteServiceListener through DeleteServiceStatusListener. Without an enabled PIN code,
 * the confirmation title embeds a link to PIN setup. One lazily created instance is shared; it
 * keeps no state per deletion, since each step receives the activity, data and listeners as
 * arguments.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

/**
 * 删除服务操作的帮助类
 */
public final class ServiceDeleteHelper {
	
	private static ServiceDeleteHelper sInstance;
	
	/**
	 * Fragment manager tags for the two dialogs.
	 */
	public final static String DIALOG_TAG_FOR_DELETE_WINDOW = "deleteWindow";
	public final static String DIALOG_TAG_FOR_DELETE_TIP_DIALOG = "deleteTipDialog";

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ServiceDeleteHelper getInstance() {
        if (sInstance == null) {
        	sInstance = new ServiceDeleteHelper();
        }
        return sInstance;
    }
    
    private ServiceDeleteHelper() {
    }
    
    /**
     * 显示删除服务窗口
     */
    public final void showDeleteWindow(final FragmentActivity activity, final ServiceDetail.ServiceData data, final DeleteServiceListener deleteListener, final DeleteConfirmCallback confirmCallback) {
    	// A null or finishing activity makes the call do nothing, so no dialog is shown and
    	// neither callback fires.
    	if (!isActivityAvailable(activity)) {
    		return;
    	}
		final ChoiceDialogFragment fragment = new ChoiceDialogFragment();
		fragment.setTitle(activity.getString(R.string.delete_service_confirm_title))
				.addButton(0, activity.getString(R.string.delete), R.drawable.dialog_button_bkg_red)
				.setOnButtonClickListener(new DeleteWindowClickListener(this, activity, data, deleteListener, confirmCallback, fragment));
		
		Bundle bundle = new Bundle();
		bundle.putInt("hp10", Gravity.CENTER);
		bundle.putInt("hp11", R.style.cyDialogTheme);
		fragment.setArguments(bundle);
		fragment.show(activity.getSupportFragmentManager(), DIALOG_TAG_FOR_DELETE_WINDOW);
    }
    
    /**
     * 显示删除提示弹窗
     */
    public final void showDeleteTipDialog(final FragmentActivity activity, final ServiceDetail.ServiceData data, final DeleteServiceListener listener) {

    	if (!isActivityAvailable(activity)) {
    		return;
    	}

    	// The fragment is created before the title because the PIN link in the title needs it to
    	// dismiss this dialog.
    	final CYAlertDialogFragment fragment = new CYAlertDialogFragment();
		final CharSequence title = getDeleteTipTitle(activity, fragment, data);
		final String message = activity.getString(R.string.delete_service_tip_content);
		fragment.setTitle(title)
				.setMessage(message)
				.setButtons(activity.getString(R.string.delete_service_confirm_button_content), activity.getString(R.string.cancel))
				.setOnButtonClickListener(new DeleteTipClickListener(this, activity, data, listener, fragment))
				.show(activity.getSupportFragmentManager(), DIALOG_TAG_FOR_DELETE_TIP_DIALOG);
    }
    
    /**
     * 获取删除提示窗口标题处理
     */
    public final CharSequence getDeleteTipTitle(final FragmentActivity activity, final CYAlertDialogFragment fragment, final ServiceDetail.ServiceData data) {
		// 如果用户没有设置过PIN码需要提示用户先设置PIN码
		CharSequence title;
		if (!DataSession.isPinCodeEnabled(activity.getApplicationContext())) {
			ClickableSpan clickSpan = new PinCodeLinkSpan(this, activity, data, fragment);
			String first = activity.getString(R.string.delete_service_tip_has_not_code_title1);
			String second = activity.getString(R.string.delete_service_tip_has_not_code_title2);
			// start is where the second string sits inside the first. For example, if the link
			// text begins at index 12 and second is 5 characters long, all three spans cover 12 to
			// 17.
			int count = second.length();
			int start = first.indexOf(second);
			SpannableStringBuilder builder = new SpannableStringBuilder(first);
			ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_tag_blue));
			// With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the
			// span, while text inserted at its end does not.
			builder.setSpan(span, start, start + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.setSpan(new UnderlineSpan(), start, start + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.setSpan(clickSpan, start, start + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			title = new SpannableString(builder);
		} else {
			title = activity.getString(R.string.delete_service_tip_has_code_title);
		}
		return title;
    }
    
    /**
     * 判断Activity是否一个可用的Activity对象
     */
    private boolean isActivityAvailable(final FragmentActivity activity) {
    	return activity != null && !activity.isFinishing();
    }
    
    /**
     * 网络请求删除接口
     */
    public final void deleteService(String id, String type, final DeleteServiceListener listener) {
		// Each call builds a new model, so overlapping deletes share no state. The listener is
		// attached before loadData so that no status change is missed.
		DeleteServiceModel model = new DeleteServiceModel(id, type);
		model.setOnModelStatusChangedListener(new DeleteServiceStatusListener(this, listener));
		model.loadData();
    }
    

}
