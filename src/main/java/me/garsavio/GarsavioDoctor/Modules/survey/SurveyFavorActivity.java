/*
 * Shows a grid of checkable answers to one favor survey question and submits the ids of the chosen
 * answers. On create it shows a loading indicator and requests the question; initView then fills
 * the grid from mSurveyQuestion, or closes the screen when there are no answers. The adapter reads
 * mResultList to restore each box's state, and updateCompleteButton enables the button only when
 * that list is non-empty. mIsMale picks the male or female styling throughout.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@NBSInstrumented
@ContentView(id = R.layout.activity_survey_favor)
public class SurveyFavorActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    @ViewBinding(id = R.id.survey_favor_button_complete)
    Button mCompleteButton;
    @ViewBinding(id = R.id.survey_favor_gridview)
    GridView mGridView;

    /**
     * Filled from the z3 extra; it chooses the male or female backgrounds, colors and success
     * dialog.
     */
    @IntentArgs(key = "z3")
    public boolean mIsMale;

    @IntentArgs(key = "activity_from")
    boolean mFromTask;

    /**
     * Ids of the chosen answers, never null; the adapter, updateCompleteButton and
     * onCompleteButtonClick all read it.
     */
    @NonNull
    ArrayList<String> mResultList = new ArrayList<>();
    /**
     * initView treats a null value or an empty answer list as a failed load.
     */
    SurveyQuestion mSurveyQuestion;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        // The grid stays empty until initView sets its adapter.
        getQuestionFromRemote();
        setTitle(R.string.survey_favor);
    }

    /**
     * Binds each answer to a checkbox cell; a null answer list counts as empty.
     */
    final class SurveyAnswerAdapter extends BaseAdapter {
        final SurveyFavorActivity activity = SurveyFavorActivity.this;
        ArrayList<SurveyQuestion.Answer> answerList;

        public SurveyAnswerAdapter(ArrayList<SurveyQuestion.Answer> answerList) {
            this.answerList = answerList;
        }

        @Override
        public final int getCount() {
            return answerList == null ? 0 : answerList.size();
        }

        @Override
        public final Object getItem(int position) {
            return answerList == null ? null : answerList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v;
            CheckBox cb;
            // New cells keep their CheckBox in the tag, so recycled cells skip findViewById.
            if (convertView == null) {
                v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.cell_survey_favor, parent, false);
                cb = (CheckBox)v.findViewById(R.id.cell_survey_favor_checkbox);
                v.setTag(cb);
            } else {
                v = convertView;
                cb = (CheckBox)v.getTag();
            }

            SurveyQuestion.Answer answer = (SurveyQuestion.Answer)getItem(position);
            if(answer != null) {
                // 0. 设置文字
                cb.setText(answer.text);
                // Short labels get the large size: a 3-character text is large, a 5-character one
                // normal, and null or empty text also counts as short.
                if(TextUtils.isEmpty(answer.text) || answer.text.length() <= 3) {
                    cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_large));
                } else {
                    cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
                }

                // 1. 设置背景
                cb.setBackgroundResource(mIsMale ? R.drawable.bkg_survey_male : R.drawable.bkg_survey_female);

                // 2. 设置文字颜色
                cb.setTextColor(getResources().getColorStateList(mIsMale ? R.color.survey_male
                        : R.color.survey_female));

                // 3. 设置选中监听
                // A recycled box shows whether this answer is among the chosen ones.
                cb.setOnCheckedChangeListener(null);
                // The listener was cleared just above, so restoring the checked state here does
                // not fire the listener of whichever answer this recycled box showed before.
                cb.setChecked(mResultList.contains(answer.id));
                cb.setOnCheckedChangeListener(new AnswerCheckedListener(this, answer));
            }

            return v;
        }
    }

    final void getQuestionFromRemote() {
        // The loading indicator is shown before the request is sent with a callback bound to this
        // activity.
        getLoadingFragment().showLoading();
        getScheduler().sendOperation(new SurveyQuestionListRequest(new QuestionLoadCallback(this), 2));
    }

    /**
     * 接口返回之后初始化 View
     */
    final void initView() {
        // A null question, a null list or zero answers all show a toast and finish the activity,
        // returning before the grid or button are touched.
        if(mSurveyQuestion == null || mSurveyQuestion.answerList == null
                || mSurveyQuestion.answerList.size() == 0) {
            showToast("获取问题失败");
            finish();
            return;
        }

        mGridView.setAdapter(new SurveyAnswerAdapter(mSurveyQuestion.answerList));
        mCompleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * 选项选择后更新按钮状态
     */
    final void updateCompleteButton() {
        // The button is disabled and greyed while no answer is chosen, and enabled with the male
        // or female color and background otherwise.
        if(mResultList.isEmpty()) {
            mCompleteButton.setEnabled(false);
            mCompleteButton.setTextColor(getResources().getColor(R.color.survey_gray));
            mCompleteButton.setBackgroundResource(R.drawable.button_survey_disabled);
        } else {
            mCompleteButton.setEnabled(true);
            mCompleteButton.setTextColor(getResources().getColor(mIsMale ? R.color.survey_blue
                    : R.color.survey_red));
            mCompleteButton.setBackgroundResource(mIsMale ? R.drawable.button_survey_male
                    : R.drawable.button_survey_female);
        }
    }

    @ClickResponder(id = R.id.survey_favor_button_complete)
    void onCompleteButtonClick(View v) {
        // Sends mResultList as the chosen ids through a blocking operation that shows the
        // committing text.
        getScheduler().sendBlockOperation(this, new SubmitAnswersRequest(new FavorCommitCallback(this, this), mResultList), getString(R.string.committing));
    }

    /**
     * 通知服务器完成 SET_DNA_INFO 金币任务
     */
    final void sendFinishOperation() {
        // Runs on a new OperationRunner over the application context rather than this activity's
        // scheduler, and passes no listener, so nothing here handles the reply.
        GenericJsonOperation genericJsonOperation = new GenericJsonOperation("/api/gold/task/local/finish?name=SET_DNA_INFO",
                CoinTask.class, (NetworkOperation.OperationListener) null);
        new OperationRunner(getApplicationContext()).sendOperation(genericJsonOperation);
    }

    final void onCommitSuccess() {
        DialogFragment newInstance = SurveySuccessDialog.newInstance(mIsMale, new SuccessDialogListener(this));
        // Not cancelable, so back or an outside tap does not dismiss the success dialog; it is
        // shown under the tag success.
        newInstance.setCancelable(false);
        newInstance.show(getSupportFragmentManager(), "success");
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event by simple class name to the tracing hooks
        // before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
