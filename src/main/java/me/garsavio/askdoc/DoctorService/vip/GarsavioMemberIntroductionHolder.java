/*
 * Fills one introduction row with a grade's title and one text line per description, each with a
 * gray dot at its left. It has no icon, check box or click handling, unlike the choose row.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds.ColorIds;
import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class GarsavioMemberIntroductionHolder extends G7ViewHolder<GarsavioMemberInfo> {
    @ViewBinding(idStr = "garsavio_member_introduction_item_content_layout")
    public LinearLayout contentLayout;
    @ViewBinding(idStr = "garsavio_member_introduction_item_title")
    public TextView titleView;

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public int getViewLayout(GarsavioMemberInfo data) {
        return LayoutRes2.cell_garsavio_member_introduction_item;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public void setData(Context context, GarsavioMemberInfo data) {
        // A null item leaves the row's views untouched.
        if (data != null) {
            PriceFormatter.showTextViewContent(this.titleView, data.title, false);
            // No descriptions hides the content area and skips the rebuild.
            if (data.descriptions == null || data.descriptions.size() <= 0) {
                this.contentLayout.setVisibility(View.GONE);
                return;
            }
            // Clearing first keeps lines from building up if the holder is given new data.
            this.contentLayout.removeAllViews();
            // One LayoutParams object is shared by every line, since each line uses the same
            // full-width, wrap-height size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < data.descriptions.size(); i++) {
                TextView descriptionView = new TextView(context);
                String content = data.descriptions.get(i);
                // Empty strings are skipped; if all of them are empty, the area is visible but
                // empty.
                if (!TextUtils.isEmpty(content)) {
                    PriceFormatter.showTextViewContent(descriptionView, content, false);
                    descriptionView.setTextColor(context.getResources().getColor(ColorIds.A3));
                    // Sizes are in scaled pixels (13sp), with a 3dp gap between the dot and the
                    // text.
                    descriptionView.setTextSize(13.0f);
                    descriptionView.setLayoutParams(layoutParams);
                    descriptionView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(DrawableIds.gray_dot), null, null, null);
                    descriptionView.setCompoundDrawablePadding(AppUtils.dpToPx(context, 3.0f));
                    this.contentLayout.addView(descriptionView);
                }
            }
            this.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
