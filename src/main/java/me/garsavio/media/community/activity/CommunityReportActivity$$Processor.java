/*
 * Fills a CommunityReportActivity. It resolves the report layout by name, routes taps on the
 * commit view to ReportCommitClickListener and binds the reason list. It reads the reported item's
 * id from the z0 extra and leaves mId untouched when the key or the bundle is missing.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityReportActivity$$Processor<T extends CommunityReportActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("activity_report_post", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		View postReportCommitTv = getView(target, "post_report_commit_tv", null);
		if (postReportCommitTv != null) {
			postReportCommitTv.setOnClickListener(new ReportCommitClickListener(this, target));
		}
		target.mListView = (ListView) getView(target, "report_content_item", target.mListView);
	}

	@Override
	protected void parseExtrasInternal(T target, Bundle bundle) {
		if (bundle != null) {
			target.mId = bundle.getInt("z0", target.mId);
		}
	}

}
