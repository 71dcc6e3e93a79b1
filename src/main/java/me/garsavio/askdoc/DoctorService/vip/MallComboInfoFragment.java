/*
 * Requests the combo list when the fragment's views are set up, and renders the result into one
 * vertical container. Each combo becomes an inflated block with a title and a nested list of
 * privilege rows. Rows with a url are enabled, clickable and red. Rows without a url are disabled
 * and gray, and lose their arrow. showMallComboInfo clears the container first, so a repeat call
 * replaces the content rather than stacking it.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_mall_combo_info")
public class MallComboInfoFragment extends CYDoctorNetworkFragment {

    @ViewBinding(idStr = "mall_combo_info_layout")
    protected LinearLayout mLinearLayout;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The request is sent on every initView, and the fragment itself is passed to the
        // callback.
        getScheduler().sendOperation(new MallComboInfoOperation(new MallComboInfoCallback(this)));
    }

    /**
     * info and info.items must be non-null; null entries inside items are skipped by
     * addMallComboInfo.
     */
    final void showMallComboInfo(MallComboInfo info) {
        mLinearLayout.removeAllViews();
        for (MallComboEntry entry : info.items) {
            this.addMallComboInfo(entry);
        }
    }

    private void addMallComboInfo(MallComboEntry entry) {
        if (entry != null) {
            // The container is passed only for layout params; with attachToRoot false, the block
            // is added explicitly at the end.
            LinearLayout mallComboEntryLayout = (LinearLayout)
                    LayoutInflater.from(this.getActivity()).inflate(AppResourceIds.LayoutRes2.layout_mall_combo_entry,
                    mLinearLayout, false);

            TextView title = (TextView)mallComboEntryLayout.
                    findViewById(AppResourceIds.IdRes2.mall_combo_entry_textview_title);

            LinearLayout mallPrivilegeLayout = (LinearLayout)mallComboEntryLayout.
                    findViewById(AppResourceIds.IdRes2.mall_combo_entry_layout_privileges);

            title.setText(entry.name);
            if (entry.privileges != null) {
                for (int i = 0; i < entry.privileges.size(); ++i) {
                    // The flag is true for every privilege except the last, so dividers fall only
                    // between rows. With three privileges, indexes 0 and 1 get true and index 2
                    // gets false.
                    this.addMallComboPrivilege(mallPrivilegeLayout, entry.privileges.get(i),
                            i < entry.privileges.size() - 1);
                }
            }
            mLinearLayout.addView(mallComboEntryLayout);
        }
    }

    private void addMallComboPrivilege(final ViewGroup viewGroup, final MallPrivilegeEntry mallPrivilegeEntry,
                                       boolean visibile) {

        LinearLayout entryLayout = (LinearLayout)LayoutInflater.from(this.getActivity())
                .inflate(AppResourceIds.LayoutRes2.cell_mall_combo_privileges, viewGroup, false);

        TextView entryName = (TextView)entryLayout.findViewById(AppResourceIds.IdRes2.mall_combo_privileges_textview_name);

        TextView entryValue = (TextView)entryLayout.findViewById(AppResourceIds.IdRes2.mall_combo_privileges_textview_value);

        ImageView rightArrow = (ImageView)entryLayout.findViewById(AppResourceIds.IdRes2.mall_combo_privileges_imageview_right_arrow);
        View divider = entryLayout.findViewById(AppResourceIds.IdRes2.mall_combo_privileges_view_divider);

        entryName.setText(mallPrivilegeEntry.name);
        entryValue.setText(mallPrivilegeEntry.value);
        // TextUtils.isEmpty treats both a null url and an empty url as having no link.
        if (!TextUtils.isEmpty(mallPrivilegeEntry.url)) {
            entryLayout.setEnabled(true);
            entryLayout.setOnClickListener(new PrivilegeClickListener(this, mallPrivilegeEntry));
            entryValue.setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.text_red));
        } else {
            entryLayout.setEnabled(false);
            entryValue.setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.text_gray));
            rightArrow.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the same
        // height as the others.
        int visable = visibile ? View.VISIBLE : View.INVISIBLE;
        divider.setVisibility(visable);
        viewGroup.addView(entryLayout);
    }

    /**
     * Returns false for every url.
     */
    final boolean isJumpToNative(String url) {
        return false;
    }
}
