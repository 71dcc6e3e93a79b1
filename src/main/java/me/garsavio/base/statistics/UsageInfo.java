/*
 * Holds one usage record: a from string, a to string, a keyword and a long time. Each field is
 * bound through @JSONDict to the key named by a constant, so the JSONableObject base can map them.
 * The constructor sets all four fields and the class has no setters.
 */
package me.garsavio.base.statistics;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UsageInfo extends JSONableObject {

    /**
     * The annotations reuse these constants, so each JSON key is spelled out once.
     */
    private static final String FROM = "from";
    private static final String TO = "to";
    private static final String KEYWORD = "keyword";
    private static final String TIME = "time";

    @JSONDict(key = FROM)
    private String mFrom;
    @JSONDict(key = TO)
    private String mTo;
    @JSONDict(key = KEYWORD)
    private String mKeyword;
    @JSONDict(key = TIME)
    private long mTime;

    public UsageInfo(String from, String to, String keyword, long time) {
        super();
        mFrom = from;
        mTo = to;
        mKeyword = keyword;
        mTime = time;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public long getTime() {
        return mTime;
    }
}
