/*
 * Static string helpers: an MD5 hex digest, reading a stream as UTF-8, a digit-only check, and the
 * request query. The query joins DeviceInfo's map as URL-encoded key=value pairs and passes the
 * result through DesCipher.encryptDesBase64. Nothing in this class assigns the public static
 * fields.
 */
package com.talsarel.ads.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * This class is a utility class for string operation.
 * @ClassName: StringUtils
 */

public final class StringUtils {

    public static Context appContext;
    
    public static int screenWidth;
    
    public static int screenHeight;
    
    public static float density;
    
    public static float scaledDensity;
        
    public static float xdpi;
    
    public static float ydpi;
    
    /**
     * Get md5 value from the given string.
     */
    public static String md5(String val) {
        // Any exception, including one from a null val, is caught below, and the method then
        // returns the literal "error" instead of a digest.
        String ret = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(val.getBytes());
            byte[] result = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Each byte becomes exactly two lowercase hex digits, giving 32 characters. For
                // example, 0x0a masks to 10, which is below 0x10, so it is padded to "0a", while
                // 0xff gives "ff" directly.
                if ((b & 0xff) < 0x10) {
                    sb.append("0" + Integer.toHexString(b & 0xff)).append("");
                } else {
                    sb.append(Integer.toHexString(b & 0xff)).append("");
                }
            }
            ret = sb.toString();
        } catch (Exception e) {
            AdLog.error("Md5 encode failed! " + e.getMessage());
            ret = "error";
        }
        
        return ret;
    }
    
    public static String buildRequestQuery() {
        HashMap<String, String> data = DeviceInfo.getDeviceInfo();
        AdLog.info("sdkdebug","data="+data);
        return encodeParams(data);
    }
    
    public static String readStream(InputStream inStream) throws IOException{  
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();  
        byte[] buffer = new byte[4096];  
        int len = -1;  
        // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8 character
        // split across two 4096-byte reads still decodes correctly. The stream is read to its end
        // but not closed here.
        while((len = inStream.read(buffer, 0, 4096)) != -1){  
            outSteam.write(buffer, 0, len);  
        }           
        return new String(outSteam.toByteArray(),"UTF-8");  
    }
    
    /**
     * This method will concatenate all the items in the param and encode the result.
     * 
     * @param param
     *            param to be concatenated
     */
    private static String encodeParams(Map<String, String> param) {

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : param.entrySet()) {
            String value = "";

            try {
                if (entry != null && !TextUtils.isEmpty(entry.getValue())) {
                    // A null or empty value, or one whose encoding throws, is sent empty, as in
                    // "k=". URLEncoder turns spaces into "+", and the replace turns that into
                    // "%20", so "a b" becomes "a%20b".
                    value = URLEncoder.encode(entry.getValue(), "UTF-8")
                            .replace("+", "%20");
                }
            } catch (Exception e) {
            }
            sb.append(entry.getKey()).append("=").append(value).append("&");
        }

        // Drops the trailing "&". An empty map leaves an empty string to encrypt.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        
        String src = sb.toString();
        src = DesCipher.encryptDesBase64(src);
        return src;
    }
    
    
    public static boolean isNumeric(String str){

       if(str == null|| "".equals(str))
       {
          return false;
       }
       // matches() needs the whole string to be ASCII digits, so "007" passes while "-1" and "1.5"
       // fail.
       Pattern pattern = Pattern.compile("[0-9]*");
       return pattern.matcher(str).matches();    
 }

}
