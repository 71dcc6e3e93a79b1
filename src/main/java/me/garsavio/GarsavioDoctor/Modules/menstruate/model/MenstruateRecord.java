package me.garsavio.GarsavioDoctor.Modules.menstruate.model;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

/**
 * One menstruation entry from the calendar response; the dates stay as the raw strings the server
 * sent.
 */
public final class MenstruateRecord {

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
