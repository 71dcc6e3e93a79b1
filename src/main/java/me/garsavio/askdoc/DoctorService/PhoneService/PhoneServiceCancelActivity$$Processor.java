/*
 * Binds PhoneServiceCancelActivity to the activity_phone_service_cancel layout, its single
 * EditText ps_cancel_et_msg, and the h18 extra. When there are no extras or no h18 key, mServiceId
 * keeps its current value.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

public class PhoneServiceCancelActivity$$Processor<T extends me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceCancelActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, android.content.Context context) {
    return target.getResources().getIdentifier("activity_phone_service_cancel", "layout",
        context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target) {
    target.mEtMsg = (android.widget.EditText) getView(target, "ps_cancel_et_msg", target.mEtMsg);
  }

  @Override
  protected void parseExtrasInternal(T target, android.os.Bundle extras) {
    if (extras != null) {
      target.mServiceId = extras.getString("h18", target.mServiceId);
    }
  }
}
