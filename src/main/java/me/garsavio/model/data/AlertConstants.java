/*
 * String constants naming three alert types, gathered into one array, and an enum of three favor
 * states; nothing here holds state or logic.
 */
package me.garsavio.model.data;

public final class AlertConstants {

    public static final class AlertTypes {

        public static final String TYPE_RECOMMEND_DOCTOR = "recommend_doctor";
        public static final String TYPE_EMERGENCY_TIP = "emergency_tip";
        public static final String TYPE_FAMOUS_DOCTOR = "famous_doctor";

        /**
         * Holds the three type constants in declaration order.
         */
        public static final String[] ALERT_TYPE_LIST = new String[] {
                AlertTypes.TYPE_RECOMMEND_DOCTOR,
                AlertTypes.TYPE_EMERGENCY_TIP,
                AlertTypes.TYPE_FAMOUS_DOCTOR
        };
    }

    public enum FavorStatus {
        forbid,
        favor,
        unfavor;
    }
}
