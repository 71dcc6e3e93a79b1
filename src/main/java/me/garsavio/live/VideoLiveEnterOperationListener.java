/*
 * Handles the answer to the is-recording request that LiveNavigator sends for video lives. A true
 * Boolean opens the recording entry screen; false opens LiveDetailActivity in video mode with the
 * segment id in a new task; anything else counts as a failure. Room, lecture and segment ids are
 * captured at construction and passed on as extras.
 */
package me.garsavio.live;

import android.content.Context;
import android.content.Intent;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.NetworkOperation;

final class VideoLiveEnterOperationListener extends NetworkOperationListener {
    final String lectureId;
    final Context context;
    final String videoSegId;
    final String roomId;

    /**
     * The first context goes to the parent listener and the second is used to start screens;
     * LiveNavigator passes the same context for both.
     */
    VideoLiveEnterOperationListener(Context context, Context context2,
                                    String roomId, String lectureId, String videoSegId){
        super(context);
        this.context = context2;
        this.roomId = roomId;
        this.lectureId = lectureId;
        this.videoSegId = videoSegId;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,
                                               NetworkOperation.OperationResult result) {
        // A null result, null data or non-Boolean data goes to the inherited failure handler.
        if(result != null && result.getData() != null && result.getData() instanceof Boolean){
            Boolean data = (Boolean)result.getData();
            // True opens LiveVideoRecordEntryActivity with only the room and lecture ids.
            if(data != null && data.booleanValue()){
                NV.o(this.context, LiveVideoRecordEntryActivity.class, "ARG_LIVE_ROOM_ID", this.roomId, "ARG_LIVE_LECTURE_ID", this.lectureId);
            }
            else{
                // FLAG_ACTIVITY_NEW_TASK lets this start work from a context that is not an
                // activity; is_video_live tells LiveDetailActivity to run in video mode.
                NV.of(this.context,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        LiveDetailActivity.class,
                        "ARG_LIVE_ROOM_ID", this.roomId,
                        "ARG_LIVE_LECTURE_ID", this.lectureId,
                        "is_video_live", Boolean.valueOf(true),
                        "ARG_LIVE_VIDEO_SEG_ID", this.videoSegId);
            }
        }
        else{
            this.operationExecutedFailed(operation, null);
        }
    }
}
