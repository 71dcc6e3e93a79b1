/*
 * Maps the resource ids cyutil reads into nested classes named mostly like R's kinds. Each field
 * copies the R field of the same name, so both always hold one value.
 */
package me.garsavio.cyutil;

/**
 * Resource ids cyutil reads, grouped like R; each points at the generated R.
 */
public final class resource {
    public static final class string {
        public static final int just_now = R.string.just_now;
        public static final int minutes_ago = R.string.minutes_ago;
        public static final int hours_ago = R.string.hours_ago;
        public static final int days_ago = R.string.days_ago;
    }

    /**
     * A boolean resource id from R.bool, read through the resource system rather than hard-coded
     * here.
     */
    public static final class bool {
        public static final int enable_reader_vendor_from_rom = R.bool.enable_reader_vendor_from_rom;
    }

    /**
     * Array resource ids from R.array; each field keeps its R name.
     */
    public static final class array {
        public static final int no_software_vendors = R.array.no_software_vendors;
        public static final int need_preinstall_vendors = R.array.need_preinstall_vendors;
        public static final int close_auto_update_vendors = R.array.close_auto_update_vendors;
        public static final int close_manual_update_vendors = R.array.close_manual_update_vendors;
        public static final int has_vip_event_vendors = R.array.has_vip_event_vendors;
    }

    /**
     * ColorRes2 and DimenRes hold ids from R.color and R.dimen even though their names differ from
     * R's kinds.
     */
    public static final class ColorRes2 {
        public static final int default_url_span_color = R.color.default_url_span_color;
    }

    public static final class DimenRes {
        public static final int text_large = R.dimen.text_large;
        public static final int text_huge = R.dimen.text_huge;
    }
}
