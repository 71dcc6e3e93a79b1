package me.garsavio.base.compat;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Meizu phones pick images with their own gallery; other phones use the intent as it is.
 */
public final class MeizuIntentHelper {

    private static final String MEIZU_GALLERY = "com.meizu.media.gallery";

    private MeizuIntentHelper() {
    }

    public static boolean isMeizuPhone() {
        // Locale.US keeps the lower-casing from depending on the device language; a null
        // manufacturer counts as not Meizu.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return brand.contains("meizu");
    }

    /**
     * An image pick sent to the Meizu gallery on a Meizu phone, or null when the intent needs no
     * change.
     */
    public static Intent getMeizuIntent(Intent intent) {
        if (intent == null || !isMeizuPhone()) {
            return null;
        }
        String action = intent.getAction();
        String type = intent.getType();
        // The action must be a pick or get-content, and either the type is an image type or the
        // data is the external images URI.
        boolean pickImage = (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action))
                && (type != null && type.startsWith("image/")
                || MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(intent.getData()));
        // An intent already aimed at a component or package is left alone.
        if (!pickImage || intent.getComponent() != null || intent.getPackage() != null) {
            return null;
        }
        // A copy, so the caller's intent keeps no package.
        Intent meizu = new Intent(intent);
        meizu.setPackage(MEIZU_GALLERY);
        return meizu;
    }
}
