/*
 * Binds ValueGallery's name label, unit label and Gallery from the inflated view tree. Each string
 * id matches the @ViewBinding annotation on the corresponding field.
 */
package me.garsavio.ehr.widget;

import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ValueGallery$$Processor<T extends ValueGallery>  extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T debug, View root) {
     // The field's current value is passed as the third argument to getView along with the root
     // and the id string.
     debug.mTxtName = (TextView) getView(root, "view_ehr_valuegallery_tv_name", debug.mTxtName);
     debug.mTxtUnit = (TextView) getView(root, "view_ehr_valuegallery_tv_unit", debug.mTxtUnit);
     debug.mGallery = (Gallery) getView(root, "view_ehr_valuegallery_gallery", debug.mGallery);
  }
}
