package me.garsavio.cyutil.path;

/**
 * The app's storage paths and file helpers, under the name cyutil callers use; every member is
 * the one of me.garsavio.common.util.StorageUtils.
 */
public final class StorageUtils extends me.garsavio.common.util.StorageUtils {
    /**
     * There are no instances. The parent's constructor must be visible here for this to compile.
     */
    private StorageUtils() {
    }
}
