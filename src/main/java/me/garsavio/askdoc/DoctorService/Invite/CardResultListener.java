/*
 * Handles the result of a card fetch. When the result is loaded, it copies the card number and
 * share text onto the fragment and then opens either the SMS composer or a Weixin share. It works
 * with Invite2MakeGoldFragment through the fragment's package-private fields. It reads type, which
 * the click handlers set before the fetch starts, and it writes cardNum and the share fields.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.CoinTaskInfoCallback;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.model.DataModel;
import me.garsavio.share.ShareUtils;

import org.json.JSONObject;

final class CardResultListener implements DataModel.ModelStatusListener {

    final Invite2MakeGoldFragment fragment;
    
    CardResultListener(Invite2MakeGoldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onModelStatusChanged(DataModel model, int status, Exception e) {
        // Only STATUS_LOADED is handled; other statuses are ignored.
        if(status == DataModel.STATUS_LOADED) {
            try {
                // The cast expects the JSONObject that FetchCardCallback stored. A failed cast or
                // a missing key falls to the catch below and shows the failure toast.
                JSONObject result = (JSONObject) model.getData();
                fragment.cardNum = result.getString("card_num");
                fragment.shareContent = result.getString("content");
                // Title, image and url are read only for "weixin". For "sms" they keep their
                // earlier values.
                if (fragment.type.equals("weixin")) {
                    fragment.shareImgUrl = result.getString("image");
                    fragment.shareTitle = result.getString("title");
                    fragment.shareUrl = result.getString("url");
                }

                // An empty card_num means no card was issued, so the toast is shown instead of a
                // share.
                if (!TextUtils.isEmpty(fragment.cardNum)) {
                    if (fragment.type.equals("sms")) {
                        AppForegroundChecker.sendSmsForResult(fragment, "", fragment.shareContent);
                    } else {
                        // Every type other than "sms" takes this branch. The url passes through
                        // CoinTaskInfoCallback.replace before it is shared.
                        ShareUtils.shareToWeixin(fragment.getActivity(), fragment.shareTitle,
                                fragment.shareImgUrl, fragment.shareContent,
                                CoinTaskInfoCallback.replace(fragment.shareUrl),
                                null);
                    }
                } else {
                    fragment.showToast(fragment.getString(AppResourceIds.StringRes2.invite_gold_card_failed_msg));
                }
            } catch (Exception ex) {
                fragment.showToast(fragment.getString(AppResourceIds.StringRes2.invite_gold_card_failed_msg));
            }
        }
    }
}
