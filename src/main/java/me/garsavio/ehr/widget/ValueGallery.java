/*
 * Compound widget that lets the user pick an integer from an inclusive range by scrolling a
 * Gallery, with a name label and a unit label beside it. It inflates its layout, binds child views
 * through the registered processor, and reads range, colours and texts from XML attributes. It
 * then builds a ValueAdapter in which gallery position p stands for value min + p. Selections
 * reach OnValueChangedListener through GalleryItemSelectedListener.
 */
package me.garsavio.ehr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.ehr.AppResources;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * value gallery
 */
public class ValueGallery extends LinearLayout {

    @ViewBinding(idStr="view_ehr_valuegallery_gallery")
    Gallery mGallery;

    @ViewBinding(idStr="view_ehr_valuegallery_tv_name")
    TextView mTxtName;
    @ViewBinding(idStr="view_ehr_valuegallery_tv_unit")
    TextView mTxtUnit;

    String mUnitText, mNameText;
    /**
     * Static, so every ValueGallery shares these colours, and the last instance inflated with
     * attributes sets them for all of them.
     */
    static int mSelectedItemColor, mUnSelectedItemColor;

    /**
     * Without XML attributes all three default to 0, which gives a one-item gallery holding 0.
     */
    int mMinValue, mMaxValue, mDefaultValue;
    ValueAdapter mAdapter = null;

    OnValueChangedListener mListener = null;
    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.mListener = onValueChangedListener;
    }

    /**
     * Value changed interface .
     */
    public interface OnValueChangedListener {
        /**
         * Called when selection changed .
         * @param value new value.
         */
        void onValueChanged(int value);

        /**
         * Called when nothing is selected
         */
        void onNothingSelected();
    }

    public ValueGallery(Context ctx) {
        super(ctx);
        init(ctx, null);
    }

    public ValueGallery(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx, attrs);
    }

    /**
     * Rebuilds the adapter, so this can change the range after inflation and selects initValue.
     */
    public void setValueRange(int min, int max, int initValue) {
        this.mMinValue = min;
        this.mMaxValue = max;
        this.mDefaultValue = initValue;
        initAdapter();
    }

    /**
     * Expects a value within min..max; the position is value minus min, e.g. min 18 and value 25
     * select position 7.
     */
    public void setCurrentValue(int value) {
        mGallery.setSelection(value - this.mMinValue);
    }

    protected void init(Context ctx, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppResources.Layouts.view_ehr_valuegallery, (ViewGroup) this, true);
        // Views must be bound before initAdapter runs, because it uses mGallery and the labels.
        GeneralProcessor processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());
        processor.bindViews(this, view);

        if (attrs != null) {
            TypedArray a = ctx.obtainStyledAttributes(attrs, AppResources.Styleables.ValueGallery);
            mMinValue = a.getInteger(AppResources.Styleables.ValueGallery_min, 0);
            mMaxValue = a.getInteger(AppResources.Styleables.ValueGallery_max, 0);
            mDefaultValue = a.getInteger(AppResources.Styleables.ValueGallery_initialValue, 0);

            // Attributes are read as integers with app colours as fallbacks; without attributes
            // the static colours keep whatever value they already hold.
            mSelectedItemColor = a.getInteger(AppResources.Styleables.ValueGallery_selectedItemColor,
                    getResources().getColor(AppResources.AppColors.A3));
            mUnSelectedItemColor = a.getInteger(AppResources.Styleables.ValueGallery_unSelectedItemColor,
                    getResources().getColor(AppResources.AppColors.text_gray));

            mNameText = a.getString(AppResources.Styleables.ValueGallery_nameText);
            mUnitText = a.getString(AppResources.Styleables.ValueGallery_unitText);
        }
        initAdapter();
        mTxtName.setText(mNameText);
        mTxtUnit.setText(mUnitText);
    }

    /**
     * Builds a fresh adapter each time; the old one is invalidated first so views bound to it drop
     * their data.
     */
    protected void initAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetInvalidated();
        }
        mAdapter = new ValueAdapter(getContext(), this.mMinValue, this.mMaxValue);
        // A new listener bound to this gallery is attached before the adapter, so it is in place
        // when the adapter is set.
        mGallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        mGallery.setAdapter(mAdapter);
        mGallery.setSpacing(0);

        setCurrentValue(mDefaultValue);
        mAdapter.notifyDataSetChanged();
    }

    public int getCurrentValue() {
        // Converts the selected position back to a value, the inverse of setCurrentValue.
        return mGallery.getSelectedItemPosition() + this.mMinValue;
    }

    /**
     * Adapter over the inclusive integer range from mFrom to mTo. It tracks one highlighted
     * position and builds each cell from one of two layouts depending on whether that cell is the
     * highlighted one.
     */
    static final class ValueAdapter extends BaseAdapter {
        private int selectedPosition = 0;
        private LayoutInflater mInflater = null;

        int mTo = 0;
        int mFrom = 0;
        private Context mContext;

        public ValueAdapter(Context context, int min, int max) {
            mContext = context;
            mTo = max;
            mFrom = min;
        }

        @Override
        public final int getCount() {
            // Inclusive on both ends, e.g. 18..99 gives 82 items; if max is below min, the count
            // is zero or negative.
            return mTo - mFrom + 1;
        }

        @Override
        public final Object getItem(int position) {
            // Returns the position, not the value; callers add mFrom themselves.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Notifying forces every visible cell to rebind, so cells can switch between the selected
         * and unselected layouts.
         */
        public final void setSelectedPosition(int position) {
            selectedPosition = position;
            super.notifyDataSetChanged();
        }

        private LayoutInflater getLayoutInflater() {
            if (mInflater == null) {
                mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            return mInflater;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (position != this.selectedPosition) {
                // A recycled view is reused only if its id shows it came from the unselected
                // layout, whose root is itself the TextView; otherwise a new one is inflated.
                View view = (convertView != null && convertView.getId() == AppResources.EHRProfileIds.cell_age_gallery_unselected
                    ? convertView : getLayoutInflater().inflate(AppResources.Layouts.cell_age_gallery_unselected, parent, false));
                ((TextView) view).setText("" + (this.mFrom + position));
                ((TextView) view).setTextColor(mUnSelectedItemColor);
                return view;
            } else {
                // The selected layout wraps its TextView, so the text is set through findViewById
                // on the cell.
                View view = ((convertView != null && convertView.getId() == AppResources.EHRProfileIds.cell_age_gallery_selected)
                    ? convertView : getLayoutInflater().inflate(AppResources.Layouts.cell_age_gallery_selected, parent, false));
                ((TextView) view.findViewById(AppResources.EHRProfileIds.agegallery_textview_selected)).setText("" + (this.mFrom + position));
                ((TextView) view.findViewById(AppResources.EHRProfileIds.agegallery_textview_selected)).setTextColor(mSelectedItemColor);
                return view;
            }
        }
    }
}
