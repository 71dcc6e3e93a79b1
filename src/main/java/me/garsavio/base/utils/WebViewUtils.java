/*
 * Static WebView helpers with no shared state. They build page HTML from an asset template, apply
 * one fixed set of WebSettings, and open a URL. jumpWithUrl sends a URL through CyRedirectHandler
 * when it matches the redirect format, and otherwise opens it as a plain web page.
 */
package me.garsavio.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.protocol.CyRedirectHandler;

public final class WebViewUtils {
    /**
     * Ready-made fontSize arguments for getHtmlTemplateContent, substituted for the
     * style_font_size placeholder.
     */
    public static String WEB_TEMPLETE_VIDEO_FONT_SIZE = "15" + "px";
    public static String WEB_TEMPLETE_TOPIC_FONT_SIZE = "16" + "px";

    public static String getHtmlTemplateContent(Context context, String htmlContent,
            String fontSize) {
        StringBuilder httpAuthUsernamePassword = new StringBuilder();
        InputStream fromFile = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // The template comes from the app's assets. If it cannot be opened or read, the
            // IOException is printed and whatever was read so far, possibly nothing, is still used
            // for the replacement.
            fromFile = context.getResources().getAssets().open("topic_detail_template.html");
            inputStreamReader = new InputStreamReader(fromFile);
            bufferedReader = new BufferedReader(inputStreamReader);
            for (String line = null;;) {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Each line is re-terminated with CRLF whatever its original ending, since
                // readLine strips the terminator.
                httpAuthUsernamePassword.append(line).append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedReader already closes the wrapped reader and stream; the
                // later closes act on closed objects, which Closeable treats as no-ops.
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (fromFile != null) {
                    fromFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Every occurrence of each placeholder is replaced, e.g. fontSize "15px" for
        // style_font_size. A null htmlContent or fontSize makes String.replace throw
        // NullPointerException.
        return httpAuthUsernamePassword.toString().replace(
                "content_need_replaced", htmlContent).replace("style_font_size", fontSize);
    }
    
    public static void initWebviewSetting(WebSettings webSettings) {
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 适配屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        // 禁止缩放
        webSettings.setSupportZoom(false);
        // 禁掉缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);


        // The host user agent is appended after a space on each call, so applying this twice to
        // the same settings appends it twice.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + HostConfig.getUserAgent()); 
        // Mixed content mode exists from Lollipop on; it is set by reflection, reading the static
        // MIXED_CONTENT_COMPATIBILITY_MODE constant and invoking setMixedContentMode with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mixedContentModeField = WebSettings.class.getDeclaredField("MIXED_CONTENT_COMPATIBILITY_MODE");
                // getDeclaredMethod finds only methods that the runtime settings class declares
                // itself. If any of the four caught reflection exceptions occurs, it is printed
                // and the mode is left unchanged.
                Method setMixedContentModeMethod = webSettings.getClass().getDeclaredMethod("setMixedContentMode", Integer.TYPE);
                mixedContentModeField.setAccessible(true);
                setMixedContentModeMethod.setAccessible(true);
                setMixedContentModeMethod.invoke(webSettings, mixedContentModeField.get(null));
            } catch (NoSuchMethodException e) {   
                e.printStackTrace();
            } catch (InvocationTargetException e) {   
                e.printStackTrace();
            } catch (IllegalAccessException e) {   
                e.printStackTrace();
            } catch (NoSuchFieldException e) {   
                e.printStackTrace();
            }   
        }
    }
    public static void jumpWithNormalUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", url, "ARG_AUTO_SET_TITLE", true);
        }
    }
    
    public static void jumpWithCyRedirectUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // A URL that does not match the redirect format is ignored here; jumpWithUrl sends
            // such URLs to jumpWithNormalUrl instead.
            if (CyRedirectHandler.isAccordWithCyRedirect(url)) {
                new CyRedirectHandler().onClick(context, url, new CyRedirectFinishListener());
            }
        }
    }
    
    public static void jumpWithUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (CyRedirectHandler.isAccordWithCyRedirect(url)) {
                WebViewUtils.jumpWithCyRedirectUrl(context, url);
            } else {
                WebViewUtils.jumpWithNormalUrl(context, url);
            }
        }
    }
   
}
