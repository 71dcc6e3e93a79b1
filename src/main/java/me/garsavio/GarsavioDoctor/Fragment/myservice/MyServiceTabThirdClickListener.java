/*
 * Forwards a click on the third tab to the tab fragment's onTabClick, passing along the clicked
 * view. The first and second tab listeners forward to that same method.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class MyServiceTabThirdClickListener implements View.OnClickListener {
    final MyserviceTabFragment$$Processor processor;
    final MyserviceTabFragment tabFragment;

    MyServiceTabThirdClickListener(MyserviceTabFragment$$Processor processor, MyserviceTabFragment tabFragment) {
        this.processor = processor;
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onClick(View v) {
        this.tabFragment.onTabClick(v);
    }
}
