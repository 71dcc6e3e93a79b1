/*
 * Binds the three-tab service fragment. It resolves the layout by name and routes all three tab
 * labels to one handler, onTabClick, which tells them apart by tag. It then binds the child
 * action-bar fragment, the pager, the labels and the default layout, and reads the target page
 * index from the arguments.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.MainPageActionBarFragment;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MyserviceTabFragment$$Processor<T extends MyserviceTabFragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T t, Context c) {
    return t.getResources().getIdentifier("fragment_myservice_tab", "layout", c.getPackageName());
  }

  protected void bindViewsInternal(T $self, View root) {
    View v;
    // All three labels share one listener target, so their tags must carry the page index that
    // onTabClick parses.
    v = getView(root, "current_service", null);
    if(v != null) {
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          $self.onTabClick(v);
        }
        
      });
    } 
    v = getView(root, "my_doctor", null);
    if(v != null) {
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          $self.onTabClick(v);
        }
        
      });
    } 
    v = getView(root, "service_history", null);
    if(v != null) {
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          $self.onTabClick(v);
        }
        
      });
    } 
    // Unlike the views, the action-bar fragment is looked up by a compiled resource id, not by a
    // name string.
    $self.mActionBarFragment = (MainPageActionBarFragment)getV4Fragment($self, R.id.tab_myservice_actionbar_fragment, $self.mActionBarFragment);
    $self.mViewPager = (ViewPager)getView(root, "myserviece_viewpager", $self.mViewPager);
    $self.mCurrentService = (TextView)getView(root, "current_service", $self.mCurrentService);
    $self.mMyDoctor = (TextView)getView(root, "my_doctor", $self.mMyDoctor);
    $self.mServiceHistory = (TextView)getView(root, "service_history", $self.mServiceHistory);
    $self.mDefaultLayout = getView(root, "myservice_default_layout", $self.mDefaultLayout);
  }

  protected void parseExtrasInternal(T t, Bundle data) {
    if(data != null) {
      // When the key is absent, the field keeps its -1 default, meaning no target.
      t.mTargetIndex = data.getInt("f0", t.mTargetIndex);
    }
  }

}
