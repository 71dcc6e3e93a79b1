package me.garsavio.media.community.activity;

import android.view.View;

/**
 * Closes the report success screen.
 */
final class ReportSuccessOkClickListener
        implements View.OnClickListener
{
    final PostReportSuccessActivity activity;

    ReportSuccessOkClickListener(PostReportSuccessActivity paramPostReportSuccessActivity)
    {
        this.activity = paramPostReportSuccessActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.finish();
    }
}
