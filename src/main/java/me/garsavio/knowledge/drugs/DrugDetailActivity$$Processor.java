/*
 * Binds DrugDetailActivity's content layout, image and two text views and supplies its layout id,
 * looking each resource up by name at runtime rather than through compiled R constants. The names
 * used here must stay identical to the idStr values in DrugDetailActivity's @ContentView and
 * @ViewBinding annotations.
 */
package me.garsavio.knowledge.drugs;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class DrugDetailActivity$$Processor<T extends DrugDetailActivity> extends ActivityProcessor<T>
{

    public DrugDetailActivity$$Processor()
    {
    }

    @Override
    protected void bindViewsInternal(T drugdetailactivity)
    {
        // Each lookup is by resource name; the field's current value is passed along with it, and
        // the cast must match the widget type declared in the layout.
        drugdetailactivity.mContentLayout = (LinearLayout)getView(drugdetailactivity, "drug_detail_linearlayout_content", drugdetailactivity.mContentLayout);
        drugdetailactivity.mImageView = (WebImageView)getView(drugdetailactivity, "drug_detail_webimageview_image", drugdetailactivity.mImageView);
        drugdetailactivity.mPriceText = (TextView)getView(drugdetailactivity, "drug_detail_textview_price", drugdetailactivity.mPriceText);
        drugdetailactivity.mTitleView = (TextView)getView(drugdetailactivity, "drug_detail_textview_name", drugdetailactivity.mTitleView);
    }

    @Override
    protected int layoutResource(T drugdetailactivity, Context context)
    {
        // Resources.getIdentifier returns 0 when no layout of this name exists in the app package,
        // so a renamed layout surfaces as an invalid id here.
        return drugdetailactivity.getResources().getIdentifier("activity_drug_detail_40", "layout", context.getPackageName());
    }
}
