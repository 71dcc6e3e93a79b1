package me.garsavio.knowledge.clinics;

import android.view.View;

import me.garsavio.knowledge.KnowledgeResources;

/**
 * Toggles the description under the clinic title on each click and swaps the arrow icon to match.
 * The state is kept in the activity's mIsMore flag.
 */
final class ClinicMoreToggleListener implements View.OnClickListener {
    final ClinicDetailActivity activity;

    ClinicMoreToggleListener(ClinicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // mIsMore starts false, so the first click hides the description and shows the "more"
        // arrow. The second click restores the description and shows the "less" arrow.
        this.activity.mIsMore = !this.activity.mIsMore;
        if (this.activity.mIsMore) {
            // GONE frees the description's space.
            this.activity.mTvContent.setVisibility(View.GONE);
            this.activity.mIvMore.setImageResource(KnowledgeResources.Background.clinic_more_arrow);
            return;
        }
        this.activity.mTvContent.setVisibility(View.VISIBLE);
        this.activity.mIvMore.setImageResource(KnowledgeResources.Background.clinic_less_arrow);
    }
}
