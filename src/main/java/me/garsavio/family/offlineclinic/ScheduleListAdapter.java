/*
 * Lists a doctor's schedule days and limits how many rows the list reports when there are more
 * than APPOINT_LIST_DEFAULT_COUNT. setAppointListShowNumber changes that limit, and the caller
 * then calls notifyDataSetChanged. viewForObject binds each OfflineClinicDoctorDetail.ScheduleDay
 * through an AppointmentListItemHolder that is reused with its row.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.processor.GeneralProcessor;

public final class ScheduleListAdapter extends G7BaseAdapter {

    public ScheduleListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public final int getCount() {
        // Long lists show only mListShowCount rows until expanded
        if (super.getCount() > APPOINT_LIST_DEFAULT_COUNT) {
            // With 12 items and the default limit, 5 rows show; after
            // setAppointListShowNumber(12), all 12 show.
            return this.mListShowCount;
        }
        return super.getCount();
    }

    @Override
    public final View viewForObject(Object item, View convertView, ViewGroup parent) {
        AppointmentListItemHolder holder;
        View view = null;
        // A new row inflates the holder's layout, binds its views through the processor registry
        // and stores the holder under tag_first. Recycled rows read the holder back from that tag.
        if (convertView == null) {
            holder = new AppointmentListItemHolder();
            view = LayoutInflater.from(this.mContext)
                    .inflate(holder.getViewLayout(null), null);
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(
                    AppointmentListItemHolder.class)).bindViews(holder, view);
            view.setTag(AppResourceIds.IdRes2.tag_first, holder);
        } else {
            view = convertView;
            holder = (AppointmentListItemHolder) view.getTag(AppResourceIds.IdRes2.tag_first);
        }

        // Items must be ScheduleDay objects, or this cast throws.
        holder.setData(this.mContext, (OfflineClinicDoctorDetail.ScheduleDay) item);
        return view;
    }

    public final void setAppointListShowNumber(int count) {
        this.mListShowCount = count;
    }

    public static final int APPOINT_LIST_DEFAULT_COUNT = 5;

    /**
     * Starts equal to APPOINT_LIST_DEFAULT_COUNT, so long lists begin collapsed.
     */
    private int mListShowCount = 5;
    protected Context mContext;
}
