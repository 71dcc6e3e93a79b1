/*
 * Base screen for asking a doctor: it reads the question text, image URLs, ask type, doctor,
 * notice and price from launch extras, then sends one of four create requests through the
 * activity's scheduler. createProblem picks the request from mAskActivityType. The paid, family
 * and follow requests build a JSON array of text, image and patient_meta entries and POST it. The
 * free request hands the same pieces to CreateFreeProblemOperation. A single progress dialog under
 * TAG_CREATE_PROBLEM is shown before each request and removed by dismissCommonLoading.
 * mCurrentProfileInfo is not assigned here, so it must be set before a request is built.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.EnableFreeProblemRequest;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.weboperations.CreateFreeProblemOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PatientAskBaseActivity extends CYSupportNetworkActivity {

    protected static final String TAG_CREATE_PROBLEM = "TAG_CREATE_PROBLEM";
    /**
     * Resolved once, when the class is loaded, from the application instance; it is the fallback
     * title for the loading dialog.
     */
    protected static final String TAG_CREATE_PROBLEM_CONTENT = GarsavioApp.getInstance().getString(AppResourceIds.StringRes2.please_wait);

    /**
     * Also read in parseExtras; createCommonPayProblem puts it into the request path and
     * onAskFinished forwards it.
     */
    @IntentArgs(key = "f1")
    protected String mPreProblemId;

    protected String[] mAskImageUrls;
    /**
     * createProblem reads only index 0 for the free, family and follow types and the whole array
     * for the common paid type, so it must be non-empty before those calls.
     */
    protected String[] mAskContent;

    @IntentArgs(key = "h18")
    protected String mServiceId;

    /**
     * Chooses the request in createProblem; when it is null, createProblem does nothing and shows
     * no toast.
     */
    protected String mAskActivityType;

    @IntentArgs(key = "f4")
    protected String mDoctorId;

    /**
     * Sent only by createFollowProblem as notice_id.
     */
    protected String mNoticeId;

    @IntentArgs(key = "emergency_from_type")
    protected String mEmergencyFromType;

    @IntentArgs(key = "k1")
    protected String mFrom = "from_qa";

    /**
     * Filled from "g9" and stays 0 when that key is absent; nothing in this class reads it.
     */
    protected int mPrice;
    protected boolean mAskViaPhone = false;

    @IntentArgs(key = "arg_emergency_graph_clinic_no")
    public String mClinicNo;

    /**
     * Forwarded by goMultiGraphPay as ARG_DOCTOR_EMERGENCY_PRICE.
     */
    @IntentArgs(key = "arg_emergency_graph_price")
    public int mEmergencyGraphPrice;

    /**
     * Feeds the patient_meta entries and the free request; it is not assigned anywhere in this
     * class.
     */
    protected PatientProfileInfo mCurrentProfileInfo;

    /**
     * Parsed result of the common paid POST, mapping the server's content_id.
     */
    public static class AddProblemPostResult extends JSONableObject {
        @JSONDict(key = "content_id")
        public String mContentId;
    }

    /**
     * Parsed result of the follow and family create requests; problem_id starts as an empty string
     * rather than null.
     */
    public static class CreateProblemResult extends JSONableObject {
        @JSONDict(key = "problem_id")
        public String mProblemId = "";
    }

    @Override
    protected void parseExtras() {
        // These assignments run after super.parseExtras, so for f1, f4 and k1 they replace any
        // value set earlier whenever the key is present.
        super.parseExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each containsKey check keeps the field default when the key is missing, for example
            // mAskViaPhone stays false.
            if (extras.containsKey("ask_image_urls")) {
                this.mAskImageUrls = extras.getStringArray("ask_image_urls");
            }
            if (extras.containsKey("ask_content")) {
                this.mAskContent = extras.getStringArray("ask_content");
            }
            if (extras.containsKey("f1")) {
                this.mPreProblemId = extras.getString("f1");
            }
            if (extras.containsKey("f6")) {
                this.mAskViaPhone = extras.getBoolean("f6");
            }
            if (extras.containsKey("f4")) {
                this.mDoctorId = extras.getString("f4");
            }
            if (extras.containsKey("ask_activity_type")) {
                this.mAskActivityType = extras.getString("ask_activity_type");
            }
            if (extras.containsKey("k1")) {
                mFrom = extras.getString("k1");
            }
            if (extras.containsKey("follow_problem_notice_id")) {
                this.mNoticeId = extras.getString("follow_problem_notice_id");
            }
            if (extras.containsKey("g9")) {
                this.mPrice = extras.getInt("g9");
            }
        }
    }

    /**
     * Dispatches on the ask type. For example, type "ask_activity_type_family" with mAskContent
     * {"cough"} calls createFamilyPayProblem(image_urls, "cough"). A type that matches none of the
     * four shows the params_error toast.
     */
    protected void createProblem(String[] image_urls) {
        if (this.mAskActivityType != null) {
            if ("ask_activity_type_free".equals(this.mAskActivityType)) {
                this.createFreeProblem(image_urls, this.mAskContent[0]);
            } else if ("ask_activity_type_common".equals(this.mAskActivityType)) {
                this.createCommonPayProblem(image_urls, this.mAskContent);
            } else if ("ask_activity_type_family".equals(this.mAskActivityType)) {
                this.createFamilyPayProblem(image_urls, this.mAskContent[0]);
            } else if ("ask_activity_type_follow_problem".equals(this.mAskActivityType)) {
                this.createFollowProblem(image_urls, this.mAskContent[0]);
            } else {
                this.showToast(AppResourceIds.StringRes2.params_error);
            }
        }
    }

    protected void createFreeProblem(String[] image_urls, String content) {
        // The dialog is shown before the operation is sent; the callback is given this activity.
        this.showCommonLoading();
        SubmitProblemCallback callback = new SubmitProblemCallback(this);
        CreateFreeProblemOperation operation = new CreateFreeProblemOperation(-1, this.mClinicNo, image_urls, content, this.mCurrentProfileInfo, callback);
        // An empty or null pre-problem id is not passed on, so the operation keeps its own
        // default.
        if (!TextUtils.isEmpty(this.mPreProblemId)) {
            operation.setPreProblemId(this.mPreProblemId);
        }
        getScheduler().sendOperation(operation);
    }

    /**
     * Dismisses the loading dialog first, then opens MultiGraphPayActivity with free off and
     * emergency on. It forwards the given problem id, the emergency price and the from type.
     */
    final void goMultiGraphPay(String preProblemId) {
        this.dismissCommonLoading();
        NV.o(this, MultiGraphPayActivity.class,
                "f1", preProblemId,
                "ARG_SELECT_FREE", false,
                "ARG_SELECT_EMERGENCY", true,
                "ARG_DOCTOR_EMERGENCY_PRICE", mEmergencyGraphPrice,
                "emergency_from_type", this.mEmergencyFromType);
    }

    protected void showCommonLoading() {
        this.showCommonLoading(null);
    }

    /**
     * A null or empty title falls back to the please_wait text. If a dialog already exists under
     * the tag, no second one is shown and the existing title stays, so repeated calls never stack
     * dialogs.
     */
    protected void showCommonLoading(String content) {
        if (TextUtils.isEmpty(content)) {
            content = TAG_CREATE_PROBLEM_CONTENT;
        }

        DialogFragment in = (DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_CREATE_PROBLEM);
        if (in == null) {
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            dialog.setTitle(content);
            showDialog(dialog, TAG_CREATE_PROBLEM);
        }
    }

    protected void dismissCommonLoading() {
        dismissDialog(TAG_CREATE_PROBLEM);
    }

    /**
     * The callback receives both this activity and the problem id so it can act on that problem
     * once the list arrives.
     */
    protected void getDocSelectList(String problem_id) {
        DoctorSelectRequest request = new DoctorSelectRequest(problem_id,
                new DoctorSelectCallback2(this, problem_id));
        request.sendOperation(getScheduler());
    }

    /**
     * The problem id and the chosen doctor data travel with the callback.
     */
    protected void enableFreeProblem(String problem_id, DoctorSelectData doctorData) {
        EnableFreeProblemRequest request = new EnableFreeProblemRequest(problem_id, new FreeProblemCallback(this, problem_id, doctorData));
        request.sendOperation(getScheduler());
    }

    /**
     * The array order is text entries, then one patient_meta entry, then images. Contents
     * {"fever", ""} with one URL gives [text "fever", patient_meta, image], because empty strings
     * are skipped. A JSONException drops only the entry being built.
     */
    protected void createCommonPayProblem(String[] image_urls, String... contents) {
        JSONArray array = new JSONArray();
        if (contents != null) {
            for (String content : contents) {
                try {
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject textJson = new JSONObject();
                        textJson.put("type", "text");
                        textJson.put("text", content);
                        array.put(textJson);
                    }
                } catch (JSONException e) {
                }
            }
        }

        JSONObject modelJson;
        try {
            modelJson = new JSONObject();
            modelJson.put("type", "patient_meta");
            // If mCurrentProfileInfo is null, the broad catch swallows the exception and no
            // patient_meta entry is added.
            modelJson.put("sex", this.mCurrentProfileInfo.getGender());
            modelJson.put("age", this.mCurrentProfileInfo.getPatientAge());
            modelJson.put("ehr_id", this.mCurrentProfileInfo.getPatientId());
            array.put(modelJson);
        } catch (Exception e) {
        }

        if (image_urls != null) {
            for (String image_url : image_urls) {
                JSONObject imageJson = new JSONObject();

                try {
                    imageJson.put("type", "image");
                    imageJson.put("file", image_url);
                    imageJson.put("tag", "");
                    array.put(imageJson);
                } catch (JSONException e) {
                }
            }
        }

        // A null mPreProblemId is formatted as the text "null" inside the path.
        String path = String.format("/api/v4/problem/%s/content/patient_create/", this.mPreProblemId);
        Class<AddProblemPostResult> resultClass = AddProblemPostResult.class;
        // array is always a JSONArray, so the NetworkBench toString branch produces the content
        // string.
        String[] params = new String[]{"content", !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString((JSONArray) array)};
        AddProblemPostCallback callback = new AddProblemPostCallback(this, this);
        GenericJsonOperation operation = new GenericJsonOperation(path, resultClass, params, HttpMethod.POST, callback);
        // The dialog gets the submit tip instead of the default title and is shown before the
        // send.
        this.showCommonLoading(this.getString(AppResourceIds.StringRes2.submit_problem_loading_tip));
        this.getScheduler().sendOperation(operation);
    }

    /**
     * Closes this screen and then opens the my-problem view by action string, passing the service
     * id, the problem id and the service-tab flag.
     */
    protected void onAskFinished() {
        this.finish();
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
                "h18", this.mServiceId,
                "f1", this.mPreProblemId,
                "myservice_tab", true);
    }

    /**
     * Unlike the common paid request, images come first here, followed by one text entry and then
     * patient_meta. A null content gives a text entry with no "text" key, because JSONObject.put
     * with null removes the mapping.
     */
    protected void createFollowProblem(String[] image_urls, String content) {
        JSONArray array = new JSONArray();
        if (image_urls != null) {
            for (String image_url : image_urls) {
                JSONObject imageJson = new JSONObject();

                try {
                    imageJson.put("type", "image");
                    imageJson.put("file", image_url);
                    imageJson.put("tag", "");
                    array.put(imageJson);
                } catch (JSONException e) {
                }
            }
        }

        try {
            JSONObject textJson = new JSONObject();
            textJson.put("type", "text");
            textJson.put("text", content);
            array.put(textJson);
        } catch (JSONException e) {
        }

        try {
            JSONObject metaJson = new JSONObject();
            metaJson.put("type", "patient_meta");
            metaJson.put("sex", this.mCurrentProfileInfo.getGender());
            metaJson.put("age", this.mCurrentProfileInfo.getPatientAge());
            metaJson.put("ehr_id", this.mCurrentProfileInfo.getPatientId());
            array.put(metaJson);
        } catch (Exception e) {
        }

        String path = "/personal_doctor/follow_consult_problem/create/";
        Class<CreateProblemResult> resultClass = CreateProblemResult.class;
        // The request carries notice_id and doctor_id alongside content; the result is parsed as
        // CreateProblemResult.
        String[] params = new String[]{"notice_id", this.mNoticeId, "doctor_id", this.mDoctorId, "content", !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString((JSONArray) array)};
        CreateProblemFinishCallback callback = new CreateProblemFinishCallback(this, this);
        GenericJsonOperation operation = new GenericJsonOperation(path, resultClass, params, HttpMethod.POST, callback);
        this.showCommonLoading(this.getString(AppResourceIds.StringRes2.submit_problem_loading_tip));
        this.getScheduler().sendOperation(operation);
    }

    /**
     * Builds the same array as createFollowProblem but posts to the family endpoint with only
     * doctor_id and content, handled by ProblemCreatedHandler.
     */
    protected void createFamilyPayProblem(String[] image_urls, String content) {
        JSONArray array = new JSONArray();
        if (image_urls != null) {
            for (String image_url : image_urls) {
                JSONObject imageJson = new JSONObject();

                try {
                    imageJson.put("type", "image");
                    imageJson.put("file", image_url);
                    imageJson.put("tag", "");
                    array.put(imageJson);
                } catch (JSONException e) {
                }
            }
        }

        try {
            JSONObject textJson = new JSONObject();
            textJson.put("type", "text");
            textJson.put("text", content);
            array.put(textJson);
        } catch (JSONException e) {
        }

        try {
            JSONObject metaJson = new JSONObject();
            metaJson.put("type", "patient_meta");
            metaJson.put("sex", this.mCurrentProfileInfo.getGender());
            metaJson.put("age", this.mCurrentProfileInfo.getPatientAge());
            metaJson.put("ehr_id", this.mCurrentProfileInfo.getPatientId());
            array.put(metaJson);
        } catch (Exception e) {
        }

        String path = "/api/v5/family_doctor/to_doc_problem/create";
        Class<CreateProblemResult> resultClass = CreateProblemResult.class;
        String[] params = new String[]{"doctor_id", this.mDoctorId, "content", !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString((JSONArray) array)};
        ProblemCreatedHandler callback = new ProblemCreatedHandler(this, this);
        GenericJsonOperation operation = new GenericJsonOperation(path, resultClass, params, HttpMethod.POST, callback);
        this.showCommonLoading(this.getString(AppResourceIds.StringRes2.submit_problem_loading_tip));
        this.getScheduler().sendOperation(operation);
    }
}
