package me.garsavio.GarsavioDoctor.Modules.menstruate.model;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

/**
 * One menstruation entry from the calendar response; the dates stay as the raw strings the server
 * sent.
 */
public final class MenstruateRecord {
    /**
     * What the calendar asks the server to do with the record of a day: start a period there
     * (came), end one there (not came, i.e. over), remove the record, or move its end.
     */
    public static final int REQUEST_SAVE_RECORD_TYPE_CREATE_CAME = 1;
    public static final int REQUEST_SAVE_RECORD_TYPE_CREATE_NOT_CAME = 2;
    public static final int REQUEST_SAVE_RECORD_TYPE_DELETE = 3;
    public static final int REQUEST_SAVE_RECORD_TYPE_MODIFY = 4;


    /**
     * Wrapper for the "menstruate_calendar_infos" array that GetCalendarRequest parses into.
     */
    public static class CalendarResult {
        @JSONDict(key = "menstruate_calendar_infos")
        public ArrayList<MenstruateRecord> infoList;
    }

    @JSONDict(key = "id")
    public String id;
    @JSONDict(key = "ovulation_date")
    public String ovulationDate;
    @JSONDict(key = "type")
    public String type;
    @JSONDict(key = "first_date")
    public String startDate;
    @JSONDict(key = "last_date")
    public String endDate;
}
