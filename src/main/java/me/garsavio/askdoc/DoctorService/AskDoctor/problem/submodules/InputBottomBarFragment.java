/*
 * Runs the bottom input bar on the problem detail screens. init stores the fragment manager, the
 * container, the search key and the bus, and registers the fragment on the bus. Detail events then
 * decide, through BottomDetail.getDetail with the key "edit", whether the bar is added or removed.
 * checkFirstTextPost uses the last received ProblemDetail and the host activity to decide whether
 * a text post may go through.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemDetailActivity361;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.QAUnlimitActivity;
import me.garsavio.base.adapter.QAEvents;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.model.data.ProblemPost;

/**
 * 问题详情页的底部输入框模块
 *
 */
public class InputBottomBarFragment extends BaseInputBarFragment {

    /**
     * This starts as an empty detail, so checkFirstTextPost can call isEmptyProblem before any
     * ProblemDetailEvent arrives.
     */
    protected ProblemDetail mProblemDetail = new ProblemDetail();

    public static InputBottomBarFragment init(FragmentManager aManager, int aContainderId, String aSearchKey, EventBus aBus) {
        InputBottomBarFragment barFragment;
        barFragment = new InputBottomBarFragment();
        barFragment.mFragmentManager = aManager;
        barFragment.mContainerId = aContainderId;
        barFragment.mSearchKey = aSearchKey;
        barFragment.mEventBus = aBus;
        // Registration happens at creation, so bus events reach the fragment even before it is
        // attached to an activity.
        aBus.register(barFragment);
        return barFragment;
    }

    @Override
    protected void initInputEditMode() {
        if(getActivity()!= null && getActivity() instanceof ProblemDetailActivity361){
            int currentStatus = ((ProblemDetailActivity361) getActivity()).getProblemStatus();
            // Status 0 or 8 turns editing on, and any other status turns it off. Hosts other than
            // ProblemDetailActivity361 leave the edit mode untouched.
            boolean needEdit = currentStatus == 0 || currentStatus == 8;
            if(needEdit){
                updateEditMode(true);
            }else{
                updateEditMode(false);
            }
        }
    }

    /**
     * 消息通知回调，关于内容状态消息
     * @param aDetail
     */
    public void onEventMainThread(ProblemDetailEvent aDetail) {
        updateView(aDetail);
    }

    public void onEventMainThread(QAEvents.DetailChangedEvent aEvent) {
        ProblemDetail.BottomDetail detail = ProblemDetail.BottomDetail.getDetail(aEvent.problemDetail,"edit");
        showOrHideInputView(detail);
    }

    private void updateView(ProblemDetailEvent aDetail) {

        mProblemDetail = aDetail.problemDetail;
        ProblemDetail.BottomDetail detail = ProblemDetail.BottomDetail.getDetail(aDetail.problemDetail, "edit");
        // showOrHideInputView returns true only when the bar was removed. So MoreLayoutRunnable is
        // queued on the main looper only when a BottomDetail exists and the bar was added.
        if(!showOrHideInputView(detail)){
            new Handler(Looper.getMainLooper()).post(new MoreLayoutRunnable(this, aDetail, detail));
        }
    }

    /**
     * 显示、或者隐藏自身
     * @param aDetail 不为空时显示，为空时隐藏
     * @return 是否已经隐藏，如果已经隐藏，则不会走检测；否则显示去检测
     */
    private boolean showOrHideInputView(ProblemDetail.BottomDetail aDetail){
        boolean checkStatusChange = false;
        if (aDetail != null) {
            add();
        } else {
            // 隐藏自身，并停止检测更新状态
            remove();
            checkStatusChange = true;
        }
        return checkStatusChange;
    }


    /**
     * Returns true unless the post must be blocked. An existing problem or a QAUnlimitActivity
     * host always passes. In ProblemDetailActivity361 with status 0 or 8, the content must have at
     * least 10 characters, so "hello" with 5 characters gives false. Any other activity with an
     * empty problem gives false.
     */
    @Override
    public boolean checkFirstTextPost(FragmentActivity aActivity, ProblemPost aProblemPost) {
        // 已有问题，肯定不是第一更问题
        if (!mProblemDetail.isEmptyProblem()) {
            return true;
        }
        // 可以直接追问，所以不是第一问问题
        if (aActivity instanceof QAUnlimitActivity) {
            return true;
        }
        if (aActivity instanceof ProblemDetailActivity361) {
            int currentStatus = ((ProblemDetailActivity361) aActivity).getProblemStatus();
            // 处于该状态下，为了保持逻辑一致，认为有病情，限定长度，提示
            boolean isCanChatStatus = currentStatus == 0 || currentStatus == 8;
            if (isCanChatStatus) {
                return aProblemPost.getContent().length() >= 10;
            }
            return true;
        }
        return false;
    }

}
