package me.garsavio.widget.dialog.date.data;

/**
 * Which wheels a date scroller shows.
 */
public enum Type {
    // 年月日时分
    ALL,
    /**
     * The default type in ScrollerConfig.
     */
    YEAR_MONTH_DAY,
    /**
     * Along with ALL and MONTH_DAY_HOUR_MIN, reads the hour and minute wheels in getCurrentMillis.
     */
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH,
    YEAR
}
