package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

/**
 * Plan content item with an id.
 */
public final class LocalPlanContent {
    /**
     * Mutable static, so any code can reassign this shared id value.
     */
    public static String LOCAL_ID = "local";

    public String id;
    public String content;
}
