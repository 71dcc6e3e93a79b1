/*
 * Runs the invite-for-gold screen. A share click stores the channel in type and starts a
 * FetchCardModel load, whose CardResultListener fills the card and share fields and launches the
 * share. When the SMS screen returns with SMS_REQUEST, or the share-success broadcast arrives,
 * takeGold starts a claim for the same type and setReturnText shows that channel's reward line.
 * isFinishedSMS and isFinishedWX come from the activity and are also set by those returns. They
 * decide which reward lines are visible on resume.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_invite_to_make_gold")
public class Invite2MakeGoldFragment extends CYDoctorNetworkFragment {

    @ViewBinding(idStr = "invite_gold_text_return_sms")
    protected TextView mSMSReturn;

    @ViewBinding(idStr = "invite_gold_text_return_wx")
    protected TextView mWXReturn;

    @ViewBinding(idStr = "invite_gold_text_return_wx")
    protected TextView mRecommand;

    private boolean isFinishedSMS;
    private boolean isFinishedWX;

    /**
     * These fields are package-private so CardResultListener can write them. They start empty and
     * hold server values only after a fetch has loaded.
     */
    String cardNum = "";
    String shareContent = "";
    String shareTitle = "";
    String shareUrl = "";
    String shareImgUrl = "";
    /**
     * Fixed coin amounts that are substituted into the invite_gold_textview_getgold format: 20 for
     * SMS and 40 for Weixin.
     */
    private String goldCoinSMS = "20";
    private String goldCoinWX = "40";
    /**
     * Holds "sms" or "weixin" after a click and "" before any click. CardResultListener, takeGold
     * and setReturnText all branch on it, so it must be set before a fetch or claim starts.
     */
    String type = "";

    public void setFinishedSMS(boolean finished) {
        this.isFinishedSMS = finished;
    }

    public void setFinishedWX(boolean finished) {
        this.isFinishedWX = finished;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reward text is refreshed on every resume, and visibility is then decided by the
        // finished flags.
        mSMSReturn.setText(String.format(Locale.getDefault(), getString(AppResourceIds.StringRes2.invite_gold_textview_getgold), goldCoinSMS));
        mWXReturn.setText(String.format(Locale.getDefault(), getString(AppResourceIds.StringRes2.invite_gold_textview_getgold), goldCoinWX));
        setVisible();
    }

    /**
     * Each reward line is shown only when its finished flag is true and is otherwise GONE, so it
     * takes no space.
     */
    public void setVisible() {
        if (isFinishedSMS) {
            mSMSReturn.setVisibility(View.VISIBLE);
        } else {
            mSMSReturn.setVisibility(View.GONE);
        }
        if (isFinishedWX) {
            mWXReturn.setVisibility(View.VISIBLE);
        } else {
            mWXReturn.setVisibility(View.GONE);
        }
    }

    @ClickResponder(idStr = {"invite_gold_textview_sms_share"})
    public void onClickSMSShare(View view) {
        type = "sms";
        // The type must be assigned before getCardNum, because the fetch sends type as its
        // channel.
        cardNum = getCardNum();
    }

    @ClickResponder(idStr = {"invite_gold_textview_weixin_share"})
    public void onClickWXShare(View view) {
        type = "weixin";
        cardNum = getCardNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //本地记录短信返回
        isFinishedSMS = true;
        // The flag is set for every result, but the claim and the reward text run only for
        // SMS_REQUEST.
        if (requestCode == AppForegroundChecker.SMS_REQUEST) {
            takeGold();
            setReturnText();
       }
    }

    @BroadcastResponder(action = {"me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER"})
    public void onWXResultReturn(Context context, Intent intent) {
            // Runs for any share-success broadcast. setReturnText then chooses the line from type.
            isFinishedWX = true;
            takeGold();
            setReturnText();
    }

    public void setReturnText() {
        // Every type other than "sms", including "", updates the Weixin line.
        if (type.equals("sms")) {
            mSMSReturn.setText(String.format(Locale.getDefault(), getString(AppResourceIds.StringRes2.invite_gold_textview_getgold), goldCoinSMS));
            mSMSReturn.setVisibility(View.VISIBLE);
        } else {
            mWXReturn.setText(String.format(Locale.getDefault(), getString(AppResourceIds.StringRes2.invite_gold_textview_getgold), goldCoinWX));
            mWXReturn.setVisibility(View.VISIBLE);
        }
    }

    public String getCardNum() {
        // Each call builds a new model and listener. The method returns cardNum as it stands once
        // loadData returns, and CardResultListener is what writes the fetched value.
        FetchCardModel model = new FetchCardModel(getActivity());
        model.setOnModelStatusChangedListener(new CardResultListener(this));
        model.loadData(type);
        return cardNum;
    }

    public void takeGold() {
        Invite2MakeGoldModel model = new Invite2MakeGoldModel(getActivity());
        model.setOnModelStatusChangedListener(new GoldTakeListener(this));
        // type becomes params[0] and therefore the channel in the finish URL.
        model.loadData(type);
    }
}
