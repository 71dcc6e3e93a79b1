/*
 * Loads symptom groups for one gender from a bundled raw JSON file and keeps them as its DataModel
 * data. getInstance shares a single weakly held instance. setGender clears the current data and
 * requests a reload, and the doLoadData override reads the male file for GENDER_MALE and the
 * female file otherwise. getSymptomById then searches the loaded groups, and BodyPart lists the
 * body-region codes.
 */
package me.garsavio.knowledge.symptom;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.knowledge.res.ResourceIds;
import me.garsavio.model.DataModel;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SymptomGroupLoader extends DataModel<List<SymptomGroup>> {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * Held weakly, so the loader and its data can be reclaimed once no caller keeps a strong
     * reference; the next getInstance then builds a fresh loader with no gender set.
     */
    private static WeakReference<me.garsavio.knowledge.symptom.SymptomGroupLoader> sInstance = null;
    private Context mContext;
    private int mGender;

    private SymptomGroupLoader() {
    }

    public static SymptomGroupLoader getInstance(Context context) {
        if ((sInstance == null) || (sInstance.get() == null)) {
            SymptomGroupLoader symptomGroupLoader = new SymptomGroupLoader();
            // The application context is kept so that the shared loader doesn't keep the caller's
            // Activity reachable.
            symptomGroupLoader.mContext = context.getApplicationContext();
            sInstance = new WeakReference<SymptomGroupLoader>(symptomGroupLoader);
        }

        return sInstance.get();
    }

    public final void setGender(int gender) {
        mGender = gender;
        // The old groups are dropped before the reload so that the previous gender's data is not
        // left in place.
        setData(null);
        loadData();
    }

    @Override
    protected final void doLoadData(Object[] objects) {
        ArrayList<SymptomGroup> allSymptomGroups = new ArrayList<SymptomGroup>();
        // Gender 0 (never set), like any value other than GENDER_MALE, selects the female file.
        int rawId = mGender == GENDER_MALE ? ResourceIds.RawResourceIds.male_symptoms : ResourceIds.RawResourceIds.female_symptoms;
        InputStream inputStream = this.mContext.getResources().openRawResource(rawId);
        try {
            try {
                // The buffer is sized by available() and filled in one read, then decoded as
                // UTF-8. The file is an array of objects shaped {id, name, symptoms: [{id,
                // name}]}.
                byte buffer[] = new byte[inputStream.available()];
                inputStream.read(buffer);
                String s = EncodingUtils.getString(buffer, "utf-8");
                JSONArray array = NBSJSONArrayInstrumentation.init(s);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    SymptomGroup symptomGroup = new SymptomGroup();
                    symptomGroup.id = obj.getInt("id");
                    symptomGroup.name = obj.getString("name");
                    JSONArray symptomsArray = obj.getJSONArray("symptoms");
                    symptomGroup.symptoms = parseSymptoms(symptomsArray);
                    allSymptomGroups.add(symptomGroup);
                }
            } catch (IOException | JSONException e) {
                // On a read or JSON error, the groups parsed before the failure stay in the list
                // and are still published below.
                e.printStackTrace();
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        setData(allSymptomGroups);
        setStatus(3);
    }

    private static ArrayList<Symptom> parseSymptoms(JSONArray array) throws JSONException {
        ArrayList<Symptom> symptoms = new ArrayList<Symptom>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject symptomObj = array.getJSONObject(i);
            Symptom symptom = new Symptom();
            symptom.id = symptomObj.getString("id");
            symptom.name = symptomObj.getString("name");
            symptoms.add(symptom);
        }

        return symptoms;
    }

    /**
     * Scans every group's symptoms in order and returns the first id match, or null. It needs
     * loaded data, because getData() is iterated without a null check.
     */
    public final Symptom getSymptomById(String symptomId) {
        List<SymptomGroup> groups = getData();
        for (int i = 0; i < groups.size(); i++) {
            List<Symptom> symptoms = groups.get(i).symptoms;
            for (int j = 0; j < symptoms.size(); j++) {
                if (symptoms.get(j).id.equals(symptomId)) {
                    return symptoms.get(j);
                }
            }
        }
        return null;
    }

    public static final class BodyPart {
        public static final int BODY = 1;
        public static final int HEAD = 2;
        public static final int NECK = 3;
        public static final int CHEST = 4;
        public static final int ARM = 5;
        public static final int BELLY = 6;
        public static final int PELVIS = 7;
        public static final int LEG = 8;
        public static final int BACK = 9;
        public static final int ASS = 10;
        public static final int SKIN = 11;
        public static final int GENITALS_MALE = 12;
        public static final int GENITALS_FEMALE = 13;

        private static final int[] VALUES = new int[]{BODY, HEAD, NECK, CHEST, ARM,
                BELLY, PELVIS, LEG, BACK, ASS, SKIN,
                GENITALS_MALE, GENITALS_FEMALE};

        private BodyPart() {
        }

        /**
         * Returns a copy so that callers can't change the shared VALUES array.
         */
        public static int[] values() {
            return VALUES.clone();
        }
    }
}
