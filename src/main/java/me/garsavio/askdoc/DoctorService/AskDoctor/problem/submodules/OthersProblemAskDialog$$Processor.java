/*
 * Fills an others-problem ask dialog from its argument bundle and wires its views. Each extra
 * overwrites its field only when present, with the field's current value as the default. The
 * bottom detail is read only if its key exists. Three clickable rows get listeners that receive
 * both this processor and the dialog, and the remaining text and image views are assigned to
 * fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.model.ProblemDetail;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

@SuppressWarnings({"all", "unchecked"})
public class OthersProblemAskDialog$$Processor<T extends OthersProblemAskDialog> extends V4FragmentProcessor<T> {
  @Override
  protected void parseExtrasInternal(T t, Bundle extras) {
    // With a null bundle, every field keeps its prior value.
    if (extras != null) {
      t.mAskContent = extras.getString("hp12", t.mAskContent);
      t.mDoctorId = extras.getString("f4", t.mDoctorId);
      t.mDoctorName = extras.getString("f5", t.mDoctorName);
      // The containsKey check stops a missing g9 from overwriting the field with null; a stored
      // value is cast to the bottom detail type.
      if (extras.containsKey("g9")) {
        t.mGraphBuyInfo = (ProblemDetail.BottomDetail) extras.get("g9");
      }

      t.mFromSearch = extras.getBoolean("k1", t.mFromSearch);
    }
  }

  @Override
  protected void bindViewsInternal(T t, View view) {
    // Clickable views are looked up with a null default and only get a listener if found, so a
    // layout that lacks one of them still binds the rest.
    View graphView = getView(view, "dialog_others_pro_rl_graph", null);
    if (graphView != null) {
      graphView.setOnClickListener(new OthersAskTypeClickListener(this, t));
    }
    View freeView = getView(view, "dialog_others_pro_rl_free", null);
    if (freeView != null) {
      freeView.setOnClickListener(new OthersAskTypeRetryClickListener(this, t));
    }
    View askView = getView(view, "dialog_others_pro_tv_ask", null);
    if (askView != null) {
      askView.setOnClickListener(new AskClickListener(this, t));
    }
    t.mTVGraph  = (TextView) getView(view, "dialog_others_pro_tv_graph", t.mTVGraph);
    t.mIVGraph  = (ImageView) getView(view, "dialog_others_pro_iv_graph", t.mIVGraph);
    t.mTVFree  = (TextView) getView(view, "dialog_others_pro_tv_free", t.mTVFree);
    t.mIVFree  = (ImageView) getView(view, "dialog_others_pro_iv_free", t.mIVFree);
  }
}
