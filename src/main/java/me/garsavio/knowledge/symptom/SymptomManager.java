/*
 * Loads a bundled raw JSON file that maps numeric symptom ids to lists of names, kept as DataModel
 * data in a weakly held shared instance. Unlike SymptomGroupLoader, it reads one file regardless
 * of gender; getSymptomById looks up a name list by id string.
 */
package me.garsavio.knowledge.symptom;

import android.content.Context;
import android.text.TextUtils;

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

public final class SymptomManager extends DataModel<List<SymptomNames>> {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * Weak reference as in SymptomGroupLoader: once it is reclaimed, getInstance creates a new
     * instance with no loaded data.
     */
    private static WeakReference<SymptomManager> sInstance = null;
    private Context mContext;

    private SymptomManager() {
    }

    public static SymptomManager getInstance(Context context) {
        if ((sInstance == null) || (sInstance.get() == null)) {
            SymptomManager symptomManager = new SymptomManager();
            symptomManager.mContext = context.getApplicationContext();
            sInstance = new WeakReference<SymptomManager>(symptomManager);
        }

        return sInstance.get();
    }

    @Override
    protected final void doLoadData(Object[] objects) {
        ArrayList<SymptomNames> allSymptoms = new ArrayList<SymptomNames>();
        InputStream inputStream = this.mContext.getResources().openRawResource(ResourceIds.RawResourceIds.symptoms);
        try {
            try {
                // The whole file is read in one call and decoded as UTF-8; each element is shaped
                // {id: int, name_list: [string]}.
                byte data[] = new byte[inputStream.available()];
                inputStream.read(data);
                String s = EncodingUtils.getString(data, "utf-8");
                JSONArray array = NBSJSONArrayInstrumentation.init(s);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    SymptomNames symptomNames = new SymptomNames();
                    symptomNames.id = obj.getInt("id");
                    JSONArray nameList = obj.getJSONArray("name_list");
                    symptomNames.nameList = parseSymptoms(nameList);
                    allSymptoms.add(symptomNames);
                }
            } catch (IOException | JSONException e) {
                // Entries parsed before an error are kept and are still passed to setData.
                e.printStackTrace();
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        setData(allSymptoms);
        setStatus(3);
    }

    /**
     * Copies each string of name_list, in order, into a new list.
     */
    private static ArrayList<String> parseSymptoms(JSONArray nameList) throws JSONException {
        ArrayList<String> symptoms = new ArrayList<String>();
        for (int i = 0; i < nameList.length(); i++) {
            symptoms.add(nameList.getString(i));
        }

        return symptoms;
    }


    /**
     * Compares the decimal text of each id with symptomId: id 12 matches "12" but not "012", and a
     * null symptomId matches nothing. Returns the stored list itself, or null when no id matches;
     * data must be loaded first.
     */
    public final List<String> getSymptomById(String symptomId) {
        List<String> answer = null;
        List<SymptomNames> symptoms = getData();
        for (int i = 0; i < symptoms.size(); i++) {
            if (TextUtils.equals(String.valueOf(symptoms.get(i).id), symptomId)) {
                answer = symptoms.get(i).nameList;
                break;
            }
        }

        return answer;
    }
}
