/*
 * Checks runtime permissions, maps permission names to user-facing explanation strings, and tests
 * whether the microphone can really record. The request codes and audio state values are constants
 * for callers to use. The static map is filled once at class load and read by getPermissionTip.
 * getRecordState creates, starts, reads and releases its own AudioRecord, so each call stands
 * alone.
 */
package me.garsavio.cyutil.os;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public final class PermissionUtils {
    private final static String tag = "PermissionUtils";

    public static final int REQUEST_PERMISSION_LAUNCH = 1;

    public static final int REQUEST_PERMISSION_CAMERA = 2;

    public static final int REQUEST_PERMISSION_AUDIO = 3;

    public static final int REQUEST_PERMISSION_LOCATION = 4;

    public static final int REQUEST_PERMISSION_LIVE = 5;

    public static final int REQUEST_PERMISSION_VIDEO = 6;

    //录音测试，没有录音权限
    public static final int STATE_AUDIO_NO_PERMISSION = -2;

    //录音测试，未能进入录音状态
    public static final int STATE_AUDIO_RECORDING = -1;

    //录音测试，测试成功
    public static final int STATE_AUDIO_SUCCESS = 1;

    /**
     * Filled only by the static block; any permission not listed here falls back to the default
     * tip string.
     */
    private static Map<String, Integer> sPermissionMap = new HashMap<>();

    static {
        //存储
        sPermissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, me.garsavio.cyutil.R.string.permission_storage);
        //读取手机状态
        sPermissionMap.put(Manifest.permission.READ_PHONE_STATE, me.garsavio.cyutil.R.string.permission_read_phone_state);
        //获取位置
        sPermissionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, me.garsavio.cyutil.R.string.permission_location);
        //拍摄照片
        sPermissionMap.put(Manifest.permission.CAMERA, me.garsavio.cyutil.R.string.permission_camera);
        //录音
        sPermissionMap.put(Manifest.permission.RECORD_AUDIO, me.garsavio.cyutil.R.string.permission_audio);
    }

    /**
     * 应用程序运行时，权限是否申请
     **/
    public static final boolean isPermissionValid(Context context, String permission) {
        // Starts as granted so that devices below Android M, where permissions are granted at
        // install, report true.
        boolean bool = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    bool = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the check counts as not granted.
            bool = false;
        }
        return bool;
    }

    public static final String getPermissionTip(Context context, String permission) {
        // Lookup is by exact name; for example ACCESS_FINE_LOCATION is not a key, so it gets
        // permission_default, while ACCESS_COARSE_LOCATION gets permission_location.
        Integer tips = sPermissionMap.get(permission);
        return tips == null ? context.getResources().getString(me.garsavio.cyutil.R.string.permission_default)
                : context.getResources().getString(tips);
    }

    /**
     * 录音测试
     */
    public static int getRecordState() {
        //录音配置
        int sampleRateInHz = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // The read buffer below holds this minimum size in shorts for 44100 Hz mono 16-bit, while
        // the recorder itself is given 100 times that size.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRateInHz, channelConfig, audioFormat, bufferSize * 100);
        short[] point = new short[bufferSize];

        //开始录音
        try {
            // An exception on start means the recorder could not begin and is reported as no
            // permission; the recorder is released before returning.
            audioRecord.startRecording();//检测是否可以进入初始化状态
        } catch (Exception e) {
            audioRecord.release();
            return STATE_AUDIO_NO_PERMISSION;
        }
        //检测是否进入录音状态
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            return STATE_AUDIO_RECORDING;
        } else {
            // One read of up to point.length samples; a count of zero, or a negative error code,
            // is taken as lacking permission.
            int readSize = audioRecord.read(point, 0, point.length);
            //若是录音异常，则说明没有获得权限；
            if (readSize <= 0) {
                audioRecord.stop();
                audioRecord.release();
                return STATE_AUDIO_NO_PERMISSION;
            }
        }
        //录音检测成功并且有录音权限了
        audioRecord.stop();
        audioRecord.release();
        return STATE_AUDIO_SUCCESS;
    }
}
