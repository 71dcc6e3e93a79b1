/*
 * Small text helpers: a null-or-empty list check and a topic count formatter.
 */
package me.garsavio.base.emoji;

import java.util.List;

/**
 * 文本格式转换工具类
 */

public final class TextFormatUtils {
    private static final float TOPIC_ACCURACY = 10000f;

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 格式化话题数量
     *
     * @param num 话题数量
     * @return 话题数量达到万时以万为单位，保留一位小数（向上取整）
     */
    public static String formatTopicNum(int num) {
        // For example, 12345 gives 12.345, which rounds up to 13 and becomes "1.3万". 20000 gives
        // "2.0万", and 9999 stays "9999".
        return num >= TOPIC_ACCURACY ? String.format("%s万", Math.ceil(num * 10 / TOPIC_ACCURACY) / 10)
                : String.valueOf(num);
    }
}
