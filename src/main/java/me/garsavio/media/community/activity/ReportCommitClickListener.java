package me.garsavio.media.community.activity;

import android.view.View;

/**
 * Forwards report submit clicks to reportCommit; the processor reference is unused.
 */
final class ReportCommitClickListener
        implements View.OnClickListener
{
    final CommunityReportActivity$$Processor processor;
    final CommunityReportActivity activity;

    ReportCommitClickListener(CommunityReportActivity$$Processor paramCommunityReportActivity$$Processor, CommunityReportActivity paramCommunityReportActivity)
    {
        this.processor = paramCommunityReportActivity$$Processor;
        this.activity = paramCommunityReportActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.reportCommit(paramView);
    }
}
