/*
 * Fixed integer ids for raw resources. DiseaseLoader opens diseases and DrugGroupLoader opens
 * simple_drug through openRawResource, so each value must match a packaged resource.
 */
package me.garsavio.knowledge.res;

public final class ResourceIds {
    public static final class RawResourceIds {
        public static final int diseases = 2131099648;
        public static final int female_symptoms = 2131099649;
        public static final int male_symptoms = 2131099650;
        public static final int simple_drug = 2131099654;
        public static final int symptoms = 2131099655;
        public static final int ysf_audio_end_tip = 2131099657;
    }
}
