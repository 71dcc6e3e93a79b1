/*
 * Binds LiveActionBarFragment by looking resources up by name at runtime. layoutResource resolves
 * the layout id in the app's package, and bindViewsInternal assigns each view field from the
 * inflated view and wires the back button.
 */
package me.garsavio.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiveActionBarFragment$$Processor<T extends LiveActionBarFragment> extends
        V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T callee, Context context) {
        return callee.getResources().getIdentifier("fragment_live_actionbar", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T callee, View view) {
        // The back view is looked up here to attach the click listener and again below to fill
        // mBackView. The listener is set only when the view exists.
        View backView = getView(view, "live_actionbar_iv_back", null);
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this, callee));
        }

        // Each lookup also receives the field's current value along with the id name.
        callee.mRootLayout = (ViewGroup) getView(view, "live_actionbar_layout_root", callee.mRootLayout);
        callee.mBackView = (ImageView) getView(view, "live_actionbar_iv_back", callee.mBackView);
        callee.mTitleView = (TextView) getView(view, "live_actionbar_tv_title", callee.mTitleView);
        callee.mPartinNumView = (TextView) getView(view, "live_actionbar_tv_partin_num", callee.mPartinNumView);
        callee.mShareView = (ImageView) getView(view, "live_actionbar_iv_share", callee.mShareView);
        callee.mBarContainer = (LinearLayout) getView(view, "live_actionbar_container", callee.mBarContainer);
    }
}
