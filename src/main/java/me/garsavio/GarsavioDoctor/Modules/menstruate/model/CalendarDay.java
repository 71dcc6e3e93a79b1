/*
 * Plain holder for a calendar day: an id, a type string with known values in the TYPE_ constants,
 * and an ovulation flag.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.model;

public final class CalendarDay {
    public static final String TYPE_MENSTRUATE_RECORD = "menstruate_record";
    public static final String TYPE_MENSTRUATE_PREDICT = "menstruate_predict";
    public static final String TYPE_OVULATION = "ovulation";

    public String id;
    public String type;
    public boolean isOvulationDay = false;
}
