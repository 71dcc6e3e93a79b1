package me.garsavio.live;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.g7anno.annotation.IntentArgs;

/**
 * Entry to a speaker's video recording: asks for the camera and the microphone first, opens
 * LiveVideoRecordActivity for the same room and lecture once both are granted, and closes itself
 * either way.
 */
public class LiveVideoRecordEntryActivity extends CYDoctorNetworkActivity40 {

    /**
     * Marks this screen's request, so onPermission can pass any other request code to the
     * superclass.
     */
    private static final int REQ_RECORD_PERMISSIONS = 0x31;

    @IntentArgs(key = "ARG_LIVE_ROOM_ID")
    protected String mRoomId;
    @IntentArgs(key = "ARG_LIVE_LECTURE_ID")
    protected String mLectureId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        requestPermissions(REQ_RECORD_PERMISSIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onPermission(int requestCode, boolean allGranted, boolean never, String[] permissions) {
        if (requestCode != REQ_RECORD_PERMISSIONS) {
            super.onPermission(requestCode, allGranted, never, permissions);
            return;
        }
        if (allGranted) {
            // The room and lecture ids are passed on under the same keys this screen received.
            NV.o(this, LiveVideoRecordActivity.class,
                    "ARG_LIVE_ROOM_ID", mRoomId,
                    "ARG_LIVE_LECTURE_ID", mLectureId);
        } else {
            showToast(R.string.live_record_permission_denied);
        }
        // Finishing is posted rather than done in place, so it runs after onPermission returns,
        // whether access was granted or not.
        new Handler().post(new FinishActivityRunnable(this));
    }
}
