package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.model.DataModel;
import me.garsavio.model.data.CommonResult;

/**
 * Reacts to the emergency load; a successful result is silent.
 */
final class EmergencyLoadListener
  implements DataModel.ModelStatusListener
{
  final EmergencyDialogListener owner;

  EmergencyLoadListener(EmergencyDialogListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onModelStatusChanged(DataModel dataModel, int status, Exception exception)
  {
    // STATUS_LOADED carries a result whose success flag is checked. STATUS_ERROR has no result, so
    // no message is shown, but the flag is still cleared.
    if (status == DataModel.STATUS_LOADED)
    {
      CommonResult commonResult = (CommonResult)dataModel.getData();
      if (!commonResult.success)
        this.owner.alertTipHandler.onDialogLoadFailed(this.owner.context, commonResult.errorMsg, this.owner.key, this.owner.tipType);
    }
    else if (status == DataModel.STATUS_ERROR)
    {
      this.owner.alertTipHandler.onDialogLoadFailed(this.owner.context, null, this.owner.key, this.owner.tipType);
    }
  }
}
