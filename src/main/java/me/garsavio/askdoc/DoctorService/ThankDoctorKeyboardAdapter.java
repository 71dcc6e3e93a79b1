/*
 * Feeds a twelve-cell numeric keypad. getView fills each cell by position and recycles cells
 * through a holder kept in the view tag. getItem returns null and item ids equal positions, so
 * callers work from the position alone.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.askdoc.AppResourceIds.StringRes2;

public final class ThankDoctorKeyboardAdapter extends BaseAdapter {

    private Context mContext;

    public ThankDoctorKeyboardAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public final int getCount() {
        return 12;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View cellView, ViewGroup parent) {
        KeyboardKeyViewHolder viewHolder = null;
        // A cell is inflated only when no recycled view is offered; otherwise the holder in its
        // tag supplies the TextView without another lookup.
        if (cellView == null) {
            viewHolder = new KeyboardKeyViewHolder((byte) 0);
            cellView = LayoutInflater.from(mContext).inflate(LayoutRes2.cell_thank_doctor_keyboard, parent, false);
            viewHolder.keyText = (TextView) cellView.findViewById(IdRes2.cell_thank_doc_tv_keyboard);
            cellView.setTag(viewHolder);
        } else {
            viewHolder = (KeyboardKeyViewHolder) cellView.getTag();
        }
        // keys 1-9, then delete, 0 and confirm
        if (position < 9) {
            viewHolder.keyText.setText(String.valueOf(position + 1));
        } else if (position == 9) {
            viewHolder.keyText.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(DrawableIds.icon_thank_doctor_keyboard_delete),
                    null, null, null);
        } else if (position == 10) {
            viewHolder.keyText.setText("0");
        } else if (position == 11) {
            viewHolder.keyText.setText(mContext.getString(StringRes2.ok));
            // Only the confirm key sets a text size: 18, in the scaled-pixel unit that
            // setTextSize(float) uses.
            viewHolder.keyText.setTextSize(18.0f);
        }
        return cellView;
    }

    /**
     * Holder cached in each cell's tag; the byte constructor only delegates to the private
     * no-argument one.
     */
    private static final class KeyboardKeyViewHolder {
        TextView keyText;

        private KeyboardKeyViewHolder() {
        }

        KeyboardKeyViewHolder(byte b) {
            this();
        }
    }
}
