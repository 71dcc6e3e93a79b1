package me.garsavio.pedometer;

/**
 * Resource ids of the pedometer services, as the generated R holds them.
 */
public final class PedometerResources {

    /**
     * These are copies of the generated R.id values. Step upload has two ids; the CPU service and
     * sleep upload have one each.
     */
    public static final class PedometerResourceIds {
        public static final int pedometer_acquire_cpu_service_id = R.id.pedometer_acquire_cpu_service_id;
        public static final int pedometer_upload_sleep_data_id = R.id.pedometer_upload_sleep_data_id;
        public static final int pedometer_upload_step_data_id_1 = R.id.pedometer_upload_step_data_id_1;
        public static final int pedometer_upload_step_data_id_2 = R.id.pedometer_upload_step_data_id_2;
    }
}
