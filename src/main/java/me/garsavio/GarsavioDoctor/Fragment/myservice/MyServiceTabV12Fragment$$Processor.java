/*
 * Resolves the two-page service fragment's layout by name and binds its ViewPager into mVpContent.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MyServiceTabV12Fragment$$Processor<T extends MyServiceTabV12Fragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T t, Context c) {
    return t.getResources().getIdentifier("fragment_my_service_tab_v12", "layout", c.getPackageName());
  }

  protected void bindViewsInternal(T t, View root) {
    t.mVpContent = (ViewPager)getView(root, "ms_vp_content", t.mVpContent);
  }

}
