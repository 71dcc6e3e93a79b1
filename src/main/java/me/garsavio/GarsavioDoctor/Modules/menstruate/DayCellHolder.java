/*
 * Holds the views and state of one calendar day cell and restyles them by status code: 113 record,
 * 114 predicted, 115 ovulation period, 116 ovulation day, 117 no data, 112 selected. bind stores
 * the holder as the view's tag, which is how a recycled cell view gives its holder back. set
 * changes the text colour and icon and remembers the code, and isRecordOrPredicted reads that
 * code.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.app.GarsavioApp;

final class DayCellHolder {
    public TextView dayView;
    public TextView descriptionView;
    public ImageView iconView;
    /**
     * Date, position and selectable are filled by the adapter each time the cell is bound;
     * selectable is false for cells outside the shown month.
     */
    public Date date;
    public String id;
    public int position;
    public boolean selectable = true;
    public ViewGroup rootView;
    // 117: no data
    private int status = 117;

    DayCellHolder() {
    }

    public final void bind(View view) {
        this.dayView = (TextView) view.findViewById(R.id.day_view);
        this.descriptionView = (TextView) view.findViewById(R.id.day_description);
        this.iconView = (ImageView) view.findViewById(R.id.day_icon);
        this.rootView = (ViewGroup) view;
        view.setTag(this);
    }

    public final void set(int status) {
        switch (status) {
            case 113: // record
                this.dayView.setTextColor(getColor(R.color.menstruate_red_primary));
                this.iconView.setImageResource(R.drawable.ic_menstruate_record);
                break;
            case 114: // predicted
                this.dayView.setTextColor(getColor(R.color.menstruate_pink_primary));
                this.iconView.setImageResource(R.drawable.ic_menstruate_predict);
                break;
            // The adapter calls this after 115 for an ovulation day, so the stored status ends as
            // 116.
            case 116: // ovulation day
                this.dayView.setTextColor(getColor(R.color.menstruate_yellow_primary));
                this.iconView.setImageResource(R.drawable.ic_ovulation_day);
                break;
            case 115: // ovulation period
                this.dayView.setTextColor(getColor(R.color.menstruate_yellow_primary));
                this.iconView.setImageResource(0);
                break;
            case 117: // no data
                this.dayView.setTextColor(getColor(R.color.menstruate_green_primary));
                this.iconView.setImageResource(0);
                break;
            // Selection only changes the background, through check, and returns early, so the
            // stored status keeps the day's data code.
            case 112: // selected
                check();
                return;
            // An unknown code gets the no-data look but returns before storing, so the previous
            // status stays.
            default:
                this.dayView.setTextColor(getColor(R.color.menstruate_green_primary));
                this.iconView.setImageResource(0);
                return;
        }
        this.status = status;
    }

    public final boolean isRecordOrPredicted() {
        return this.status == 113 || this.status == 114;
    }

    /**
     * Does nothing for unselectable cells, and nothing here puts the default background back.
     */
    public final void check() {
        if (this.selectable) {
            this.rootView.setBackgroundResource(R.drawable.bg_cell_calendar_selected);
        }
    }

    private static int getColor(@ColorRes int res) {
        return GarsavioApp.getAppContext().getResources().getColor(res);
    }
}
