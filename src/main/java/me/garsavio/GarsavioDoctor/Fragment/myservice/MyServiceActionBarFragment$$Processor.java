/*
 * Connects a MyServiceActionBarFragment to its layout and events. It looks up the layout by name
 * at runtime and attaches click listeners that call the fragment's tab-switch and history methods.
 * It also fills the fragment's view fields and sends one broadcast action to onTopicMarker.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MyServiceActionBarFragment$$Processor<T extends MyServiceActionBarFragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T t, Context c) {
    // getIdentifier returns 0 when no layout has this name in the app's package.
    return t.getResources().getIdentifier("fragment_my_service_ab", "layout", c.getPackageName());
  }

  protected void bindViewsInternal(T $self, View root) {
    View v;
    // The lookup uses a null default, and a listener is attached only when the view exists, so a
    // layout without this id loses the click without any error.
    v = getView(root, "my_service_tv_current", null);
    if(v != null) {
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          $self.switchCurrentService(v);
        }
        
      });
    } 
    v = getView(root, "my_service_tv_doctor", null);
    if(v != null) {
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          $self.switchDoctorService(v);
        }
        
      });
    } 
    // The history label gets a click listener but no field, unlike the other two labels.
    v = getView(root, "my_service_tv_history", null);
    if(v != null) {
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          $self.gotoHistoryServices(v);
        }
        
      });
    } 
    $self.mTvCurrent = (TextView)getView(root, "my_service_tv_current", $self.mTvCurrent);
    $self.mTvDoctor = (TextView)getView(root, "my_service_tv_doctor", $self.mTvDoctor);
    $self.mRedDot = getView(root, "my_doc_dot", $self.mRedDot);
  }

  protected String[] getBroadcastActions(T $self) {
    return new String[]{"me.cunyu.GarsavioIntent.ACTION_DOCTOR_TOPIC_MARKER"};
  }

  /**
   * intent.getAction() must be non-null, because a Java switch on a null String throws. Actions
   * other than the one listed fall through and are ignored.
   */
  public void onReceiveBroadcastInternal(T $self, Intent intent) {
    switch(intent.getAction()) {
      case "me.cunyu.GarsavioIntent.ACTION_DOCTOR_TOPIC_MARKER":
        $self.onTopicMarker($self.getActivity(), intent);
        break;
    }
  }

}
