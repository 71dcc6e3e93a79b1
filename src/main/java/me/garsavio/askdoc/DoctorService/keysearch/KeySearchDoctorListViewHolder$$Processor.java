/*
 * Binds the views of one doctor card in the keyword search list to the fields of a
 * KeySearchDoctorListViewHolder. bindViewsInternal takes the holder and the card's root view. For
 * each of the fourteen fields it calls getView with a string resource name and the field's current
 * value, then casts the result and stores it. The names match the idStr values on the holder's
 * ViewBinding annotations. The holder's setData reads the portrait, text, price, problem and
 * divider fields without null checks.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class KeySearchDoctorListViewHolder$$Processor<T extends KeySearchDoctorListViewHolder> extends GeneralProcessor<T>
{

  protected void bindViewsInternal(T target, View source)
  {
     // Each cast must match the type of the view declared under that name in the card layout; if
     // it does not, binding throws ClassCastException.
     target.mPortraitView = ((WebImageView)getView(source, "cell_search_doc_riv_portrait", target.mPortraitView));
     target.mNameView = ((TextView)getView(source, "cell_search_doc_tv_name", target.mNameView));
     target.mClinicView = ((TextView)getView(source, "cell_search_doc_tv_clinic", target.mClinicView));
     target.mTitleView = ((TextView)getView(source, "cell_search_doc_tv_title", target.mTitleView));
     target.mHospitalView = ((TextView)getView(source, "cell_search_doc_tv_hospital", target.mHospitalView));
     target.mGoodAtView = ((TextView)getView(source, "cell_search_doc_tv_goodat", target.mGoodAtView));
     target.mReceivePrizeView = ((TextView)getView(source, "cell_search_doc_tv_receive_prize_count", target.mReceivePrizeView));
     target.mServePeopleView = ((TextView)getView(source, "cell_search_doc_tv_serve_people_count", target.mServePeopleView));
     target.mPriceView = ((TextView)getView(source, "cell_search_doc_tv_price", target.mPriceView));
     target.mAskView = ((TextView)getView(source, "cell_search_doc_problem_question", target.mAskView));
     target.mAnswerView = ((TextView)getView(source, "cell_search_doc_problem_content", target.mAnswerView));
     target.mProblemLayout = ((LinearLayout)getView(source, "cell_search_doc_ll_problem", target.mProblemLayout));
     target.mRootView = ((LinearLayout)getView(source, "cell_search_doc_ll_root", target.mRootView));
     // The divider is kept as a plain View, so this is the one lookup stored without a cast.
     target.mDividerView = getView(source, "cell_search_doc_v_divider", target.mDividerView);
  }
}
