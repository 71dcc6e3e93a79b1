/*
 * Fills each view field of a MyDocViewHolder from an inflated row. It looks up views under the
 * numeric resource ids from the fields' ViewBinding annotations and casts them to the field types,
 * passing the current field value as the third argument.
 */
package me.garsavio.GarsavioDoctor.viewholder.userfavors;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class MyDocViewHolder$$Processor<T extends MyDocViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T object, View root) {
        object.mPortrait = (RoundedImageView) this.getView(root, R.id.my_doc_portrait_riv, object.mPortrait);
        object.mClinic = (TextView) this.getView(root, R.id.my_doc_clinic_tv, object.mClinic);
        object.mDesc = (TextView) this.getView(root, R.id.my_doc_desc_tv, object.mDesc);
        object.mName = (TextView) this.getView(root, R.id.my_doc_name_tv, object.mName);
        object.mContainer = (RelativeLayout) this.getView(root, R.id.my_doc_container_rl, object.mContainer);
    }
}
