/*
 * Resolves the app's vendor (channel) name and caches it in private SharedPreferences together
 * with the version name it was resolved under. readVendor returns the cached name while the stored
 * version still matches. Otherwise it tries the system preinstall ini (only when a boolean
 * resource enables it), then the first line of assets/vendor.txt, then the caller's default, and
 * stores the result. The predicates at the end test a vendor name against string-array resources
 * that list vendors for each feature.
 */
package me.garsavio.cyutil.os;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.cyutil.resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings("unused")
public final class OsUtils {

    /**
     * Preferences file read and written by readVendor and its two private getters; the keys hold
     * the last vendor and the version it was resolved for.
     */
    private static final String PREF_VENDOR_NAME = "me.garsavio.cyutil.pre.VendorPref";
    private static final String KEY_VENDOR_NAME = "KEY_VENDOR_NAME";
    private static final String KEY_CURRENT_VERSION = "KEY_CURRENT_VERSION";

    /**
     * Example: with version "2.0" and vendor "abc" stored, a call with "2.0" returns "abc" without
     * reading any source, while a call with "2.1" re-reads the sources and overwrites both keys.
     */
    public static String readVendor(Context ctx, String publicVendorName, String currentVersionName) {
        String vendor = publicVendorName;
        String cacheVendor = null;

        cacheVendor = getVendor(ctx);
        // 不是第一运行
        if (TextUtils.equals(currentVersionName, getCurrentVersionNameFormCache(ctx)) &&
                cacheVendor != null) {
            return cacheVendor;
        }
        cacheVendor = null;
        //可以从rom 读取渠道信息
        boolean enable_reader_vendor_from_rom = false;
        // A missing flag resource or any failure while reading the ini is caught here, and the ROM
        // source is then skipped or left empty.
        try {
            enable_reader_vendor_from_rom = ctx.getResources().getBoolean(resource.bool.enable_reader_vendor_from_rom);
            if(enable_reader_vendor_from_rom) {
                cacheVendor = readeVendorFromSysterm(ctx);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //从APP中读取
        if (TextUtils.isEmpty(cacheVendor)) {
            cacheVendor = readeVendorFromAssets(ctx);
        }
        //如果SYS和APP都读不到则使用传入的默认渠道
        if (!TextUtils.isEmpty(cacheVendor)) {
            vendor = cacheVendor;
        }
        // Two separate edits, each written with apply, which commits asynchronously; the version
        // key is written before the vendor key.
        ctx.getSharedPreferences(PREF_VENDOR_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_CURRENT_VERSION, currentVersionName)
                .apply();

        ctx.getSharedPreferences(PREF_VENDOR_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_VENDOR_NAME, vendor)
                .apply();
        return vendor;
    }

    //预装的术读取/system/etc/cy_preinstall.ini
    //一个配置文件读取适配方案
    public static String readeVendorFromSysterm(Context ctx) {
        // Returns the trimmed value of the first vendor=value line in
        // /system/etc/cy_preinstall.ini, or null when the file is absent, no line matches or
        // reading fails.
        String vendor = null;
        FileInputStream fi = null;
        BufferedReader br =  null;
        InputStreamReader ir = null;
        File file = new File("/system/etc", "cy_preinstall.ini");
        try {
            if (!file.exists()) {
                return vendor;
            }
            fi = new FileInputStream(file);
            ir = new InputStreamReader(fi);
            br = new BufferedReader(ir);
            String line = null;
            String[] keyValues = null;
            // Ends at end of file or at the first empty line, so entries after a blank line are
            // never read.
            while (!TextUtils.isEmpty(line = br.readLine())) {
                keyValues = line.split("=");
                // The key must be exactly "vendor", so "vendor = x" has the key "vendor " and is
                // skipped. "vendor=" yields one element because split drops trailing empty
                // strings, and "a=b=c" yields three, so both are skipped. "vendor= abc " gives
                // "abc".
                if (keyValues != null && keyValues.length == 2 && TextUtils.equals(keyValues[0], "vendor")) {
                    vendor = keyValues[1] != null ? keyValues[1].trim() : keyValues[1];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (ir != null) {
                    ir.close();
                }
                if (fi != null) {
                    fi.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return vendor;
    }

    //读取app渠道信息
    public static String readeVendorFromApk(Context ctx) {
        // Returns the text after the first underscore of the first APK entry named with the
        // META-INF/cyvendor_ prefix; readVendor does not call it. "META-INF/cyvendor_abc_1" has
        // arr[0] "META-INF/cyvendor", so "abc_1" is returned.
        String PRE_APK_PREFIX = "META-INF/cyvendor_";
        String sourceDir = ctx.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            String entryName = "";
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                entryName = entry.getName();
                if (entryName.startsWith(PRE_APK_PREFIX)) {
                    break;
                } else {
                    // Resetting non-matching names leaves entryName holding either the match or ""
                    // after the loop.
                    entryName = "";
                }
            }
            String[] arr = entryName.split("_");
            // An empty name, or a bare prefix with nothing after it, splits to one element and
            // gives null; an IOException also gives null.
            if (arr != null && arr.length >= 2) {
                return entryName.substring(arr[0].length() + 1);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the first line of assets/vendor.txt, null when the context is null or the file
     * cannot be read, and "" when that line is empty.
     */
    public static String readeVendorFromAssets(Context ctx) {
        String assetsVendor = null;
        BufferedReader br = null;
        InputStream is = null;
        try {
            if (ctx != null) {
                is = ctx.getApplicationContext().getAssets().open("vendor.txt");
                br = new BufferedReader(new InputStreamReader(is));

                assetsVendor = br.readLine();
                if(!TextUtils.isEmpty(assetsVendor)) {
                    return assetsVendor;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if( is!=null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return assetsVendor;
    }

    private static String getCurrentVersionNameFormCache(Context ctx) {
        return ctx.getSharedPreferences(PREF_VENDOR_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CURRENT_VERSION, null);
    }

    private static String getVendor(Context ctx) {
        return ctx.getSharedPreferences(PREF_VENDOR_NAME, Context.MODE_PRIVATE)
                .getString(KEY_VENDOR_NAME, null);
    }

    /**
     * True when some item of the no_software_vendors array equals vendor; equals is called on the
     * item, so a null vendor never matches. The four predicates below scan their own arrays the
     * same way.
     */
    public static boolean isNoSoftVendor(Context ctx, String vendor) {
        boolean ret = false;
        String items[] = ctx.getResources().getStringArray(resource.array.no_software_vendors);
        for (String s : items) {
            if (s.equals(vendor)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isPreinstallVendor(Context ctx, String vendor) {
        boolean ret = false;
        String items[] = ctx.getResources().getStringArray(resource.array.need_preinstall_vendors);
        for (String data : items) {
            if (data.equals(vendor)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isCloseAutoUpdateVendor(Context ctx, String vendor) {
        boolean ret = false;
        String items[] = ctx.getResources().getStringArray(resource.array.close_auto_update_vendors);
        for (String data : items) {
            if (data.equals(vendor)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isCloseManualUpdateVendor(Context ctx, String vendor) {
        boolean ret = false;
        String items[] = ctx.getResources().getStringArray(resource.array.close_manual_update_vendors);
        for (String data : items) {
            if (data.equals(vendor)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isHasVipEventVendor(Context ctx, String vendor) {
        boolean ret = false;
        String items[] = ctx.getResources().getStringArray(resource.array.has_vip_event_vendors);
        for (String data : items) {
            if (data.equals(vendor)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

}
