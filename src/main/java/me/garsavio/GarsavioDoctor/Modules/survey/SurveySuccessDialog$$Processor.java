/*
 * Binds the success dialog's fields from its inflated root view. These are the acknowledge text,
 * the tip text, the icon and the outer layout, each looked up by id with the field's current value
 * passed along.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SurveySuccessDialog$$Processor <T extends SurveySuccessDialog> extends V4FragmentProcessor<T>
{
    @Override
    protected void bindViewsInternal(final T dialog, final View view) {
        dialog.mIKnowTextView = (TextView)this.getView(view, R.id.survey_success_textview_i_know, dialog.mIKnowTextView);
        dialog.mTipTextView = (TextView)this.getView(view, R.id.survey_success_textview_tip, dialog.mTipTextView);
        dialog.mIcon = (ImageView)this.getView(view, R.id.survey_success_imageview_icon, dialog.mIcon);
        dialog.mContainer = this.getView(view, R.id.survey_success_layout, dialog.mContainer);
    }
}
