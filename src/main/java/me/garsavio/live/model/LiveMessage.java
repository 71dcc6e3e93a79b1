/*
 * Models chat messages in a live room as an abstract base with text, image and audio subclasses.
 * parseJson reads the type from the content object and instantiates the matching subclass through
 * MSG_CLASSES. fromJSONObject then fills shared fields from the outer object and type-specific
 * fields from content, and parses a nested reply recursively. The createMsg factories build
 * outgoing messages. genTimeText and getSimpleText produce display text.
 */
package me.garsavio.live.model;

import android.content.Context;
import android.net.Uri;
import android.widget.Checkable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LiveMessage extends JSONableObject {

    public static final String FROM_TYPE_SYS = "sys";

    /**
     * id starts at -1 until parsed. AudioMessage uses it as its preference key.
     */
    @JSONDict(key = "id")
    public long id = -1;

    @JSONDict(key = "timestamp")
    public long createdTimeStamp;

    @JSONDict(key = "conversation_id")
    public String conversationId;

    @JSONDict(key = "user_info")
    public LiveUserInfo senderInfo;

    @JSONDict(key = "from_type")
    public String fromType;

    /**
     * Each subclass constructor sets type, and parseJson sets it again from the parsed value.
     */
    public MessageType type;
    /**
     * By default a message is received and delivered; only the createMsg factories mark it as mine
     * and uploading.
     */
    public boolean isMine = false;
    public SendStatus status = SendStatus.success;
    public String timeText;
    /**
     * Holds the inner content object. parseJson must set it before calling fromJSONObject, because
     * that method reads it without a null check.
     */
    private transient JSONObject content;
    public LiveMessage replyMsg;

    /**
     * Indexed by MessageType.ordinal(), so its order must match the enum (text, image, audio). A
     * new type needs its class at the same position.
     */
    private static final Class[] MSG_CLASSES = new Class[]{
            TextMessage.class,
            ImageMessage.class,
            AudioMessage.class
    };

    public static class TextMessage extends LiveMessage {

        @JSONDict(key = "text")
        public String text;

        /**
         * The no-argument constructor is what parseJson calls through newInstance.
         */
        public TextMessage() {
            type = MessageType.text;
        }

        /**
         * Builds an outgoing text message marked as mine with status uploading. replyMsg may be
         * null for a message that is not a reply.
         */
        public static TextMessage createMsg(String text,
                                            LiveUserInfo senderInfo,
                                            LiveMessage replyMsg) {
            TextMessage textMessage = new TextMessage();
            textMessage.isMine = true;
            textMessage.text = text;
            textMessage.status = SendStatus.uploading;
            textMessage.senderInfo = senderInfo;
            textMessage.text = text;
            textMessage.replyMsg = replyMsg;
            return textMessage;
        }

        @Override
        public CharSequence getSimpleText() {
            return text;
        }
    }

    public static class ImageMessage extends LiveMessage {

        @JSONDict(key = "url")
        public String remoteUrl;
        public transient Uri localUri = Uri.parse("");

        public ImageMessage() {
            type = MessageType.image;
        }

        /**
         * Builds an outgoing image message that keeps the local uri. remoteUrl stays unset here.
         */
        public static ImageMessage createMsg(Uri uri,
                                             LiveUserInfo senderInfo) {
            ImageMessage imageMessage = new ImageMessage();
            imageMessage.isMine = true;
            imageMessage.status = SendStatus.uploading;
            imageMessage.senderInfo = senderInfo;
            imageMessage.localUri = uri;
            return imageMessage;
        }

        @Override
        public String getSimpleText() {
            return "【图片】";
        }
    }

    /**
     * Checkable is backed by mIsPlaying: setChecked, isChecked and toggle all read or write that
     * one flag.
     */
    public static class AudioMessage extends LiveMessage implements Checkable {

        @JSONDict(key = "url")
        public String remoteUrl;
        @JSONDict(key = "during")
        public int duration;
        public boolean mIsPlaying;
        public transient Uri localUri;

        public AudioMessage() {
            type = MessageType.audio;
        }

        @Override
        public void setChecked(boolean checked) {
            mIsPlaying = checked;
        }

        @Override
        public boolean isChecked() {
            return mIsPlaying;
        }

        @Override
        public void toggle() {
            mIsPlaying = !mIsPlaying;
        }


        /**
         * Stores true in the preference group named after this class, under the message id as key;
         * id 42 gives key "42".
         */
        public void setPlayed(Context context) {
            PreferenceUtils.setTo(context, this.getClass().getName(), id + "", true);
        }

        /**
         * True only for a received message whose id has no stored flag; after setPlayed for the
         * same id it becomes false. Messages that still have id -1 share a single flag.
         */
        public boolean hasBadge(Context context) {
            return !isMine && !PreferenceUtils.getFrom(context,
                    this.getClass().getName(), id + "", false);
        }

        @Override
        public String getSimpleText() {
            return "【语音】";
        }
    }

    public enum SendStatus {
        downloading, success, failed, uploading
    }

    public enum MessageType {
        text, image, audio
    }

    /**
     * Returns null when content is missing or not an object (JSONException), when its type is
     * unknown, or when instantiation fails; each of these cases prints a stack trace.
     */
    public static LiveMessage parseJson(JSONObject jo) {
        try {
            JSONObject messageJo = jo.getJSONObject("content");
            // An absent or unknown type makes valueOf throw IllegalArgumentException, which is
            // caught, and null is returned.
            MessageType itemType = MessageType.valueOf(messageJo.optString("type"));
            // The ordinal picks the class: type "audio" has ordinal 2 and yields an AudioMessage.
            LiveMessage msg = (LiveMessage) MSG_CLASSES[itemType.ordinal()].newInstance();
            msg.type = itemType;
            msg.content = messageJo;
            msg.fromJSONObject(jo);

            return msg;

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses a format by comparing calendar fields with now, checked in the order year, month,
     * day. An earlier year gets the full date. An earlier month or day of the same year gets
     * month-day and time. Otherwise the time is shown with a today prefix. Example: a message from
     * 3 May shown on 5 May of the same year gives "05-03 14:20". createdTimeStamp is read as epoch
     * milliseconds.
     */
    public void genTimeText() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(createdTimeStamp);

        SimpleDateFormat sdf = null;
        Calendar nowCal = Calendar.getInstance();
        int yearDelta = nowCal.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        int monthDelta = nowCal.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
        int dayDelta = nowCal.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
        if (yearDelta > 0) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (monthDelta > 0) {
            sdf = new SimpleDateFormat("MM-dd HH:mm");
        } else if (dayDelta > 0) {
            sdf = new SimpleDateFormat("MM-dd HH:mm");
        } else {
            // SimpleDateFormat treats non-ASCII characters as literal text, so the prefix prints
            // unchanged.
            sdf = new SimpleDateFormat("今天 HH:mm");
        }

        timeText = sdf.format(cal.getTime());
    }

    public abstract CharSequence getSimpleText();

    @Override
    public Object fromJSONObject(JSONObject json) {
        // Shared fields are mapped from the outer object first; the content object is applied
        // second and supplies the type-specific fields.
        super.fromJSONObject(json);
        super.fromJSONObject(content);

        // A reply is parsed with the same parseJson, so it can carry its own reply. A failed parse
        // leaves replyMsg null.
        JSONObject replyJo = content.optJSONObject("reply");
        if (replyJo != null) {
            replyMsg = parseJson(replyJo);
        }
        return this;
    }
}
