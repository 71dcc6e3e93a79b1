/*
 * Click handler that finishes the report-success activity when its confirmation view is tapped.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class ReportSuccessOkClickListener
        implements View.OnClickListener
{
    final PostReportSuccessActivity activity;

    ReportSuccessOkClickListener(PostReportSuccessActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
