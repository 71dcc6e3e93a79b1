/*
 * Tracks which detail surveys the user has taken and the pending daily survey, cached in fields
 * and backed by the "survey_pref" preferences. Each taken marker stores the short API version
 * current when it was taken, and a survey counts as taken while that stored string compares at or
 * above the current one. The daily survey is read from stored JSON at creation and replaced or
 * reset through the setters.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.model.app.AppVersion;
import me.garsavio.model.data.Survey;

/**
 * For data management of user's taken and willing-to-take survey.
 */
public final class SurveyManager {
    public final static int DAILY_SURVEY = 1;
    public final static int GENERAL_SURVEY = 2;

    private static final String PREF_NAME = "survey_pref";
    private static final String PROBLEM_SURVEY_KEY = "prob";
    private static final String DISEASE_SURVEY_KEY = "disease";
    private static final String NEWS_SURVEY_KEY = "news";
    private static final String DAILY_SURVEY_CONTENT_KEY = "survey_content";

    private static SurveyManager manager;

    private Survey dailySurvey;
    private String problemSurveyTaken;
    private String newsSurveyTaken;
    private String diseaseSurveyTaken;

    private SharedPreferences pref;

    /**
     * The first context creates the preferences handle; later calls return that same instance.
     */
    public static SurveyManager getInstance(Context context) {
        if(manager == null) {
            manager = new SurveyManager(context);
        }
        return manager;
    }

    private SurveyManager(Context context) {
        dailySurvey = new Survey();
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        problemSurveyTaken = pref.getString(PROBLEM_SURVEY_KEY, "0.0.0");
        newsSurveyTaken = pref.getString(NEWS_SURVEY_KEY, "0.0.0");
        diseaseSurveyTaken = pref.getString(DISEASE_SURVEY_KEY, "0.0.0");
        String content = pref.getString(DAILY_SURVEY_CONTENT_KEY, "{}");
        dailySurvey.fromString(content);
    }

    public final boolean isProblemDetailSurveyTaken() {
        // String compareTo works by character, not by number: "1.2" is above "0.0.0", yet "10.0"
        // sorts below "9.0".
        return problemSurveyTaken.compareTo(AppVersion.getShortApiVersion()) >= 0;
    }

    public final void problemDetailSurveyTaken() {
        problemSurveyTaken = AppVersion.getShortApiVersion();
        // commit writes synchronously, so the marker is stored before this returns.
        pref.edit().putString(PROBLEM_SURVEY_KEY, problemSurveyTaken).commit();
    }

    public final boolean isNewsDetailSurveyTaken() {
        return newsSurveyTaken.compareTo(AppVersion.getShortApiVersion()) >= 0;
    }

    public final void newsDetailSurveyTaken() {
        newsSurveyTaken = AppVersion.getShortApiVersion();
        pref.edit().putString(NEWS_SURVEY_KEY, newsSurveyTaken).commit();
    }

    public final boolean isDiseaseDetailSurveyTaken() {
        return diseaseSurveyTaken.compareTo(AppVersion.getShortApiVersion()) >= 0;
    }

    public final void diseaseDetailSurveyTaken() {
        diseaseSurveyTaken = AppVersion.getShortApiVersion();
        pref.edit().putString(DISEASE_SURVEY_KEY, diseaseSurveyTaken).commit();
    }

    public final Survey getDailySurvey() {
        // An empty survey, as after dailySurveyTaken, is reported as none.
        if (dailySurvey == null || dailySurvey.isEmpty()) {
            return null;
        } else {
            return dailySurvey;
        }
    }

    public final void dailySurveyTaken() {
        dailySurvey = new Survey();
        // Storing "{}" matches the constructor's default, so a restart also loads an empty survey.
        pref.edit().putString(DAILY_SURVEY_CONTENT_KEY, "{}").commit();
    }

    public final void setDailySurvey(Survey survey) {
        dailySurvey = survey;
        // survey must not be null, since its toString is what gets stored.
        pref.edit().putString(DAILY_SURVEY_CONTENT_KEY, dailySurvey.toString()).commit();
    }

}
