/*
 * Builds the self-check GET request from a symptom list, an age and a gender, and turns the JSON
 * reply into a SymptomCheckResult. The query carries comma-joined symptom ids and a readable
 * content string of gender, age and symptom names, both URL-encoded.
 */
package me.garsavio.knowledge.selfcheck;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.garsavio.knowledge.data.SymptomCheckResult;
import me.garsavio.knowledge.symptom.Symptom;
import me.garsavio.knowledge.symptom.SymptomGroupLoader;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class SymptomSearchOperation extends GetOperation {
    private int mAge;
    private int mGender;
    private ArrayList<Symptom> mSymptomList;

    public SymptomSearchOperation(List<Symptom> symptoms, int age, int gender, NetworkOperation.OperationListener listener) {
        super(listener);
        // The symptoms are copied into a private list, so later changes to the caller's list don't
        // alter the query.
        this.mSymptomList = new ArrayList<Symptom>();
        this.mAge = age;
        this.mGender = gender;
        this.mSymptomList.addAll(symptoms);
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Any value other than GENDER_FEMALE gets the male label. A negative age is left out of
        // content but is still sent as the age parameter.
        String gender = this.mGender == SymptomGroupLoader.GENDER_FEMALE ? "女" : "男";
        names.append(gender).append(",");
        if (this.mAge >= 0) {
            names.append(this.mAge).append("岁,");
        }

        // Example: female, age 30, and symptoms (a, X) and (b, Y) give ids "a,b" and content
        // "女,30岁,X,Y" before encoding; local gender 1 is sent as 2, and 2 as 1.
        for (int i = 0; i < this.mSymptomList.size(); i++) {
            Symptom symptom = this.mSymptomList.get(i);
            if (i > 0) {
                ids.append(",");
                names.append(",");
            }
            ids.append(symptom.id);
            names.append(symptom.name);
        }

        // the server's gender code is the reverse of the local one
        return String.format(Locale.US, "/api/v5/self_check/?gender=%d&age=%d&symptoms=%s&content=%s",
                3 - this.mGender, this.mAge, URLEncoder.encode(ids.toString()), URLEncoder.encode(names.toString()));
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        SymptomCheckResult symptomCheckResult = new SymptomCheckResult();
        // Parse errors are swallowed, so the result always wraps a SymptomCheckResult that may be
        // empty or only partly filled.
        try {
            symptomCheckResult.fromJSONObject(NBSJSONObjectInstrumentation.init(response));
        } catch (Exception exception) {
        }

        return new NetworkOperation.OperationResult<>(symptomCheckResult);
    }
}
