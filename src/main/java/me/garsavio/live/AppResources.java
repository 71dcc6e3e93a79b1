package me.garsavio.live;

/**
 * String ids used by the live screens' callbacks, as the generated R holds them.
 */
public final class AppResources {

    /**
     * Each field equals its R.string entry; renaming or removing that string resource breaks the
     * matching field here.
     */
    public static final class StringIds {
        public static final int general_copy_success = R.string.general_copy_success;
        public static final int general_delete_failed = R.string.general_delete_failed;
        public static final int general_delete_succ = R.string.general_delete_succ;
        public static final int live_gag_fail = R.string.live_gag_fail;
        public static final int live_gag_succeed = R.string.live_gag_succeed;
        public static final int network_not_available = R.string.network_not_available;
        public static final int upload_fail = R.string.upload_fail;
    }
}
