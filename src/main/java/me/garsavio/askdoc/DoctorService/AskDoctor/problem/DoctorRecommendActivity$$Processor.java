/*
 * Wires a DoctorRecommendActivity to its resources by name. It resolves the layout, looks up each
 * bound view by its id string and stores it in the matching field, and attaches the submit click
 * listener. It also copies intent extras into the argument fields. The id strings and extra keys
 * used here mirror the annotations on the activity's fields, so a renamed key must change in both
 * places.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DoctorRecommendActivity$$Processor<T extends DoctorRecommendActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T viewHolder, Context context) {
      // getIdentifier returns 0 when no layout of that name exists in the app package.
      return viewHolder.getResources().getIdentifier("activity_doctor_recommend", "layout",
          context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T viewHolder) {
      View view;
      view = getView(viewHolder, "doc_select_tv_submit", null);
      // The listener is attached only when the submit view is found; the same view is also stored
      // in mTVSubmit a few lines below.
      if (view!=null) {
        view.setOnClickListener(new SubmitClickListener(this, viewHolder));
      }
      viewHolder.mTVTips = (TextView) getView(viewHolder, "doc_rcm_tv_tips_text", viewHolder.mTVTips);
      viewHolder.mTVSubmit = (TextView) getView(viewHolder, "doc_select_tv_submit", viewHolder.mTVSubmit);
      viewHolder.mLvDoctors = (ListView) getView(viewHolder, "doc_select_lv_container", viewHolder.mLvDoctors);
      viewHolder.mLlNoDocs = (LinearLayout) getView(viewHolder, "doc_rcm_ll_no_docs", viewHolder.mLlNoDocs);
      viewHolder.mRlHaveDocs = (RelativeLayout) getView(viewHolder, "doc_rcm_rl_have_docs", viewHolder.mRlHaveDocs);
    }

    @Override
    protected void parseExtrasInternal(final T viewHolder, Bundle extras) {
      // With null extras every argument field keeps its declared default, for example mRcmType
      // stays 0; a missing key likewise leaves that one field's current value in place.
      if (extras!=null) {
        viewHolder.mProblemId = extras.getString("f1", viewHolder.mProblemId);
        viewHolder.mClinicNo = extras.getString("f2", viewHolder.mClinicNo);
        viewHolder.mRcmType = extras.getInt("Args.ARG_DOC_RCM_TYPE", viewHolder.mRcmType);
        viewHolder.mFrom = extras.getString("k1", viewHolder.mFrom);
      }
    }
}
