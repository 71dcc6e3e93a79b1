/*
 * Posts push settings for a lecture in a room. The body holds the lecture id, an enter flag, a
 * push app name chosen by a build resource, a fixed activate flag, the user's push client id and
 * the device id. getPostData reads the inherited context, so the base must supply it before the
 * body is built. The reply becomes a CommonResult.
 */
package me.garsavio.live.model;

import java.util.LinkedList;
import java.util.List;

import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.live.LiveResources;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.PostOperation;

public final class SetPushInfoRequest extends PostOperation {

    public String mLectureId;
    public boolean mIsEnter;
    public String mRoomId;

    public SetPushInfoRequest(String roomId, String lectureId, boolean isEnter, OperationListener l){
        super(l);
        mLectureId = lectureId;
        mIsEnter = isEnter;
        mRoomId = roomId;
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new CommonResult();
    }

    @Override
    protected String[] getPostData() {
        // on_test is a boolean resource, so the push app name is fixed by the build's resources
        // rather than by each call.
        boolean onTest = context.getResources().getBoolean(LiveResources.BoolIds.on_test);
        String pushApp = onTest ? "CHUNYUYISHENG_DEV" : "CHUNYUYISHENG_ONLINE";
        List<String> datas = new LinkedList<String>();
        datas.add("lecture_id"); datas.add(mLectureId);
        // The enter flag is posted as 1 for true and 0 for false.
        datas.add("enter"); datas.add(mIsEnter ? "1" : "0");
        datas.add("push_app"); datas.add(pushApp);
        // activate is always 1; only enter varies with the caller.
        datas.add("activate"); datas.add("1");
        String clientId = UserAccount.getUser(context).getPushCLientID();
        datas.add("client_id"); datas.add(clientId);
        // The device id is looked up through the application context.
        String deviceId = DeviceInfo.getInstance(context.getApplicationContext()).getDeviceId();
        datas.add("device_id"); datas.add(deviceId);
        return datas.toArray(new String[datas.size()]);
    }

    @Override
    public String buildUrlQuery() {
        // Only the room id is in the path; the lecture id travels in the body.
        return String.format("/api/live/%s/set_push_info/", mRoomId);
    }

}
