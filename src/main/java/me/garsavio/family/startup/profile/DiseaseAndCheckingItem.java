package me.garsavio.family.startup.profile;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * The diseases and medical checks a user can pick from in the health condition screen, as
 * "/ehr/medical_history/get_choices/" returns them.
 */
public class DiseaseAndCheckingItem extends JSONableObject {
    @JSONDict(key = "diseases")
    public ArrayList<CheckOrDiseaseItem> mDiseases;

    @JSONDict(key = "checks")
    public ArrayList<CheckOrDiseaseItem> mChecks;

    public DiseaseAndCheckingItem() {
    }

    /**
     * One choice: its id (sent back when chosen) and the name shown.
     */
    public static class CheckOrDiseaseItem extends JSONableObject {
        /**
         * This string id is what a chosen disease or check contributes to the id lists in
         * HealthPersonalRecord.
         */
        @JSONDict(key = "id")
        public String mID;

        @JSONDict(key = "name")
        public String mName;

        public CheckOrDiseaseItem() {
        }

        /**
         * Builds a choice in code, outside the JSON mapping.
         */
        public CheckOrDiseaseItem(String id, String name) {
            mID = id;
            mName = name;
        }
    }
}
