/*
 * Action bar bound to a G7Fragment rather than to an activity. The fragment's host activity is
 * passed to the base bar, and the fragment's own view is used to bind the right-hand views.
 */
package me.garsavio.base.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.garsavio.G7Annotation.Fragment.G7Fragment;

public final class FragmentActionBar extends GarsavioActionBar {

    private G7Fragment mFragment;

    public FragmentActionBar(G7Fragment fragment) {
        // This constructor casts the host activity to AppCompatActivity, while the two-argument
        // one passes it uncast.
        super((AppCompatActivity) fragment.getActivity());
        this.mFragment = fragment;
    }

    public FragmentActionBar(G7Fragment fragment, View customActionBarView) {
        super(fragment.getActivity(), customActionBarView);
        this.mFragment = fragment;
    }

    @Override
    public final void setRightNaviView(int customRightViewId) {
        super.setRightNaviView(customRightViewId);
        // Runs after the base class has set the right view, so the binding is done against the
        // fragment's root view from getView and sees the new view.
        getGeneralProcessor().bindViews(this, mFragment.getView());
    }
}
