/*
 * One past lecture: subject, time text, speaker names, lecture id and live type.
 * PastLiveListHolder renders the subject, time and speakers.
 */
package me.garsavio.live.model;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PastLiveDetail extends JSONableObject {

    @JSONDict(key = "subject")
    public String mSubject;

    @JSONDict(key = "time")
    public String mTime;

    /**
     * A plain list of name strings; PastLiveListHolder joins them with spaces.
     */
    @JSONDict(key = "speakers")
    public ArrayList<String> mPastLiveSpeakerList;

    @JSONDict(key = "lecture_id")
    public String mLectureId;

    @JSONDict(key = "live_type")
    public String liveType;

}
