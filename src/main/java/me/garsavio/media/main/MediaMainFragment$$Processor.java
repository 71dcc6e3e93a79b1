/*
 * Binds MediaMainFragment to its layout. It looks up the fragment_media_main layout by name and,
 * once the view exists, wires four click targets and fills five view fields. The ids match the
 * fragment's @ClickResponder and @ViewBinding names, so renaming one side without the other breaks
 * the binding.
 */
package me.garsavio.media.main;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MediaMainFragment$$Processor<T extends MediaMainFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T object, Context context) {
        // getIdentifier returns 0 when the app package has no layout of that name.
        return object.getResources().getIdentifier("fragment_media_main", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T object, View parentView) {
        View.OnClickListener listener;
        View view;

        view = getView(parentView, "news_choose_down_button", null);
        // A missing view is skipped, so a layout without one of these buttons still binds; that
        // button's fragment method is then never reached by a tap.
        if (view != null) {
            listener = new ChooseDownButtonListener(this, object);
            view.setOnClickListener(listener);
        }
        view = getView(parentView, "news_choose_up_button", null);
        if (view != null) {
            listener = new ChooseUpButtonListener(this, object);
            view.setOnClickListener(listener);
        }
        view = getView(parentView, "news_choose_close_zone", null);
        if (view != null) {
            listener = new CloseZoneClickListener(this, object);
            view.setOnClickListener(listener);
        }
        view = getView(parentView, "choose_finish", null);
        if (view != null) {
            listener = new ChooseFinishClickListener(this, object);
            view.setOnClickListener(listener);
        }


        // Each cast throws ClassCastException if the layout holds a different view type under that
        // id. The field's current value is passed as the third argument.
        object.mViewPager = (android.support.v4.view.ViewPager) getView(parentView, "news_viewpager", object.mViewPager);
        object.mNewsChoosePanel = (android.widget.LinearLayout) getView(parentView, "news_choose_panel", object.mNewsChoosePanel);
        object.mNewsChooseTable = (android.widget.TableLayout) getView(parentView, "news_choose_table", object.mNewsChooseTable);
        object.mNewsTabsContainer = (android.widget.HorizontalScrollView) getView(parentView, "newstabs_container", object.mNewsTabsContainer);
        object.mTabsLayout = (android.widget.LinearLayout) getView(parentView, "newstabs_layout_tabs", object.mTabsLayout);
    }
}
