/*
 * Renders a mixed list of hospital title rows (AddRegDocDetail) and doctor rows
 * (ClinicDoctorDetail). viewForObject picks the holder type from the item's class. With nothing to
 * recycle, it inflates a row, binds the holder's view fields and stores the holder in the view's
 * tag. Otherwise it takes the holder back from the recycled view's tag. Either way it then calls
 * setData. The two row kinds keep their holders under separate tag ids, tag_first and tag_second.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

/**
 * Data Adapter
 */
public final class AddRegDocAdapter extends G7BaseAdapter{
    /**
     * Used to inflate rows and passed to each holder's setData.
     */
    protected Context mContext;
    public AddRegDocAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public final View viewForObject(Object object, View convertView, ViewGroup parent) {
        // Stays null for an item of any other class, so such an item gets a null view.
        View view = null;
        if (object instanceof ClinicDoctorDetail) {
            DoctorViewHolder holder = null;
            if (convertView == null) {
                holder = new DoctorViewHolder();
                // getViewLayout ignores its argument, so null is passed. Inflating with no parent
                // means the root layout params from the XML are not applied.
                view = LayoutInflater.from(mContext).inflate(holder.getViewLayout(null), null);
                ((GeneralProcessor) ProcessorRegistry.adaptProcessor(DoctorViewHolder.class)).bindViews(holder, view);
                // Stored on the view so a later recycle of this row gets the holder back without
                // looking the views up again.
                view.setTag(IdRes2.tag_first, holder);
            } else {
                view = convertView;
                holder = (DoctorViewHolder) convertView.getTag(IdRes2.tag_first);
            }
            holder.setData(mContext, (ClinicDoctorDetail) object);
        } else if (object instanceof AddRegDocDetail) {
            TitleViewHolder holder = null;
            if (convertView == null) {
                holder = new TitleViewHolder();
                view = LayoutInflater.from(mContext).inflate(holder.getViewLayout(null), null);
                ((GeneralProcessor) ProcessorRegistry.adaptProcessor(TitleViewHolder.class)).bindViews(holder, view);
                // Title rows keep their holder under a different tag id from doctor rows.
                view.setTag(IdRes2.tag_second, holder);
            } else {
                view = convertView;
                holder = (TitleViewHolder) convertView.getTag(IdRes2.tag_second);
            }
            holder.setData(mContext, (AddRegDocDetail) object);
        }
        return view;
    }

    /**
     * Doctor row showing the avatar, name, clinic with title, and the good-at text.
     */
    public static class DoctorViewHolder extends G7ViewHolder<ClinicDoctorDetail> {
        @ViewBinding(idStr = "addreg_doclist_riv_avatar")
        protected RoundedImageView mRIVAvatar;

        @ViewBinding(idStr = "addreg_doclist_tv_name")
        protected TextView         mTVName;

        @ViewBinding(idStr = "addreg_doclist_tv_clinic_and_title")
        protected TextView         mTVClinicAndTitle;

        @ViewBinding(idStr = "addreg_doclist_tv_goodat")
        protected TextView         mTVGoodAt;


        @Override
        public int getViewLayout(ClinicDoctorDetail object) {
            return LayoutRes2.cell_addreg_doc_list_item;
        }

        @Override
        protected void setData(Context context, ClinicDoctorDetail object) {
            // A null doctor leaves the row untouched, including any text from an earlier item.
            if (object != null) {
                mRIVAvatar.setDefaultResourceId(DrawableIds.default_doc_portrait);
                mRIVAvatar.setImageURL(object.mAvatar, context);
                mTVName.setText(object.mDoctorName);
                // Joins clinic and title with one space. A null part prints as null, e.g. clinic A
                // with a null title gives "A null".
                mTVClinicAndTitle.setText(String.format("%s %s", object.mClinicName,
                        object.mDoctorTitle));
                mTVGoodAt.setText(object.mGoodAt);
            }
        }
    }

    /**
     * Hospital header row showing the hospital name and an optional tag.
     */
    public static class TitleViewHolder extends G7ViewHolder<AddRegDocDetail> {
        @ViewBinding(idStr = "addreg_doclist_title_tv_name")
        protected TextView mTVTitleName;

        @ViewBinding(idStr = "addreg_doclist_title_tv_tag")
        protected TextView mTVTitleTag;

        @Override
        public int getViewLayout(AddRegDocDetail object) {
            return LayoutRes2.cell_addreg_doc_list_title;
        }

        @Override
        protected void setData(Context context, AddRegDocDetail object) {
            if (object!=null) {
                mTVTitleName.setText(object.mHospName);
                // An empty or null tag hides the tag view with GONE so it takes no space. A
                // non-empty tag makes the view visible again, undoing GONE left by a recycled row.
                if (!TextUtils.isEmpty(object.mHospTag)) {
                    mTVTitleTag.setVisibility(View.VISIBLE);
                    mTVTitleTag.setText(object.mHospTag);
                } else {
                    mTVTitleTag.setVisibility(View.GONE);
                }
            }
        }

    }
}
