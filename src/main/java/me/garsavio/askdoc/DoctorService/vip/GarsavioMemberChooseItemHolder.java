/*
 * Fills one row of the membership choice list: an icon chosen by grade, a check box that mirrors
 * the item's isSelected flag, the title, and one text line for each description. A tap anywhere on
 * the row goes to a listener built with this holder, the context and the item.
 * changeItemCheckedDataAndUI updates the selection flags and then has the choose activity redraw
 * every row.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds.ColorIds;
import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class GarsavioMemberChooseItemHolder extends G7ViewHolder<GarsavioMemberInfo> {
    @ViewBinding(idStr = "item_medicine_select_button")
    public CheckBox checkButton;
    @ViewBinding(idStr = "garsavio_member_choose_item_content_layout")
    public LinearLayout contentLayout;
    @ViewBinding(idStr = "garsavio_member_choose_item_icon")
    public WebImageView iconView;
    @ViewBinding(idStr = "garsavio_member_choose_item_root")
    public View rootView;
    @ViewBinding(idStr = "garsavio_member_choose_item_title")
    public TextView titleView;

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public int getViewLayout(GarsavioMemberInfo data) {
        return LayoutRes2.cell_garsavio_member_choose_item;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public void setData(Context context, GarsavioMemberInfo data) {
        // A null item leaves the row's views as they are.
        if (data != null) {
            setIconView(data);
            this.checkButton.setChecked(data.isSelected);
            // The box can't be clicked itself, so a tap reaches the row's listener and the flags
            // stay the only source of the check state.
            this.checkButton.setClickable(false);
            this.rootView.setOnClickListener(new ItemCheckedClickListener(this, context, data));
            PriceFormatter.showTextViewContent(this.titleView, data.title, false);
            // An empty or missing description list hides the content area and skips rebuilding it.
            if (data.descriptions == null || data.descriptions.size() <= 0) {
                this.contentLayout.setVisibility(View.GONE);
                return;
            }
            // Old lines are removed first because holders may be set again with new data.
            this.contentLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < data.descriptions.size(); i++) {
                TextView descriptionView = new TextView(context);
                String content = data.descriptions.get(i);
                // Empty strings get no line; if every entry is empty, the area is shown with
                // nothing in it.
                if (!TextUtils.isEmpty(content)) {
                    PriceFormatter.showTextViewContent(descriptionView, content, false);
                    descriptionView.setTextColor(context.getResources().getColor(ColorIds.A3));
                    // setTextSize(float) takes scaled pixels, so this is 13sp.
                    descriptionView.setTextSize(13.0f);
                    descriptionView.setLayoutParams(layoutParams);
                    descriptionView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(DrawableIds.icon_garsavio_member_introduction_item), null, null, null);
                    descriptionView.setCompoundDrawablePadding(AppUtils.dpToPx(context, 5.0f));
                    this.contentLayout.addView(descriptionView);
                }
            }
            this.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the selection single-choice when the context is the choose activity: every flag is
     * cleared, then this item gets the opposite of what its check box shows, and all rows are
     * redrawn. Tapping an unchecked item selects only that item, and tapping the checked one
     * leaves none selected. In any other context only this item's flag changes and nothing is
     * redrawn.
     */
    final void changeItemCheckedDataAndUI(Context context, GarsavioMemberInfo model) {
        GarsavioMemberChooseActivity toChooseActivity;
        if (context instanceof GarsavioMemberChooseActivity) {
            toChooseActivity = (GarsavioMemberChooseActivity) context;
        } else {
            toChooseActivity = null;
        }
        if (toChooseActivity != null) {
            toChooseActivity.setAllUnSelected();
        }
        // The check box is read instead of the model because the model's flag was just cleared;
        // reading the model would always select. The clearing has to come first or it would wipe
        // this value.
        model.isSelected = !this.checkButton.isChecked();
        if (toChooseActivity != null) {
            toChooseActivity.refreshView();
        }
    }

    private void setIconView(GarsavioMemberInfo data) {
        // Compares with the constant first, so a null grade falls through to the silver icon, as
        // does any grade that is not GOLD or DIAMOND.
        if ("GOLD".equals(data.grade)) {
            this.iconView.setDefaultResourceId(DrawableIds.icon_garsavio_member_gold);
        } else if ("DIAMOND".equals(data.grade)) {
            this.iconView.setDefaultResourceId(DrawableIds.icon_garsavio_member_diamond);
        } else {
            this.iconView.setDefaultResourceId(DrawableIds.icon_garsavio_member_silver);
        }
    }
}
