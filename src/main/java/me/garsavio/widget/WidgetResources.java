/*
 * Gives code in this package named ints and arrays that point at the generated R entries for
 * dimensions, styles, colors, drawables, view ids, layouts and custom-view attributes. Each field
 * is simply assigned from the matching R field, so callers can read these holders instead of R.
 */
package me.garsavio.widget;

/**
 * Resource ids of this part, grouped the way its code names them; each points at the generated R.
 */
public final class WidgetResources {

    /**
     * Dimension resource ids, for use with Resources.getDimension or getDimensionPixelSize.
     */
    public static final class Dimen {
        public static final int cynumber_switcher_default_textsize = R.dimen.cynumber_switcher_default_textsize;
        public static final int text_huge = R.dimen.text_huge;
        public static final int text_larger = R.dimen.text_larger;
    }

    /**
     * A style resource id, such as a default style passed to obtainStyledAttributes.
     */
    public static final class Style {
        public static final int TimerCountDown = R.style.TimerCountDown;
    }

    /**
     * Color resource ids. The int here is an id, not an ARGB value, so read the actual color
     * through Resources or ContextCompat.
     */
    public static final class color {
        public static final int A1 = R.color.A1;
        public static final int A2 = R.color.A2;
        public static final int A3 = R.color.A3;
        public static final int slide_btton_bkg = R.color.slide_btton_bkg;
    }

    /**
     * Drawable resource ids, for setImageResource, setBackgroundResource or Resources.getDrawable.
     */
    public static final class drawable {
        public static final int icon_popup_expend_menu_direct_down = R.drawable.icon_popup_expend_menu_direct_down;
        public static final int icon_popup_expend_menu_direct_up = R.drawable.icon_popup_expend_menu_direct_up;
        public static final int list_header_background = R.drawable.list_header_background;
        public static final int more_arrow = R.drawable.more_arrow;
        public static final int slide_button_oval_bkg = R.drawable.slide_button_oval_bkg;
        public static final int slide_button_yellow_arrow = R.drawable.slide_button_yellow_arrow;
        public static final int white_progress_circle = R.drawable.white_progress_circle;
    }

    /**
     * View ids for findViewById. An id resource is also the kind of key that View.setTag(int,
     * Object) accepts.
     */
    public static final class id {
        public static final int listview_header_container = R.id.listview_header_container;
        public static final int progress_bar = R.id.progress_bar;
        public static final int tag_first = R.id.tag_first;
        public static final int toast_show_tv_msg = R.id.toast_show_tv_msg;
        public static final int xlistview_header_content = R.id.xlistview_header_content;
    }

    /**
     * Layout resource ids, for LayoutInflater.inflate or setContentView.
     */
    public static final class layout {
        public static final int cell_symptoms_list = R.layout.cell_symptoms_list;
        public static final int header_container = R.layout.header_container;
        public static final int input_bottom_bar_voice_layout = R.layout.input_bottom_bar_voice_layout;
        public static final int list_group_title = R.layout.list_group_title;
        public static final int toast_show = R.layout.toast_show;
    }
    /**
     * Attribute sets for several custom views, not only PedometerArcView. Each int[] is the set
     * passed to obtainStyledAttributes, and each View_attr int is that attribute's index in the
     * returned TypedArray.
     */
    public static final class PedometerArcViewStyleable {
        /**
         * Example: obtainStyledAttributes(attrs, ArcView) followed by
         * getDimension(ArcView_strokeWidth, 0) reads strokeWidth. The array is the same object as
         * in R, so changing its entries changes R's too.
         */
        public static final int[] ArcView = R.styleable.ArcView;
        public static final int ArcView_fromDegree = R.styleable.ArcView_fromDegree;
        public static final int ArcView_strokeColor = R.styleable.ArcView_strokeColor;
        public static final int ArcView_strokeWidth = R.styleable.ArcView_strokeWidth;
        public static final int ArcView_toDegree = R.styleable.ArcView_toDegree;
        public static final int[] AudioLengthView = R.styleable.AudioLengthView;
        public static final int AudioLengthView_audioLen = R.styleable.AudioLengthView_audioLen;
        public static final int[] AutoFeedLineLayout = R.styleable.AutoFeedLineLayout;
        /**
         * AutoFeedLineLayout2 is a separate set with its own indexes.
         * AutoFeedLineLayout2_maxLines2 applies only to a TypedArray from this array, not to one
         * from AutoFeedLineLayout.
         */
        public static final int[] AutoFeedLineLayout2 = R.styleable.AutoFeedLineLayout2;
        public static final int AutoFeedLineLayout2_lineMargin = R.styleable.AutoFeedLineLayout2_lineMargin;
        public static final int AutoFeedLineLayout2_maxLines2 = R.styleable.AutoFeedLineLayout2_maxLines2;
        public static final int AutoFeedLineLayout_maxLines = R.styleable.AutoFeedLineLayout_maxLines;
        public static final int[] CYNumberSwitcher = R.styleable.CYNumberSwitcher;
        public static final int CYNumberSwitcher_textColor = R.styleable.CYNumberSwitcher_textColor;
        public static final int CYNumberSwitcher_textSize = R.styleable.CYNumberSwitcher_textSize;
        public static final int[] CheckableImageView = R.styleable.CheckableImageView;
        public static final int CheckableImageView_checked = R.styleable.CheckableImageView_checked;
        public static final int[] FilledCircleView = R.styleable.FilledCircleView;
        public static final int FilledCircleView_emptyColor = R.styleable.FilledCircleView_emptyColor;
        public static final int FilledCircleView_fillColor = R.styleable.FilledCircleView_fillColor;
        public static final int FilledCircleView_fillPercentage = R.styleable.FilledCircleView_fillPercentage;
        public static final int FilledCircleView_offsetDegree = R.styleable.FilledCircleView_offsetDegree;
        public static final int[] IconTextView = R.styleable.IconTextView;
        public static final int IconTextView_g7_icon = R.styleable.IconTextView_g7_icon;
        public static final int[] LayoutEx = R.styleable.LayoutEx;
        public static final int LayoutEx_hwRatio = R.styleable.LayoutEx_hwRatio;
        public static final int[] LineWrapLayout = R.styleable.LineWrapLayout;
        public static final int LineWrapLayout_spacingHorizontal = R.styleable.LineWrapLayout_spacingHorizontal;
        public static final int LineWrapLayout_spacingVertical = R.styleable.LineWrapLayout_spacingVertical;
        public static final int[] MaxLinearLayout = R.styleable.MaxLinearLayout;
        public static final int MaxLinearLayout_maxHeight = R.styleable.MaxLinearLayout_maxHeight;
        public static final int MaxLinearLayout_maxWidth = R.styleable.MaxLinearLayout_maxWidth;
        /**
         * Each index constant must be used with the array it is named after; an index from another
         * set reads a different attribute.
         */
        public static final int[] PedometerArcView = R.styleable.PedometerArcView;
        public static final int PedometerArcView_backgroundColor = R.styleable.PedometerArcView_backgroundColor;
        public static final int PedometerArcView_endColor = R.styleable.PedometerArcView_endColor;
        public static final int PedometerArcView_processAngle = R.styleable.PedometerArcView_processAngle;
        public static final int PedometerArcView_startColor = R.styleable.PedometerArcView_startColor;
        public static final int PedometerArcView_torusWidth = R.styleable.PedometerArcView_torusWidth;
        /**
         * TimerCountDown here is the attribute set; the style with the same name is
         * Style.TimerCountDown.
         */
        public static final int[] TimerCountDown = R.styleable.TimerCountDown;
        public static final int TimerCountDown_timerCellBkg = R.styleable.TimerCountDown_timerCellBkg;
        public static final int TimerCountDown_timerCellPadding = R.styleable.TimerCountDown_timerCellPadding;
        public static final int TimerCountDown_timerDividerColor = R.styleable.TimerCountDown_timerDividerColor;
        public static final int TimerCountDown_timerDividerPadding = R.styleable.TimerCountDown_timerDividerPadding;
        public static final int TimerCountDown_timerTextColor = R.styleable.TimerCountDown_timerTextColor;
        public static final int TimerCountDown_timerTextSize = R.styleable.TimerCountDown_timerTextSize;
    }
}
