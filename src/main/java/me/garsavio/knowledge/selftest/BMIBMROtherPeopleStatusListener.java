/*
 * Reacts to status changes of the other-people data model. On a loaded status it marks the upload
 * done, hides the web view's loading state and loads the URL the activity builds. On an error
 * status it shows the loading error. Any other status is ignored.
 */
package me.garsavio.knowledge.selftest;

import me.garsavio.model.DataModel;

final class BMIBMROtherPeopleStatusListener
  implements DataModel.ModelStatusListener
{
  final BMIBMROtherPeopleActivity activity;

  BMIBMROtherPeopleStatusListener(BMIBMROtherPeopleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onModelStatusChanged(DataModel model, int status, Exception exception)
  {
    if (status == DataModel.STATUS_LOADED)
    {
      activity.mIsUploaded = true;
      activity.mWebViewFragment.showLoading(false);
      activity.mWebViewFragment.loadUrl(activity.buildWapUrl());
    }
    else
    {
      if (status == DataModel.STATUS_ERROR)
      { activity.setLoadingError();
        return;
      }
    }
  }
}
