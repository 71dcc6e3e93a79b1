/*
 * Shows one MyDocInfo in a cell_my_doc row. The portrait, clinic name, message and doctor name go
 * into the views bound at inflation, and the container gets a click listener for that doctor.
 */
package me.garsavio.GarsavioDoctor.viewholder.userfavors;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.usercenter.MyDocInfo;

/**
 * Has no declared constructor, so the implicit public no-argument one serves G7BaseAdapter's
 * newInstance call.
 */
public class MyDocViewHolder extends G7ViewHolder<MyDocInfo> {
    @ViewBinding(id = R.id.my_doc_clinic_tv)
    TextView mClinic;
    @ViewBinding(id = R.id.my_doc_container_rl)
    RelativeLayout mContainer;
    @ViewBinding(id = R.id.my_doc_desc_tv)
    TextView mDesc;
    @ViewBinding(id = R.id.my_doc_name_tv)
    TextView mName;
    @ViewBinding(id = R.id.my_doc_portrait_riv)
    RoundedImageView mPortrait;

    @Override
    public int getViewLayout(MyDocInfo object) {
        return R.layout.cell_my_doc;
    }

    @Override
    protected void setData(final Context context, final MyDocInfo object) {
        this.mPortrait.setDefaultResourceId(R.drawable.default_doc_portrait);
        this.mPortrait.setImageURL(object.portrait, context.getApplicationContext());
        this.mClinic.setText(object.clinicName);
        this.mDesc.setText(object.msg);
        this.mName.setText(object.name);
        // A new listener on each bind replaces the one left from a reused row's earlier item, so a
        // click always carries this row's current data.
        this.mContainer.setOnClickListener(new MyDocClickListener(this, context, object));
    }
}
