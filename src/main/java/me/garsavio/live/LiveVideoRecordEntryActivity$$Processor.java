/*
 * Copies room and lecture ids from the launch extras into LiveVideoRecordEntryActivity, keeping
 * each field's current value when extras are null or a key is absent or null.
 */
package me.garsavio.live;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LiveVideoRecordEntryActivity$$Processor<T extends LiveVideoRecordEntryActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T inputObject, Bundle extras) {
        if (extras != null) {
            inputObject.mRoomId = extras.getString("ARG_LIVE_ROOM_ID", inputObject.mRoomId);
            inputObject.mLectureId = extras.getString("ARG_LIVE_LECTURE_ID", inputObject.mLectureId);
        }
    }
}
