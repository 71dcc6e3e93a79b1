/*
 * Gathers ids of arrays, booleans, views, layouts and strings into nested classes named like R's
 * own, so R2.id.msg yields the same int as R.id.msg. The unqualified R is the generated class of
 * this package. Every field copies the R field of the same kind and name, so a resource renamed or
 * removed in XML makes the matching line here fail to compile until it is changed too.
 */
package me.garsavio.askdoc;

/**
 * Resource ids the problem chat screens name through R2; each field hands on to the id aapt
 * generates in {@link R}.
 */
public final class R2 {

    /**
     * An array resource id, not the array itself; the items are read through Resources with this
     * id.
     */
    public static final class array {
        public static final int copy = R.array.copy;
    }

    /**
     * These are boolean resource ids, not the flags. Resources.getBoolean reads show_ads or
     * show_problem_ads, whose values may differ per configuration qualifier.
     */
    public static final class bool {
        public static final int show_ads = R.bool.show_ads;
        public static final int show_problem_ads = R.bool.show_problem_ads;
    }

    public static final class id {
        public static final int ask_ad_imageview = R.id.ask_ad_imageview;
        public static final int ask_ad_new_cancel = R.id.ask_ad_new_cancel;
        public static final int ask_ad_new_imageview = R.id.ask_ad_new_imageview;
        public static final int ask_ad_textview_desc = R.id.ask_ad_textview_desc;
        public static final int ask_ad_textview_left = R.id.ask_ad_textview_left;
        public static final int ask_ad_textview_right = R.id.ask_ad_textview_right;
        public static final int ask_ad_textview_title = R.id.ask_ad_textview_title;
        public static final int listview_footer = R.id.listview_footer;
        public static final int listview_header = R.id.listview_header;
        public static final int msg = R.id.msg;
    }

    public static final class layout {
        public static final int layout_ask_ad = R.layout.layout_ask_ad;
        public static final int layout_ask_ad_new = R.layout.layout_ask_ad_new;
        public static final int layout_give_insurance = R.layout.layout_give_insurance;
    }

    public static final class string {
        public static final int copy_hint = R.string.copy_hint;
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
        public static final int loading = R.string.loading;
        public static final int myproblem_drop_post = R.string.myproblem_drop_post;
        public static final int myproblem_has_unsent_post_msg = R.string.myproblem_has_unsent_post_msg;
        public static final int myproblem_has_unsent_post_title = R.string.myproblem_has_unsent_post_title;
        public static final int myproblem_share_prefix = R.string.myproblem_share_prefix;
        public static final int myproblem_stay_here = R.string.myproblem_stay_here;
    }
}
