/*
 * Collects the event payload classes used by the live screens, plus one broadcast action name.
 * Each nested class only stores its constructor arguments in public, non-final fields, with no
 * checks, so null values pass through as given. Classes with no fields, such as EmptyLiveEvent or
 * LiveCloseEvent, carry meaning only through their type, and several others pair their data with a
 * tab id. LiveVideoMessageFragment posts LiveDetailResponseEvent on its LiveEventBus.
 */
package me.garsavio.live;

import android.view.View;

import java.util.List;

import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.model.LiveUserInfo;

public final class LiveEvents {

    /**
     * Broadcast action sent when the banner has finished moving; "is_banner_up" tells its state.
     */
    public static final String BANNER_STATUS_CHANGED = "live.action.banner_status_changed";

    public static final class EmptyLiveEvent {
    }

    public static final class LiveRefreshRequestEvent {
    }

    /**
     * Wraps a single LiveMessage; ImageMessageEvent below holds the nested image message type
     * instead.
     */
    public static final class LiveMessageEvent {
        public LiveMessage mMessage;

        public LiveMessageEvent(LiveMessage message) {
            this.mMessage = message;
        }
    }

    public static final class ImageMessageEvent {

        public LiveMessage.ImageMessage mImageMessage;

        public ImageMessageEvent(LiveMessage.ImageMessage imageMessage) {
            this.mImageMessage = imageMessage;
        }
    }

    public static final class TabChangeEvent {
        public String mChangeToTabID;

        public TabChangeEvent(String changeToTabID) {
            this.mChangeToTabID = changeToTabID;
        }
    }

    public static final class MessageActionEvent {
        public String mTabID;
        public LiveUserInfo.Role mMyRole;
        public LiveConstants.LiveStatus mLiveStatus;
        public LiveMessage mMessage;
        /**
         * The event holds a reference to this View, so the view stays reachable for as long as the
         * event object is kept.
         */
        public View mAnchorView;

        /**
         * The constructor takes tabId, liveStatus, message, myRole, anchorView in that order,
         * which differs from the field order, so positional arguments must follow the parameter
         * list.
         */
        public MessageActionEvent(
                String tabId,
                LiveConstants.LiveStatus liveStatus,
                LiveMessage message,
                LiveUserInfo.Role myRole,
                View anchorView) {
            this.mTabID = tabId;
            this.mMessage = message;
            this.mMyRole = myRole;
            this.mLiveStatus = liveStatus;
            this.mAnchorView = anchorView;
        }

    }

    /**
     * Same tab and reply target as TabReplyTargetEvent, plus the reply text.
     */
    public static final class TabReplyEvent {
        public String mTabID;
        public String mText;
        public LiveMessage mReplyToMsg;

        public TabReplyEvent(String tabId, String text, LiveMessage replyToMsg) {
            this.mTabID = tabId;
            this.mText = text;
            this.mReplyToMsg = replyToMsg;
        }

    }

    public static final class TabReplyTargetEvent {
        public String mTabID;
        public LiveMessage mReplyToMsg;

        public TabReplyTargetEvent(String tabId, LiveMessage replyToMsg) {
            this.mTabID = tabId;
            this.mReplyToMsg = replyToMsg;
        }
    }

    public static final class TabMessageIdEvent {
        public String mTabID;
        /**
         * A primitive long, so the message id is never null.
         */
        public long mMessageId;

        public TabMessageIdEvent(String tabId, long messageId) {
            this.mTabID = tabId;
            this.mMessageId = messageId;
        }
    }

    public static final class TabImagesEvent {
        public String mTabID;
        /**
         * The list is stored by reference, not copied, so later changes made by the sender show up
         * in the event.
         */
        public List<String> mImageUriList;

        public TabImagesEvent(String tabId, List<String> imageUriList) {
            this.mTabID = tabId;
            this.mImageUriList = imageUriList;
        }
    }

    public static final class ToastEvent {
        public String mToastContent;

        public ToastEvent(String toastContent) {
            this.mToastContent = toastContent;
        }
    }

    public static final class LectureIdEvent {
        public String mLectureId;

        public LectureIdEvent(String lectureId) {
            this.mLectureId = lectureId;
        }
    }

    public static final class SenderInfoEvent {
        public LiveUserInfo mSenderInfo;

        public SenderInfoEvent(LiveUserInfo senderInfo) {
            this.mSenderInfo = senderInfo;
        }
    }

    public static final class RoomDetailEvent {
        public String roomId;
        public LiveDetail liveDetail;

        public RoomDetailEvent(String roomId, LiveDetail liveDetail) {
            this.roomId = roomId;
            this.liveDetail = liveDetail;
        }
    }

    public static final class LiveResumeEvent {
    }

    public static final class LiveCloseEvent {
    }

    public static final class OpenWebLinkEvent {
        public String mLinkUrl;
        /**
         * These initializers run before the constructor body, which then overwrites all three
         * fields, so a null title passed in stays null rather than empty.
         */
        public boolean mAutoSetTitle = false;
        public String mTitle = "";

        public OpenWebLinkEvent(String linkUrl, boolean autoSetTitle, String title) {
            this.mLinkUrl = linkUrl;
            this.mAutoSetTitle = autoSetTitle;
            this.mTitle = title;
        }
    }

    /**
     * Posted by LiveVideoMessageFragment right after its base class has handled a loaded
     * LiveDetail.
     */
    public static final class LiveDetailResponseEvent {
        public LiveDetail liveDetail;

        public LiveDetailResponseEvent(LiveDetail liveDetail) {
            this.liveDetail = liveDetail;
        }

    }

    public static final class LiveDetailLoadedEvent {
        public LiveDetail liveDetail;

        public LiveDetailLoadedEvent(LiveDetail liveDetail) {
            this.liveDetail = liveDetail;
        }

        /**
         * Leaves liveDetail null, so handlers of this event must allow a missing detail.
         */
        public LiveDetailLoadedEvent() {

        }

    }

    public static final class LiveDetailRefreshEvent {
        public LiveDetail liveDetail;

        public LiveDetailRefreshEvent(LiveDetail liveDetail) {
            this.liveDetail = liveDetail;
        }

        /**
         * As with LiveDetailLoadedEvent, this constructor leaves liveDetail null.
         */
        public LiveDetailRefreshEvent() {

        }
    }

}
