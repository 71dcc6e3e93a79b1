/*
 * Loads patient profiles, either all of them or one chosen by id, and parses a JSON array reply
 * into PatientProfileInfo objects. An id of -1 means none was given, and the one-argument
 * constructor keeps that value, so the URL then carries no query. parseString is public and
 * static, so it can parse array text without an operation. It returns null for both an empty array
 * and a parse failure, rather than an empty list.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.model.data.PatientProfileInfo;

import org.json.JSONArray;

public final class PatientProfileOperation2 extends GetOperation {
    private int id;

    public PatientProfileOperation2(int pId, OperationListener l) {
        super(l);
        this.id = -1;
        this.id = pId;
    }

    public PatientProfileOperation2(OperationListener l) {
        super(l);
        this.id = -1;
    }

    @Override
    public final String buildUrlQuery() {
        // Id 7 gives "/api/patient_profile/?id=7"; Locale.US keeps the digits in ASCII.
        if (this.id == -1) {
            return "/api/patient_profile/";
        }
        return String.format(Locale.US, "/api/patient_profile/?id=%d", Integer.valueOf(this.id));
    }

    public static ArrayList<PatientProfileInfo> parseString(String str) {
        ArrayList<PatientProfileInfo> patients = new ArrayList<PatientProfileInfo>();
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(str);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    patients.add((PatientProfileInfo) new PatientProfileInfo().fromJSONObject(array.optJSONObject(i)));
                }
            } else {
                // An empty array yields null rather than an empty list, so a caller cannot tell
                // "no profiles" from a failed parse.
                patients = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            patients = null;
        }
        return patients;
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String str) {
        ArrayList<PatientProfileInfo> parseString = parseString(str);
        return new OperationResult(parseString);
    }
}
