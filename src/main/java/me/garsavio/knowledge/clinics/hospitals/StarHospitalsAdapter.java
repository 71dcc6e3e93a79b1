/*
 * Backs a list view with one row per hospital, showing its icon, name, level and address from a
 * HospitalsInsideBean. Rows are recycled through a view holder kept in the inflated view's tag.
 * The icon is loaded asynchronously with Picasso when the bean has an icon URL, and the bundled
 * default image is used otherwise.
 */
package me.garsavio.knowledge.clinics.hospitals;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.knowledge.clinics.services.ClinicDetailObject;

final class StarHospitalsAdapter extends BaseAdapter
{
    private final List<ClinicDetailObject.HospitalsBean.HospitalsInsideBean> hospitals;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    public StarHospitalsAdapter(Context context, List<ClinicDetailObject.HospitalsBean.HospitalsInsideBean> hospitals)
    {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.hospitals = hospitals;
    }

    @Override
    public final int getCount()
    {
        // A null list counts as empty, so the list view never asks getView for a row and the null
        // list is never indexed.
        return hospitals != null ? hospitals.size() : 0;
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup group)
    {
        StarHospitalViewHolder starHospitalViewHolder;

        // With no recycled view, a row is inflated and its four child views are looked up once.
        // With a recycled view, the holder stored in its tag is cast back, so every recycled row
        // must come from this adapter.
        if (view == null)
        {
            view = this.mLayoutInflater.inflate(KnowledgeResources.Layout2.item_star_hospital, group, false);
            starHospitalViewHolder = new StarHospitalViewHolder();
            starHospitalViewHolder.imageView = (ImageView) view.findViewById(KnowledgeResources.Id.star_hospital_iv_image);
            starHospitalViewHolder.titleView = (TextView) view.findViewById(KnowledgeResources.Id.star_hospital_tv_title);
            starHospitalViewHolder.levelView = (TextView) view.findViewById(KnowledgeResources.Id.star_hospital_tv_level);
            starHospitalViewHolder.addressView = (TextView) view.findViewById(KnowledgeResources.Id.star_hospital_tv_address);
            view.setTag(starHospitalViewHolder);
        }
        else
        {
            starHospitalViewHolder = (StarHospitalViewHolder) view.getTag();
        }

        // A null entry skips every update, leaving a recycled row with the previous hospital's
        // image and text.
        ClinicDetailObject.HospitalsBean.HospitalsInsideBean insideBean = hospitals.get(pos);
        if (insideBean != null)
        {
            // TextUtils.isEmpty treats both null and zero-length strings as absent, so only a
            // non-empty icon string is handed to Picasso.
            if (!TextUtils.isEmpty(insideBean.hospital_icon))
            {
                // The placeholder fills the ImageView until the download finishes, so a recycled
                // row does not keep showing the previous hospital's icon meanwhile.
                Picasso.with(mContext).load(insideBean.hospital_icon).placeholder(KnowledgeResources.Background.hospital_default).into(starHospitalViewHolder.imageView);
            }
            else
            {
                // The default image is set explicitly because a recycled row would otherwise still
                // show the icon from its earlier position.
                starHospitalViewHolder.imageView.setImageResource(KnowledgeResources.Background.hospital_default);
            }
            starHospitalViewHolder.titleView.setText(insideBean.hospital_name);
            starHospitalViewHolder.levelView.setText(insideBean.hospital_level);
            starHospitalViewHolder.addressView.setText(insideBean.hospital_address);
        }
        return view;
    }

    private static final class StarHospitalViewHolder
    {
        public TextView addressView;
        public ImageView imageView;
        public TextView levelView;
        public TextView titleView;

        private StarHospitalViewHolder()
        {
        }
    }
}
