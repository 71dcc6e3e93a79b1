/*
 * Builds and shows a full-screen popup listing the locally stored patient profiles, followed by an
 * add-person row. showAsDropDown rebuilds the popup from fresh data on every call. The row and add
 * listeners reach back into this object's fields: mNamePopWindow to close it, mProfileListener to
 * report a choice, and mContext and mHasProfileSelf for navigation.
 */
package me.garsavio.knowledge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.widget.d.PopupHelper;

public final class ProfileDialog {
    /**
     * Null until the first showAsDropDown. The row listeners dereference it, so they rely on a
     * popup created by updateNamePopWindow.
     */
    PopupWindow mNamePopWindow;
    /**
     * Optional. When it is null, a tap still records the selection in PatientDataManager and
     * closes the popup, but nothing is reported.
     */
    OnProfileSelectListener mProfileListener;
    Context mContext;
    /**
     * Recomputed each time the content is built, from the same list that is shown. The add row
     * reads it to tell the add screen whether a self profile exists.
     */
    boolean mHasProfileSelf;

    public interface OnProfileSelectListener {
        void onProfileLongClick(PatientProfileInfo profile);

        void onProfileSelected(PatientProfileInfo profile);

    }

    public ProfileDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Creates a new PopupWindow on each call, replacing any earlier one, so the list reflects the
     * local data at that moment.
     */
    private void updateNamePopWindow() {
        ScrollView sv = new ScrollView(mContext);
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sv.addView(getContentLayout());
        sv.setBackgroundResource(KnowledgeResources.ColorRes.transparent_light_bg);
        this.mNamePopWindow = new PopupWindow(sv, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        // A non-null background, together with the focusable and outside-touchable flags, lets a
        // touch outside the content or the back key dismiss the popup.
        this.mNamePopWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.mNamePopWindow.setFocusable(true);
        this.mNamePopWindow.setOutsideTouchable(true);
        this.mNamePopWindow.update();
    }

    private LinearLayout getContentLayout() {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);

        ll.addView(getDivider());

        ArrayList<PatientProfileInfo> profiles =
                PatientDataManager.getInstance().getLocalData();
        // This runs before the null check below. When the list is null, the loop is skipped and
        // the popup shows only the top divider and the add row.
        mHasProfileSelf = PatientProfileInfo.hasProfileSelf(profiles);
        if (profiles != null) {
            Iterator iterator = profiles.iterator();
            while (iterator.hasNext()) {
                PatientProfileInfo profile = (PatientProfileInfo) iterator.next();
                ll.addView(getNameItemView(profile));
                // Every row is followed by a divider, so n profiles give n + 1 dividers, counting
                // the top one.
                ll.addView(getDivider());
            }
        }
        ll.addView(getAddOtherPeopleView());
        return ll;
    }

    private View getDivider() {
        View line = new View(mContext);
        line.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(mContext, .5f)));
        line.setBackgroundColor(mContext.getResources().getColor(KnowledgeResources.ColorRes.grouped_list_divider));
        return line;
    }

    private View getNameItemView(PatientProfileInfo patient) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(mContext, 45f)));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = mContext.getResources().getDimensionPixelOffset(KnowledgeResources.DimenRes.margin15);
        linearLayout.setPadding(padding, 0, padding, 0);

        TextView relation = new TextView(mContext);
        relation.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        relation.setText(patient.getRelation());
        relation.setTextAppearance(mContext, KnowledgeResources.StyleRes.TextAppearance_Large_Black);
        linearLayout.addView(relation);

        TextView detail = new TextView(mContext);
        detail.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        String info;
        // For example, an empty name shows only gender and age inside full-width parentheses,
        // while a non-empty name is appended as a third item.
        if (TextUtils.isEmpty(patient.getName())) {
            info = String.format("（%s，%s）", patient.getGender(),
                    patient.getPatientAge());
        } else {
            info = String.format("（%s，%s，%s）", patient.getGender(),
                    patient.getPatientAge(), patient.getName());
        }
        detail.setText(info);
        detail.setTextAppearance(mContext, KnowledgeResources.StyleRes.TextAppearance_Large_Black);
        linearLayout.addView(detail);

        // Both row listeners read the profile back from this tag, so it must remain a
        // PatientProfileInfo.
        linearLayout.setTag(patient);
        linearLayout.setOnClickListener(new ProfileItemClickListener(this));
        linearLayout.setOnLongClickListener(new ProfileItemLongClickListener(this));
        return linearLayout;
    }

    private View getAddOtherPeopleView() {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(mContext, 45f)));
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = mContext.getResources().getDimensionPixelOffset(KnowledgeResources.DimenRes.margin15);
        view.setPadding(padding, 0, padding, 0);
        view.setText("添加我关心的人");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#39D167"));
        view.setOnClickListener(new AddProfileClickListener(this));
        return view;
    }

    /**
     * x and y are offsets passed with the anchor to PopupHelper. Because the popup is rebuilt
     * first, a second call lists profiles as they stand at that call.
     */
    public final void showAsDropDown(View anchor, int x, int y) {
        updateNamePopWindow();
        PopupHelper.showPopupWindow(mNamePopWindow, anchor, x, y);
    }

    public final void setCallback(OnProfileSelectListener listener) {
        this.mProfileListener = listener;
    }
}
