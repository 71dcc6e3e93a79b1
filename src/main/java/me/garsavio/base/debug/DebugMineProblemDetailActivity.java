/*
 * Debug screen whose list items send network requests that fake a consultation: creating a
 * problem, a patient post, a doctor reply, a doctor login, a doctor taking the problem, and a
 * scripted exchange. Every problem request acts on mProblemId, which comes from the intent extra
 * or from a problem created here. The scripted exchange loops across three callbacks:
 * CreateChatCallback sets the id and calls docPost, DocChatCallback counts replies and calls
 * userPost while below the target, and UserChatCallback calls docPost again. Outcomes appear in
 * the screen title.
 */
package me.garsavio.base.debug;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.CreateFreeProblemOperation;
import me.garsavio.model.network.weboperations.CreateProblemContentOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.model.network.weboperations.LoginOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.model.utils.PostContentGenerator;

/**
 * 可以产生假问题
 */
public class DebugMineProblemDetailActivity extends CYSupportNetworkActivity implements AdapterView.OnItemClickListener {

    // TOGGLE 这里我们用我们自定义注解的方式来获得
    @IntentArgs(key = "f1")
    String mProblemId;

    @ViewBinding(idStr = "test_list")
    ListView mLv;

    private int mClinicId = 1;  // 问诊类型

    /**
     * One instance of each chat callback is reused on every round of the loop; each holds a
     * reference back to this activity.
     */
    OperationListener createChatCallback = new CreateChatCallback(this);
    OperationListener docChatCallback = new DocChatCallback(this);
    OperationListener userChatCallback = new UserChatCallback(this);

    /**
     * Doctor replies so far and the target count; fakeChat resets both, and the loop stops once
     * mAnswerTimes reaches mTotleTimes.
     */
    Integer mAnswerTimes = 0;
    Integer mTotleTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order must match the position checks in onItemClick: index 0 is create and index 5
        // is the five-round chat.
        String[] data = new String[]{"create", "user", "doc", "login", "take", "5 post"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data);
        // mLv is used without a null check, so it must already be bound by the time super.onCreate
        // returns.
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (position == 0) {            // (问诊)
            createProblem(null);
        } else if (position == 1) {     // 患者咨询
            // A plain SetTitleCallback only shows success or failure in the title and does not
            // continue any chain.
            userPost(new SetTitleCallback());
        } else if (position == 2) {     // 医生回复
            docPost(new SetTitleCallback());
        } else if (position == 3) {     // 登录
            login();
        } else if (position == 4) {     // 医生接单
            docTakeProblem(new SetTitleCallback());
        } else if (position == 5) {     // 患者、医生发送消息5次
            fakeChat(5);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void login() {
        OperationListener loginCallback = new LoginCallback(this);
        // DoctorLoginOperation puts the doctor flag in front of the normal login form;
        // LoginCallback then reports the outcome in the title.
        LoginOperation operation = new DoctorLoginOperation("test_doctor", "<password>", loginCallback);
        getScheduler().sendOperation(operation);
    }

    /**
     * With chatTimes 5, doctor reply 1 sets mAnswerTimes to 1, which is below 5, so a patient post
     * follows and leads to reply 2; reply 5 makes it 5 and the loop ends, giving 5 doctor replies
     * and 4 patient posts. A failure at any step ends the loop, since only the success callbacks
     * continue it.
     */
    private void fakeChat(int chatTimes) {
        mAnswerTimes = 0;
        mTotleTimes = chatTimes;
        // Without a problem id, one is created first, and CreateChatCallback then starts the
        // replies.
        if (TextUtils.isEmpty(mProblemId)) {
            createProblem(createChatCallback);      // 创建问题
        } else {
            docPost(docChatCallback);       // 医生回复一次
        }
    }

    private String getCurTime() {
        // The timestamp becomes the text of each fake post, so successive posts can be told apart.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    // 创建问题(问诊)
    private void createProblem(OperationListener listener) {
        ArrayList<ProblemPost> contents = new ArrayList<>();
        contents.add(ProblemPost.createTextPost(getCurTime()));
        CreateFreeProblemOperation operation = new CreateFreeProblemOperation(
                "",
                mClinicId,
                null,
                "n",
                contents,
                listener);
        getScheduler().sendOperation(operation);
    }

    // 医生接单
    private void docTakeProblem(OperationListener listener) {
        // Like docPost, this builds its url from mProblemId when the request is made, so it needs
        // an id from the intent or from a created problem.
        AssignProblemOperation operation = new AssignProblemOperation(listener);
        getScheduler().sendOperation(operation);
    }

    // 医生回复
    final void docPost(OperationListener listener) {
        ProblemContentOperation operation = new ProblemContentOperation(getCurTime(), listener);
        getScheduler().sendOperation(operation);
    }

    // 患者咨询
    final void userPost(OperationListener listener) {
        ArrayList<ProblemPost> contents = new ArrayList<>();
        contents.add(ProblemPost.createTextPost(getCurTime()));

        // 创建问题内容(患者回复，创建一个回复内容)
        CreateProblemContentOperation operation = new CreateProblemContentOperation(mProblemId, contents, listener);
        getScheduler().sendOperation(operation);
    }

    // 模拟医生回复的信息(回复内容作为POST请求上传给服务器)
    private final class ProblemContentOperation extends PostOperation {

        private String mContent;

        public ProblemContentOperation(String content, OperationListener listener) {
            super(listener);
            mContent = content;
        }

        @Override
        public final String buildUrlQuery() {
            return String.format("/api/problem/%s/content/creation/", mProblemId);
        }

        /**
         * Posts as the doctor: the form pairs doctor=1 with content that PostContentGenerator
         * renders from a single text post.
         */
        @Override
        protected final String[] getPostData() {
            ArrayList<ProblemPost> contents = new ArrayList<>();
            contents.add(ProblemPost.createTextPost(mContent));
            return new String[]{
                    "doctor", "1",
                    "content", PostContentGenerator.generatePostContent(contents, null),
            };
        }

        @Override
        protected final OperationResult parseResponseString(Context context, String responseString) {
            // The response body is not parsed into data; callers act only on success or failure.
            return null;
        }
    }

    // 接单
    private final class AssignProblemOperation extends GetOperation {

        public AssignProblemOperation(OperationListener listener) {
            super(listener);
        }

        @Override
        public final String buildUrlQuery() {
            return String.format("/api/clinic/problem/%s/assign/", mProblemId);
        }

        @Override
        protected final OperationResult parseResponseString(Context context, String responseString) {
            return null;
        }
    }

    // 登录
    private final class DoctorLoginOperation extends LoginOperation {

        public DoctorLoginOperation(String username, String password, OperationListener listener) {
            super(username, password, null, listener);
        }

        @Override
        protected final String[] getPostData() {
            // The parent's key/value pairs shift two slots right so the pairs stay aligned:
            // [k1,v1,k2,v2] of length 4 becomes [is_doctor,1,k1,v1,k2,v2] of length 6.
            String[] superData = super.getPostData();

            // 在登录参数前加上医生标记
            String[] postData = new String[superData.length + 2];
            System.arraycopy(superData, 0, postData, 2, superData.length);
            postData[0] = "is_doctor";
            postData[1] = "1";
            return postData;
        }

    }

    /**
     * Inner, non-static listener: setTitle calls the enclosing activity, and getClass() gives the
     * callback's runtime class, so the title reads e.g. "SetTitleCallbacksuccess", or
     * "DocChatCallbackfaild" when a subclass, which overrides only the success method, fails.
     */
    class SetTitleCallback implements OperationListener {

        @Override
        public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
            setTitle(getClass().getSimpleName() + "success");
        }

        @Override
        public void operationExecutedFailed(NetworkOperation op, Exception exception) {
            setTitle(getClass().getSimpleName() + "faild");
        }
    }
}
