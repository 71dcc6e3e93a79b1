/*
 * Click handler that passes the clicked view on to the report activity's reportCommit; it holds
 * the activity's processor as well as the activity.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class ReportCommitClickListener
        implements View.OnClickListener
{
    final CommunityReportActivity$$Processor processor;
    final CommunityReportActivity activity;

    ReportCommitClickListener(CommunityReportActivity$$Processor processor, CommunityReportActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.reportCommit(view);
    }
}
