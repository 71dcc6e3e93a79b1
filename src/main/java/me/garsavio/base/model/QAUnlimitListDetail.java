/*
 * Holds one parsed page of conversation messages plus the doctor's info, and converts between this
 * wire form and ProblemPost in both directions. parseToProblemDetail walks messageList and removes
 * filtered system messages from it. It wraps each remaining message as the only post of its own
 * ProblemDetail2, then adds the doctor and a single edit bottom entry. getProblemPostList flattens
 * that result, and parseProblemPostToUnlimit rebuilds a wire message from a post. The user type
 * codes 49, 67 and 311 link the two forms.
 */
package me.garsavio.base.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.DoctorDetail;
import me.garsavio.model.data.ProblemCommonCardDetail;
import me.garsavio.model.data.ProblemDetail2;
import me.garsavio.model.data.ProblemPost;

/**
 * 无限问答问题列表消息数据
 *
 */
public class QAUnlimitListDetail extends JSONableObject {

    /**
     * These strings are compared with the server's from_type and role fields, and are also written
     * back when a post is converted.
     */
    public static final String FROM_TYPE_FOR_USER = "user";
    public static final String FROM_TYPE_FOR_SYSTEM = "system";
    public static final String ROLE_TYPE_FOR_PATIENT = "patient";
    public static final String ROLE_TYPE_FOR_DOCTOR = "doctor";

    @JSONDict(key = { "error_code" } )
    public int errorCode;
    @JSONDict(key = { "error_msg" } )
    public String errorMsg;
    @JSONDict(key = { "message_list" } )
    public ArrayList<UnlimitQAMessageDetail> messageList;
    @JSONDict(key = { "doctor_info" } )
    public DoctorDetail doctorInfo;

    /**
     * Not read from JSON; getProblemPostList fills it with the result of parseToProblemDetail.
     */
    public ProblemDetail problemDetail;

    public static class UnlimitQAMessageDetail extends JSONableObject {
        // 会话ID conversation_id
        @JSONDict(key = { "conversation_id" } )
        public String conversationId;
        // 消息ID
        @JSONDict(key = { "id" } )
        public String id;
        // 消息类型
        @JSONDict(key = { "format" } )
        public String format;
        // 消息内容
        @JSONDict(key = { "content" } )
        public MessageContentDetail content;
        // 消息来源
        @JSONDict(key = { "from_type" } )
        public String fromType;
        // 消息时间
        @JSONDict(key = { "timestamp" } )
        public long timestamp;
        // 消息用户信息
        @JSONDict(key = { "user_info" } )
        public UserInfo userInfo;
    }

    /**
     * Role starts as doctor, and parseProblemPost treats any role other than patient as doctor.
     */
    public static class UserInfo extends JSONableObject {
        // 用户id
        @JSONDict(key = { "id" } )
        public int id;
        // 用户名
        @JSONDict(key = { "name" } )
        public String name;
        // 用户头像
        @JSONDict(key = { "image" } )
        public String image;
        // 用户角色
        @JSONDict(key = { "role" } )
        public String role = "doctor";
    }

    /**
     * Builds a wire message from a post: ids, format and timestamp are copied, the from type comes
     * from the post's user type, and the content is rebuilt for its format.
     */
    public UnlimitQAMessageDetail parseProblemPostToUnlimit(ProblemPost problemPost) {
        UnlimitQAMessageDetail messageDetail = new UnlimitQAMessageDetail();
        messageDetail.conversationId = problemPost.mUnlimitConversationId;
        messageDetail.id = problemPost.mMessageId;
        messageDetail.format = problemPost.getContentTypeText();
        messageDetail.fromType = parseFromType(problemPost);
        messageDetail.timestamp = problemPost.mCurrentCreateTime;
        messageDetail.userInfo = parseUserInfo(problemPost);
        messageDetail.content = parseMessageContent(problemPost);
        return messageDetail;
    }

    private MessageContentDetail parseMessageContent(ProblemPost problemPost) {
        MessageContentDetail contentDetail = new MessageContentDetail();
        // The image form carries a single url, the post's media URI, in a one-element list.
        if ("image".equals(problemPost.getContentTypeText())) {
            contentDetail.urls = new ArrayList<>();
            contentDetail.urls.add(problemPost.mediaURI);
        } else if ("text".equals(problemPost.getContentTypeText())) {
            contentDetail.text = problemPost.content;
        } else if ("audio".equals(problemPost.getContentTypeText())) {
            // Audio prefers the remote URI and falls back to the media URI when the remote one is
            // empty.
            if (!TextUtils.isEmpty(problemPost.getRemoteURI())) {
                contentDetail.url = problemPost.getRemoteURI();
            } else {
                contentDetail.url = problemPost.getMediaURI();
            }
            // 优先使用毫秒时长，否则由秒数换算
            if (problemPost.getAudioDuration() > 0) {
                contentDetail.duration = problemPost.getAudioDuration();
            } else if (problemPost.getAudioSeconds() > 0) {
                // With no millisecond duration but 3 seconds, duration becomes 3000; with neither,
                // duration is not set here.
                contentDetail.duration = problemPost.getAudioSeconds() * 1000;
            }
        }
        return contentDetail;
    }

    private UserInfo parseUserInfo(ProblemPost problemPost) {
        UserInfo userInfo = new UserInfo();
        // Id is always 0 on this path; only the role and, when the post has doctor detail, the
        // image and name carry over.
        userInfo.id = 0;
        // User type 67 maps to doctor and every other type to patient, matching parseProblemPost,
        // which assigns 67 to non-patient senders.
        userInfo.role = problemPost.getUserType() == 67 ? ROLE_TYPE_FOR_DOCTOR : ROLE_TYPE_FOR_PATIENT;
        if (problemPost.mDoctorDetail != null) {
            userInfo.image = problemPost.mDoctorDetail.mImage;
            userInfo.name = problemPost.mDoctorDetail.mName;
        }
        return userInfo;
    }

    private String parseFromType(ProblemPost problemPost) {
        String fromType;
        // Only 311 yields the system from type; 49, 67 and any other value yield user.
        switch (problemPost.getUserType()) {
            case 49:
            case 67:
                fromType = FROM_TYPE_FOR_USER;
                break;
            case 311:
                fromType = FROM_TYPE_FOR_SYSTEM;
                break;
            default:
                fromType = FROM_TYPE_FOR_USER;
                break;
        }
        return fromType;
    }

    /**
     * Reparses messageList on every call, so filtered system messages are removed from it again
     * and problemDetail is replaced. Each ProblemDetail2 holds one post, so the flat list has one
     * post per kept message, in list order.
     */
    public List<ProblemPost> getProblemPostList() {
        problemDetail = parseToProblemDetail();
        List<ProblemPost> postList = new ArrayList<ProblemPost>();
        for (int i = 0; i < problemDetail.getPostList().size(); i++) {
            ProblemDetail2 detail = problemDetail.getPostList().get(i);
            postList.addAll(detail.getPostList());
        }
        return postList;
    }

    public ProblemDetail parseToProblemDetail() {
        ProblemDetail problemDetail = new ProblemDetail();
        LinkedList<ProblemDetail2> detail2List = new LinkedList<ProblemDetail2>();
        long lastCreateTime = 0;
        // Size is read again on each pass because the loop removes entries.
        for (int i = 0; i < messageList.size(); i++) {
            ProblemDetail2 detail2 = new ProblemDetail2();
            UnlimitQAMessageDetail unlimitQAMessageDetail = messageList.get(i);
            detail2.setCreatedTime(new Date(unlimitQAMessageDetail.timestamp));
            LinkedList<ProblemPost> postList = new LinkedList<ProblemPost>();
            // A system message whose sender id is -2 or lower is removed from messageList itself.
            // i is stepped back so that the next message, which has shifted into index i, is not
            // skipped.
            if (FROM_TYPE_FOR_SYSTEM.equals(unlimitQAMessageDetail.fromType) && unlimitQAMessageDetail.userInfo.id <= -2) {
                messageList.remove(i); // 删除消息列表中当前记录
                i--;
                continue;
            }
            ProblemPost problemPost = parseProblemPost(unlimitQAMessageDetail, doctorInfo);
            // Each post gets the timestamp of the previous kept message, or 0 for the first:
            // timestamps 100 then 200 give last create times 0 and 100.
            problemPost.mLastCreateTime = lastCreateTime;
            lastCreateTime = unlimitQAMessageDetail.timestamp;
            postList.add(problemPost);

            detail2.setPostList(postList);// 一个ProblemDetail2中只存一条消息
            detail2List.add(detail2);
        }

        problemDetail.setPostList(detail2List);
        // Doctor is null when doctorInfo is null, because parseDoctorDetail returns null for it.
        problemDetail.setDoctor(parseDoctorDetail(doctorInfo));
        problemDetail.setBottom(parseBottomDetail());
        return problemDetail;
    }

    /**
     * Looks up the local audio file named for the post's media URI. If the file exists, seconds
     * are read from it and false is returned; otherwise seconds are reset to 0 and true signals
     * that a download is needed. A null post or an empty URI returns false and leaves the post
     * untouched.
     */
    private boolean checkAudioNeedDownload(ProblemPost mPost) {
        boolean isAudioNeedDownload = false;
        if (mPost != null) {
            String remoteURL = mPost.getMediaURI();
            if (!TextUtils.isEmpty(remoteURL)) {
                String localPath = AudioPlayerHelper.getInstance().getAudioFileName(remoteURL);
                File file = new File(localPath);
                if (file.exists()) {
                    mPost.setAudioSeconds(AudioPlayerHelper.getInstance().getAudioSeconds(localPath));
                } else {
                    mPost.setAudioSeconds(0);
                    isAudioNeedDownload = true;
                }
            }
        }
        return isAudioNeedDownload;
    }

    /**
     * Always a single bottom entry, of type edit.
     */
    private List<ProblemDetail.BottomDetail> parseBottomDetail() {

        List<ProblemDetail.BottomDetail> bottomList = new ArrayList<ProblemDetail.BottomDetail>();
        ProblemDetail.BottomDetail bottomDetail = new ProblemDetail.BottomDetail();
        bottomDetail.mType = "edit";
        bottomList.add(bottomDetail);

        return bottomList;
    }

    private ProblemPost parseProblemPost(UnlimitQAMessageDetail unlimitQAMessageDetail, DoctorDetail doctorDetail) {
        if (unlimitQAMessageDetail == null) {
            return null;
        }
        ProblemPost problemPost = new ProblemPost();
        // System messages always become left-side system posts with type 311. For user messages,
        // the patient role gives type 49 on the right, and any other role gives type 67 on the
        // left with the doctor's details copied from doctorInfo.
        if (FROM_TYPE_FOR_SYSTEM.equals(unlimitQAMessageDetail.fromType)) {
            problemPost.setUserType(311);
            problemPost.mIsLeftMessage = true;
            problemPost.setIsSystemPost(true);
        } else {
            if (ROLE_TYPE_FOR_PATIENT.equals(unlimitQAMessageDetail.userInfo.role)) {
                problemPost.setUserType(49);
                problemPost.mIsLeftMessage = false;
            } else {
                problemPost.setUserType(67);
                problemPost.mIsLeftMessage = true;
                problemPost.mDoctorDetail = parseDoctorDetail(doctorDetail);
            }
        }
        problemPost.mCurrentCreateTime = unlimitQAMessageDetail.timestamp;
        problemPost.contentTypeText = unlimitQAMessageDetail.format;
        // Text is copied for every format; the branches below add media, links or card data by
        // format, and system center messages overwrite the text with the html field.
        problemPost.content = unlimitQAMessageDetail.content.text;

        if ("audio".equals(unlimitQAMessageDetail.format) &&
                !TextUtils.isEmpty(unlimitQAMessageDetail.content.url)) {
            // Audio keeps the duration as given and stores its seconds as that duration divided by
            // 1000, the reverse of parseMessageContent's multiplication by 1000.
            problemPost.mediaURI = unlimitQAMessageDetail.content.url;
            problemPost.setAudioDuration(unlimitQAMessageDetail.content.duration);
            problemPost.setAudioSeconds(unlimitQAMessageDetail.content.duration / 1000);
        } else if ("image".equals(unlimitQAMessageDetail.format) &&
                unlimitQAMessageDetail.content.urls != null && unlimitQAMessageDetail.content.urls.size() > 0) {
            // Only the first image url becomes the post's media URI; any further urls are dropped.
            problemPost.mediaURI = unlimitQAMessageDetail.content.urls.get(0);
        } else if ("system_center_msg".equals(unlimitQAMessageDetail.format)) {
            problemPost.content = unlimitQAMessageDetail.content.html;
            // The web url wins over the native url when both are present.
            if (!TextUtils.isEmpty(unlimitQAMessageDetail.content.url)) {
                problemPost.mUrl = unlimitQAMessageDetail.content.url;
            } else if (!TextUtils.isEmpty(unlimitQAMessageDetail.content.nativeUrl)) {
                problemPost.mUrl = unlimitQAMessageDetail.content.nativeUrl;
            }
        } else if ("common_card".equals(unlimitQAMessageDetail.format)) {
            ProblemCommonCardDetail commonCardDetail = new ProblemCommonCardDetail();
            commonCardDetail.mTitle = unlimitQAMessageDetail.content.title;
            commonCardDetail.mDesc = unlimitQAMessageDetail.content.desc;
            commonCardDetail.mImage = unlimitQAMessageDetail.content.icon;
            commonCardDetail.mUrl = unlimitQAMessageDetail.content.url;
            problemPost.mCommonCardInfo = commonCardDetail;
        }
        // Every converted post gets status 65, whatever its format.
        problemPost.setStatus(65);
        return problemPost;
    }

    /**
     * Copies id, image, name, title, clinic and hospital into a new detail; a null input gives a
     * null result.
     */
    public ProblemDetail.DoctorDetail parseDoctorDetail(DoctorDetail doctorDetail) {
        if (doctorDetail == null) {
            return null;
        }
        ProblemDetail.DoctorDetail mDoctorDetail = new ProblemDetail.DoctorDetail();
        mDoctorDetail.mDoctorId = doctorDetail.mDoctorId;
        mDoctorDetail.mImage = doctorDetail.mImage;
        mDoctorDetail.mName = doctorDetail.mName;
        mDoctorDetail.mTitle = doctorDetail.mTitle;
        mDoctorDetail.mClinicName = doctorDetail.mClinicName;
        mDoctorDetail.mHospitalName = doctorDetail.mHospitalName;

        return mDoctorDetail;
    }
}
