/*
 * Binds the views and restores the argument fields of an AskCardActivity by looking up resources
 * and bundle entries by their string names. The keys used here match the idStr and key values in
 * the activity's @ViewBinding and @IntentArgs annotations.
 */
package me.garsavio.askdoc.DoctorService.askcard;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AskCardActivity$$Processor<T extends AskCardActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T aThis, Context context) {
        // The layout id is resolved by name at runtime. getIdentifier returns 0 when the package
        // has no layout called "activity_ask_card".
        return aThis.getResources().getIdentifier("activity_ask_card", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Each id string here matches the idStr on the matching @ViewBinding field of
        // AskCardActivity. Each field's current value is also passed in to getView.
        target.mSvScroll = (ScrollView)getView(target, "ask_card_sv_scroll", target.mSvScroll);
        target.mLlMain = (LinearLayout)getView(target, "main_ll_container", target.mLlMain);
        target.mLlHelpContainer = (LinearLayout)getView(target, "card_help_ll_container", target.mLlHelpContainer);
        target.mLlHelpNoContainer = (LinearLayout)getView(target, "card_ll_help_no", target.mLlHelpNoContainer);
        target.mLlHelpYesContainer = (LinearLayout)getView(target, "card_ll_help_yes", target.mLlHelpYesContainer);
        target.mIvHelpNo = (ImageView)getView(target, "card_iv_help_no", target.mIvHelpNo);
        target.mIvHelpYes = (ImageView)getView(target, "card_iv_help_yes", target.mIvHelpYes);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle savedInstanceState) {
        // With a null bundle, every field keeps its current value, for example mProblemId stays
        // "".
        if (savedInstanceState != null) {
            t.mProblemId = savedInstanceState.getString("f1", t.mProblemId);
            t.mType = savedInstanceState.getString("Args.ARG_CARD_TYPE", t.mType);
            // The containsKey guard keeps the existing mSubList when the key is absent, instead of
            // overwriting it with null.
            if (savedInstanceState.containsKey("Args.ARG_CARD_LIST")) {
                t.mSubList = (ArrayList)savedInstanceState.get("Args.ARG_CARD_LIST");
            }
            // When the key is missing, the current mIndex is passed back as the default, so it is
            // kept (0 unless already set).
            t.mIndex = savedInstanceState.getInt("Args.ARG_CARD_EXPANDING_INDEX", t.mIndex);
        }
    }
}
