/*
 * One membership grade as parsed from JSON, with its title and description lines, plus an
 * isSelected flag that exists only on the client for the choose screen.
 */
package me.garsavio.askdoc.DoctorService.vip;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class GarsavioMemberInfo extends JSONableObject {
    /**
     * These grade values are the same literals the screens and holders compare against.
     */
    public static final String GARSAVIO_MEMBER_INFO_GRADE_DIAMOND = "DIAMOND";
    public static final String GARSAVIO_MEMBER_INFO_GRADE_GOLD = "GOLD";
    public static final String GARSAVIO_MEMBER_INFO_GRADE_SILVER = "SILVER";
    @JSONDict(key = "descriptions")
    public ArrayList<String> descriptions;
    @JSONDict(key = "grade")
    public String grade;
    /**
     * Has no JSON key, so it always starts false after parsing.
     */
    public boolean isSelected;
    @JSONDict(key = "title")
    public String title;
}
