/*
 * Copies the app's generated R values for the stream ad layouts, the views inside them and one
 * drawable into three nested holders, so the ads code reads every id from this one class.
 */
package com.talsarel.ads;

import me.garsavio.GarsavioDoctorHD.R;

/**
 * Resource ids of the ads SDK's own layouts, views and drawables.
 */
public final class AdResourceIds {

    /**
     * Each field carries the name of the R entry it copies, so renaming a layout, id or drawable
     * in the resources means renaming the matching field here too, or the build fails.
     */
    public static final class LayoutIds {
        public static final int djt_stream_native_lp = R.layout.djt_stream_native_lp;
        public static final int djt_stream_native_lt = R.layout.djt_stream_native_lt;
        public static final int djt_stream_ad = R.layout.djt_stream_ad;
        public static final int djt_stream_txt = R.layout.djt_stream_txt;
    }

    /**
     * Views the ad layouts declare; all eleven come from R.id.
     */
    public static final class ViewIds {
        public static final int stream_title = R.id.stream_title;
        public static final int stream_img = R.id.stream_img;
        public static final int stream_img_list = R.id.stream_img_list;
        public static final int stream_img1 = R.id.stream_img1;
        public static final int stream_img2 = R.id.stream_img2;
        public static final int stream_img3 = R.id.stream_img3;
        public static final int stream_bigimg = R.id.stream_bigimg;
        public static final int stream_ad_des = R.id.stream_ad_des;
        public static final int stream_ad_close = R.id.stream_ad_close;
        public static final int stream_ad_title = R.id.stream_ad_title;
        public static final int stream_ad_owner = R.id.stream_ad_owner;
    }

    public static final class DrawableIds {
        public static final int djt_textview_border = R.drawable.djt_textview_border;
    }
}
