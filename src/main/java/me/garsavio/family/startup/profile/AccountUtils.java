/*
 * Static checks for account and profile input: cellphone and username as exactly 11 ASCII digits,
 * password and verification-code lengths, and an 18-character identity card whose last character
 * must match a weighted checksum of the first 17 digits. Two helpers then read a birth date and a
 * sex label from fixed positions of such a card number, and they assume a number that already
 * passed isIdentityCardValid.
 */
package me.garsavio.family.startup.profile;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Utils class for account info validation
 *
 */
public final class AccountUtils {
    
    private  final static String TAG = "AccountUtils";

    /**
     * 手机号长度必须是11位, 并且都为数字
     */
    public static boolean isCellphoneValid(String cellphone) {
        // Pattern.matches must match the whole string, so 10 or 12 digits fail.
        if (Pattern.matches("[0-9]{11}", cellphone)) {
            return true;
        }
        return false;
    }
    
    /**
     * user name must be telephone
     */
    public static boolean isUsernameValid(String userName){
        //user name must be 11 number 
        if(userName.length()==11){
            // Applies the same rule as isCellphoneValid by comparing each character against the
            // ASCII range '0' to '9'.
            for(int i=0;i<11;i++){
                if(userName.charAt(i)<'0'||userName.charAt(i)>'9'){
                    return false;
                }
            }
            return true;
        }else{
            return false;
        }
        
    }

    /**
     * 密码长度在6-20位之间
     */
    public static boolean isPasswordValid(String password) {
        // Counts UTF-16 chars, so both 6 and 20 are accepted.
        int len = password.length();
        if (len < 6 || len > 20) {
            return false;
        }
        return true;
    }


    /**
     * 验证码的长度为4位
     */
    public static boolean isVerifyCodeValid(String verifyCode) {
        // Null or empty fails; after that, any four characters pass, whether or not they are
        // digits.
        if (TextUtils.isEmpty(verifyCode)) {
            return false;
        }
        int len = verifyCode.length();
        if (len != 4) {
            return false;
        }
        return true;
    }
    
    public static boolean isIdentityCardValid(String id) {  
        if (TextUtils.isEmpty(id) || id.length() != 18) {
            return false;
        } else {
            // weighted sum of the first 17 digits decides the expected check character
            Integer[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
            String[] checkCode = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
            int total = 0;
            int i = 0;
            for (; i < w.length; i++) {
                try {
                    // Each of the first 17 characters must parse as an integer, or the card is
                    // rejected. For example, a weighted total of 167 gives 167 % 11 = 2, so the
                    // 18th character must be "X".
                    total += Integer.parseInt(id.substring(i, i + 1)) * w[i];
                } catch (Exception e) {
                    return false;
                }
            }
            
            String lastCheckCode = checkCode[total%11];
            // The comparison is case-sensitive, so a lowercase x never matches.
            if(id.substring(17).equals(lastCheckCode)){
                return true;
            }else{
                return false;
            }
        }
    } 

    public static String getBirthdayFromIdentityCard(String identityCard) {
        String birthday = null;
        String birthdayInString = null;
        Date birDate = null;
        // Characters 7 to 14 hold the date as yyyyMMdd, so "19900101" becomes "1990-01-01". A
        // shorter input throws, and an unparsable date returns null.
        identityCard = identityCard.substring(6, 6 + 8);

        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd");
        try {
            birDate = f.parse(identityCard);
            birthdayInString = t.format(birDate);
            birthday = birthdayInString;
        }catch(ParseException e){
            e.printStackTrace();
        }

        return birthday;
    }

    public static String getSexFromIdentityCard(String identityCard) {
        // Reads the 17th character, where an odd digit gives "男" and an even one "女". The input
        // needs at least 17 characters, with a digit at that position.
        int sex = Integer.parseInt(identityCard.substring(16, 16 + 1));
        return sex % 2 != 0 ? "男" : "女";
    }
}
