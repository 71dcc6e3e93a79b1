/*
 * Binds HomeHealthLiveFragment to its compiled layout and to its views by resource id, and wires
 * the title bar's right button to HealthLiveTitleClickListener.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.GarsavioDoctorHD.R;

public class HomeHealthLiveFragment$$Processor<T extends me.garsavio.GarsavioDoctor.home.HomeHealthLiveFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {
    
    @Override
    protected int layoutResource(T target, android.content.Context context) {
        return R.layout.fragment_home_health_live;
    }
    
    @Override
    protected void bindViewsInternal(T target, android.view.View view) {
        // This lookup is by name and has no prior field value, so the click listener is attached
        // only when the layout holds that button.
        android.view.View rightButton = getView(view, "home_navigation_bar_right_button", null);
	    if (rightButton != null) {
	        rightButton.setOnClickListener(new me.garsavio.GarsavioDoctor.home.HealthLiveTitleClickListener(this, target));
	    }
        target.mTitleView = (android.widget.TextView) 
            getView(view, R.id.home_navigation_bar_center, target.mTitleView);
        target.mItemsList = (android.widget.LinearLayout) 
            getView(view, R.id.health_live_layout_items, target.mItemsList);
        // The same right button view is also stored as mMoreView, so the listener above and the
        // field refer to one widget.
        target.mMoreView= (android.widget.TextView) 
          getView(view, R.id.home_navigation_bar_right_button, target.mMoreView);
    }
}
