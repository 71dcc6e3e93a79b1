/*
 * Renders one QuestionnaireItem as a row for G7BaseAdapter. getViewLayout returns the
 * cell_self_test layout for every item, and setData copies the item's name, subtitle and image URL
 * into the views the processor bound.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.R;
import me.garsavio.questionnaire.QuestionnaireItem;

public class SelfTestListHolder extends G7ViewHolder<QuestionnaireItem> {
    @ViewBinding(idStr = "web_img")
    protected WebImageView imageView;

    @ViewBinding(idStr = "self_test_item_title")
    protected TextView title;

    @ViewBinding(idStr = "self_test_item_subtitle")
    protected TextView subtitle;

    @Override
    public int getViewLayout(QuestionnaireItem object) {
        return R.layout.cell_self_test;
    }

    @Override
    protected void setData(Context context, QuestionnaireItem object) {
        title.setText(object.name);
        subtitle.setText(object.subTitle);
        // The image loads from the item's URL through WebImageView, using the context setData
        // receives.
        imageView.setImageURL(object.image, context);
    }
}
