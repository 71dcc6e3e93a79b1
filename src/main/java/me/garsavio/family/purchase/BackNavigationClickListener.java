/*
 * Handles a back click for a screen hosting a web view: while the web view has history, it
 * restores the personal_doctor title if the activity shows another title and steps back one page,
 * and with no history left it finishes the activity.
 */
package me.garsavio.family.purchase;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.family.AppResourceIds;
import me.garsavio.widget.widget.HTML5WebView2;

final class BackNavigationClickListener
  implements View.OnClickListener
{
  final PurchaseEntryActivity activity;
  final HTML5WebView2 webView;

  BackNavigationClickListener(PurchaseEntryActivity activity, HTML5WebView2 webView)
  {
    this.activity = activity;
    this.webView = webView;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.webView.canGoBack())
    {
      if (!TextUtils.equals(this.activity.getTitle(), this.activity.getString(AppResourceIds.string.personal_doctor)))
        this.activity.setTitle(AppResourceIds.string.personal_doctor);
      this.webView.goBack();
      return;
    }
    this.activity.finish();
  }
}
