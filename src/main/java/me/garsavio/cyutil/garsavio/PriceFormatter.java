/*
 * Formats prices and decimal numbers as display strings, using "免费" (free) for zero and a ¥ prefix
 * or "元" suffix otherwise, and fills a TextView, hiding it when the text is empty.
 */
package me.garsavio.cyutil.garsavio;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class PriceFormatter {
    /**
     * Example: 0 gives "免费" and 30 gives "¥30"; negatives keep their sign, so -5 gives "¥-5".
     */
    public static String formatPrice(int price) {
        if (price == 0)
            return "免费";
        return "\u00A5" + price;
    }

    public static String formatPrice(int price, String unit) {
        if (price == 0)
            return "免费";
        return "\u00A5" + price + "/" + unit;
    }

    /**
     * Positive prices print as "30 元"; zero is free, and any negative price is shown as "1 元".
     */
    public static String formatPrice1(int price) {
        if (price > 0) {
            return String.format("%d 元",Integer.valueOf(price));
        }
        if(price == 0){
            return "免费";
        }else{
            return "1 元";
        }
    }

    public static String formatPrice(double price) {
        String str;
    	// Double.compare treats -0.0 as different from 0.0, so only positive zero counts as free
    	// here.
    	if(isDoubleZero(price)){
    		str = "免费";
    	}else{
	        int priceInt = (int)price;
	        // Double.MIN_VALUE is the smallest positive double, so this holds only when the price
	        // has no fractional part: 12.0 goes through the int overload as "¥12", while 12.5
	        // prints as "¥12.5".
	        if (Math.abs(priceInt - price) < Double.MIN_VALUE) {
	            str = formatPrice(priceInt);
	        } else {
	            str = "\u00A5" + price;
	        }
    	}
        return str;
    }
    
    public static boolean isDoubleZero(double num){
        return Double.compare(num, 0) == 0;
    }
    
    public static String formatPrice1(double price) {
        int priceInt = (int)price;
        // Whole values, including 0.0 and negatives such as -3.0, use the int overload; 9.5 gives
        // "9.50 元".
        if (Math.abs(priceInt - price) < Double.MIN_VALUE) {
            return formatPrice1(priceInt);
        } else if(price > 0){
        	return String.format("%.2f 元",Double.valueOf(price));
        }else{
        	if(NumberParser.isEqual(price, 0)){
        		return "免费";
			}else{
				return  "1 元";
			}
        }
    }

    public static String formatDoublePrice(double price) {
        String str;
        int priceInt = (int)price;
        // Uses the shortest of 0, 1 or 2 decimals: 12.0 gives "12" and 12.5 gives "12.5".
        if (NumberParser.isEqual(price, priceInt)) {
            str = String.valueOf(priceInt);
        } else if (NumberParser.isEqual((int)(price * 10), price * 10)){
            str = String.format("%.1f", price);
        } else {
            str = String.format("%.2f", price);
        }
        return str;
    }
    
    public static String formatPrice(String price) {
        String str = price;
        if (!TextUtils.isEmpty(price)) {
            str = "\u00A5" + price;
        }
        return str;
    }

    public static String formatDoubleToString(double num, int digit) {
        // The digit count is made non-negative and capped at 6: -3 becomes 3 and 9 becomes 6,
        // which formats with "%.6f".
        digit = Math.abs(digit);
        digit = digit > 6 ? 6 : digit;
        StringBuilder format = new StringBuilder("%.");
        format.append(digit).append("f");
        return String.format(format.toString(), num);
    }
    
    /**
     * 如果num是整数，则不显示小数部分
     */
    public static String formatDoubleToString(double num) {
        // Keeps at most one decimal: 2.56 gives "2.6".
        DecimalFormat format =  new DecimalFormat("0.#");
        return format.format(num);
    }

    public static void showTextViewContent(TextView tv, CharSequence text, boolean showNull) {
        if (tv != null) {
            if (!TextUtils.isEmpty(text)) {
                tv.setText(text);
            } else {
                tv.setText("");
            }
            // Null or empty text hides the view unless showNull is set, in which case the view
            // stays visible and blank.
            tv.setVisibility(!TextUtils.isEmpty(text) || showNull ? View.VISIBLE : View.GONE);
        }
    }
}
