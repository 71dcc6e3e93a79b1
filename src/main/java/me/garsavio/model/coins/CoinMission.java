/*
 * Describes a coin level and its rewards as read from JSON: level, name, coin and experience
 * totals, golds and experience, and a list of Privilege entries, each with an introduction and a
 * required experience.
 */
package me.garsavio.model.coins;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CoinMission extends JSONableObject {

    public static class Privilege extends JSONableObject {
        @JSONDict(key = "introduction")
        public String introduction;

        @JSONDict(key = "required_experience")
        public int experience;
    }

    @JSONDict(key = "level")
    public int level;

    @JSONDict(key = "name")
    public String name;

    @JSONDict(key = "total_coin")
    public int totalGolds;

    @JSONDict(key = "total_experience")
    public int totalExperience;

    @JSONDict(key = "privilege")
    public ArrayList<Privilege> privilege;

    @JSONDict(key = "gold_coin")
    public int golds;

    @JSONDict(key = "experience")
    public int experience;

    /**
     * These two carry no JSONDict key, unlike every other field here, so only code sets them.
     */
    public boolean isCustom;
    public String customContent;
}
