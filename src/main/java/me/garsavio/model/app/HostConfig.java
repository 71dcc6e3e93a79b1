/*
 * Keeps one process-wide configuration of the server hosts the app talks to, and builds the
 * strings it sends with requests. The first getInstance call builds it from a Context: a boolean
 * resource picks test or online hosts through switchHost, which also hands the API host to CYAuth,
 * and initStatInfo then sets the static Vendor and a query string of app, OS and device details.
 * getUrl puts the API host in front of relative paths and can append that stat string, while
 * getCustomHeader and getSignedHeader build per-request headers. Static helpers shape media and
 * parameter URLs and judge whether a URL belongs to the app's own domains.
 */
package me.garsavio.model.app;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.auth.CYAuth;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.cyutil.os.OsUtils;
import me.garsavio.model.AppResources;
import me.garsavio.model.utils.SignUtils;

public final class HostConfig {
    public static final String DEFAULT_VENDOR = "ziyou";
    public static final int DownloadTimeOut = 9000;
    public static final String KEY_CUSTOM_HOSTS = "KEY_CUSTOM_HOSTS";
    private static final String MediaPath = "/media/";
    /**
     * The vendor value is left blank here because initStatInfo appends Vendor after formatting;
     * the two values around _by_ are the model and the manufacturer.
     */
    private static final String STAT_INFO_STR = "app=%s&platform=android&systemVer=%s&version=%s&app_ver=%s&imei=%s&device_id=%s&mac=%s&secureId=%s&installId=%s&phoneType=%s_by_%s&vendor=";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static HostConfig mInstance = null;
    private static int hostId = 0;
    public static final String[] possibleHosts = new String[]{"https://medsample.example", "https://mirror1.medsample.example", "http://mirror1.medsample.example", "https://mirror2.medsample.example", "http://mirror2.medsample.example"};
    /**
     * Mutable: initStatInfo overwrites it, and AppVersion.getVendoredAppVersion reads it.
     */
    public static String Vendor = "ziyou";
    private boolean mOnTest = false;
    private String mHost = null;
    private String mMainHost = null;
    private String mImageHost = null;
    private String mShareHost = null;
    private String mSslHost = null;
    private String mStatInfo = null;

    public static HostConfig getInstance(Context ctx) {
        // Only the first call's Context is used; later calls return the same instance whatever
        // Context they pass.
        if (HostConfig.mInstance == null) {
            HostConfig.mInstance = new HostConfig(ctx);
        }
        return HostConfig.mInstance;
    }

    private HostConfig(Context ctx) {
        mOnTest = ctx.getResources().getBoolean(AppResources.BoolIds.on_test);
        // switchHost sets mOnTest again itself, so the value read above only supplies the choice:
        // true selects the test hosts.
        switchHost(ctx, !mOnTest);
        initStatInfo(ctx);
    }

    public static String[] getPossibleHosts() {
        return HostConfig.possibleHosts;
    }

    public static void chooseNextHost() {
        hostId ++;
        // Counts up and wraps, so a hostId of 19 becomes 0 on the next call.
        if (hostId >= 20) {
            hostId = 0;
        }
    }

    public final void switchHost(Context ctx, boolean onlineHost) {
        // The app is on test while it talks to a test host: the uploader set up after the start
        // (InitQiniuTask) and the debug menu's switch read it.
        mOnTest = !onlineHost;
        // Every call replaces all five host fields, so each later getUrl and header call uses the
        // hosts chosen here.
        if (onlineHost) {
            mHost = ctx.getString(AppResources.StringIds.online_host);
            mImageHost = ctx.getString(AppResources.StringIds.online_img_host);
            mShareHost = ctx.getString(AppResources.StringIds.online_share_host);
            mSslHost = ctx.getString(AppResources.StringIds.online_ssl_host);
            mMainHost = ctx.getString(AppResources.StringIds.online_main_host);
        } else {
            // The saved index covers the built-in servers array followed by the custom hosts; with
            // 3 built-in and 2 custom hosts, 0 to 2 pick built-in servers and 3 to 4 pick custom
            // ones.
            int hostIdx = PreferenceUtils.get(ctx, "test_server", 0);
            String[] hosts = ctx.getResources().getStringArray(AppResources.ArrayIds.servers);
            Set<String> customHostSet = PreferenceManager.getDefaultSharedPreferences(ctx).getStringSet(KEY_CUSTOM_HOSTS, new HashSet<String>());
            // A stale index beyond both lists falls back to the first built-in server.
            if (hostIdx >= hosts.length + customHostSet.size()) {
                hostIdx = 0;
            }
            if (hostIdx < hosts.length) {
                mHost = hosts[hostIdx];
                // The ssls and main_host arrays are indexed in step with servers, so each needs at
                // least as many entries.
                mSslHost = ctx.getResources().getStringArray(AppResources.ArrayIds.ssls)[hostIdx];
                mMainHost = ctx.getResources().getStringArray(AppResources.ArrayIds.main_host)[hostIdx];
            } else {
                // Custom hosts are numbered in sorted order, as the test settings screen lists
                // them; one entry serves as main, SSL and API host.
                String[] extendedHosts = new TreeSet<String>(customHostSet).toArray(new String[customHostSet.size()]);
                mHost = extendedHosts[hostIdx - hosts.length];
                mSslHost = extendedHosts[hostIdx - hosts.length];
                mMainHost = extendedHosts[hostIdx - hosts.length];
            }
            // The test image and share hosts come from fixed resources, whichever test server is
            // chosen.
            mImageHost = ctx.getString(AppResources.StringIds.test_img_host);
            mShareHost = ctx.getString(AppResources.StringIds.test_share_host);
        }
        // CYAuth gets the API host on every switch, which keeps it in step with getUrl.
        CYAuth.setHost(mHost);
    }

    public final boolean getOnTest() {
        return mOnTest;
    }

    public final String sslHost() {
        return mSslHost;
    }

    public final String onlineHost() {
        return mHost;
    }

    public final String mainHost() {
        return mMainHost;
    }

    public final String onlineShareHost() {
        return mShareHost;
    }

    public final String onlineImageHost() {
        return mImageHost;
    }

    public final String onlineWebHost() {
        // In online mode the web host is a fixed address rather than a resource; in test mode it
        // is the API host.
        if (!mOnTest) {
            return "https://www.healthsite.example";
        }
        return mHost;
    }

    public static String getMediaImageUrl(String url) {
        // Relative paths get only the /media/ prefix and no host: a/b.jpg becomes /media/a/b.jpg.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "/media/" + url;
        }
        return url;
    }

    public static String getMediaImageThumbUrl(String url) {
        int idx = url.lastIndexOf("/");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return String.format("%ss_%s", new Object[] { url.substring(0, idx + 1), url.substring(idx + 1) });
        }
        return String.format("%s%ss_%s", new Object[] { "/media/", url.substring(0, idx + 1), url.substring(idx + 1) });
    }

    public static String getLocalMediaFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The whole URL is encoded, so slashes and colons become percent escapes and the result is
        // one flat file name starting with a dot.
        String name =  "." + URLEncoder.encode(url);
        return name;
    }

    public final void initStatInfo(Context ctx) {
        // Vendor is set before formatting, both for the trailing vendor= value and for anything
        // that later reads the static field.
        Vendor = OsUtils.readVendor(ctx, DEFAULT_VENDOR, AppVersion.getShortAppVersion());
        DeviceInfo deviceInfo = DeviceInfo.getInstance(ctx.getApplicationContext());
        // Each value except the app id and the OS release is URL-encoded, and imei and device_id
        // both receive getDeviceId.
        this.mStatInfo = String.format(STAT_INFO_STR, new Object[]{Integer.valueOf(GarsavioApp.getInstance().appId()), Build.VERSION.RELEASE, URLEncoder.encode(AppVersion.getShortApiVersion()), URLEncoder.encode(AppVersion.getShortAppVersion()), URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder.encode(deviceInfo.getMacAddress()), URLEncoder.encode(deviceInfo.getSecureId()), URLEncoder.encode(deviceInfo.getInstallTime()), URLEncoder.encode(Build.MODEL), URLEncoder.encode(Build.MANUFACTURER)});
        this.mStatInfo += Vendor;
    }

    public final String getStatInfo() {
        return this.mStatInfo;
    }

    public static String getUserAgent() {
        // Model and manufacturer are URL-encoded, so a model "A B" appears as A+B; the result
        // reads prefix/8.4.4 (Android release;model_by_manufacturer).
        String model = encodeToUtf8(Build.MODEL);
        String manufacturer = encodeToUtf8(Build.MANUFACTURER);
        StringBuilder sb = new StringBuilder("Medsample/");
        sb.append(AppVersion.getShortAppVersion());
        sb.append(" (Android ");
        sb.append(Build.VERSION.RELEASE).append(";");
        sb.append(model).append("_by_").append(manufacturer);
        sb.append(")");
        return sb.toString();
    }

    public static String encodeToUtf8(String s) {
        try {
            // UTF-8 is a charset every Java platform supports, so the catch is not expected to
            // run; if it did, the input would be returned unencoded.
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return s;
    }

    public static String getUUID() {
        // Gives 32 hex characters: a random UUID with its four hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public final ConcurrentHashMap<String, String> getCustomHeader() {
        // Each call makes a fresh request id, and the meta header carries the stat string built by
        // initStatInfo.
        ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<String, String>();
        headers.put("X-Request-Id", getUUID());
        headers.put("X-Garsavio-Meta", getStatInfo());
        return headers;
    }

    /**
     * context为null时返回null
     */
    public final ConcurrentHashMap<String, String> getSignedHeader(Context context, String[] params) {
        if (context == null) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        String appKey = context.getResources().getString(AppResources.StringIds.sign_send_activate_code_app_key);
        String secret = context.getResources().getString(AppResources.StringIds.sign_send_activate_code_app_secret);
        // The timestamp is in seconds, and the same string is both signed and sent in the
        // TIMESTAMP header, so the two must match.
        String curTime = Long.toString(System.currentTimeMillis() / 1000);
        // The signed list starts with app_key and its value, then TIMESTAMP and its value, then
        // the caller's params appended in the order given; with null params only those first four
        // entries are signed.
        ArrayList<String> fullParams = new ArrayList<String>();
        fullParams.add("app_key");
        fullParams.add(appKey);
        fullParams.add("TIMESTAMP");
        fullParams.add(curTime);
        if (params != null) {
            for (String param : params) {
                fullParams.add(param);
            }
        }
        // The signature is upper-cased before sending, and only TIMESTAMP and SIGN go into the
        // headers, never the secret.
        String sign = SignUtils.md5Sign(secret, fullParams).toUpperCase();
        ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<String, String>();
        // 构造好sign后，签名header
        headers.put("TIMESTAMP", curTime);
        headers.put("SIGN", sign);
        long endTime = System.currentTimeMillis();
        new StringBuilder().append("startTime").append(": ").append(startTime).append(" , ").append("endTime").append(": ").append(endTime).append(" , ").append("sign cost").append(": ").append((endTime - startTime));
        return headers;
    }

    public final String getUrl(String url, boolean appendParams) {
        StringBuilder urlSB = new StringBuilder();
        // Absolute URLs keep their own host, while relative ones get the current API host in
        // front: /api/x becomes the host followed by /api/x.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            urlSB.append(mHost);
        }
        urlSB.append(url);
        if (appendParams) {
            appendStatInfo(urlSB);
        }
        return urlSB.toString();
    }

    protected final void appendStatInfo(StringBuilder builder) {
        // The separator depends on whether a query is already present: /a gives /a?app=..., and
        // /a?b=1 gives /a?b=1&app=....
        if (builder.toString().indexOf("?") < 0) {
            builder.append("?" + getStatInfo());
            return;
        }
        builder.append("&" + getStatInfo());
    }

    public final boolean isGarsavioHost(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The server the app is set to talk to (a chosen test host among them) is its own too.
        String own = mHost == null ? null : Uri.parse(mHost).getAuthority();
        if (own != null && own.equalsIgnoreCase(Uri.parse(url).getAuthority())) {
            return true;
        }
        // Each domain accepts itself or any subdomain, but not a host such as xmedsample.example
        // that merely ends with the same letters.
        if (isHostInDomain(host, "healthsite.example") || isHostInDomain(host, "medsample.example") || isHostInDomain(host, "healthmobile.example") || isHostInDomain(host, "healthworld.example") || isHostInDomain(host, "medsample-cn.example")) {
            return true;
        }
        return false;
    }

    private static boolean isHostInDomain(String host, String domain) {
        // Requiring a dot before the suffix is what stops partial-name matches.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public static String addParams(String url, String param, String name) {
        StringBuilder sb;
        //调整param到#号前，没有#号，就按原来的操作
        if (url.contains("#")) {
            // The parameter goes before any fragment, which is cut at the first #: a/b#top with p
            // and v gives a/b?p=v#top.
            sb = new StringBuilder(url.substring(0, url.indexOf("#")));
        } else {
            sb = new StringBuilder(url);
        }
        char c = '&';
        // An existing query gets & instead, so a/b?x=1 with p and v gives a/b?x=1&p=v.
        if (!url.contains("?")) {
            c = '?';
        }
        sb.append(c);
        sb.append(param);
        sb.append("=");
        sb.append(name);
        //有#时拼上后面的
        if (url.contains("#")) {
            sb.append(url.substring(url.indexOf("#")));
        }
        return sb.toString();
    }

    public static boolean isValidUrl(String url) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // A URL passes if it has a host or an http or https scheme: https:foo has no host but
            // passes on its scheme, while mailto:a@b has no host and fails.
            if (!TextUtils.isEmpty(uri.getHost()) || "https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme())) {
                isValid = true;
            }
        }
        return isValid;
    }
}
