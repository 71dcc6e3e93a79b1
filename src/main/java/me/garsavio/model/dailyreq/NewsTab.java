/*
 * Holds a news tab's type and display name, filled from the news_types and name keys or through
 * the two-argument constructor; DailyRequestData keeps a list of these.
 */
package me.garsavio.model.dailyreq;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class NewsTab extends JSONableObject {
    private static final String NEWS_NAME = "name";
    private static final String NEWS_TYPES = "news_types";

    @JSONDict(key = "news_types")
    private String mNewsType;

    @JSONDict(key = "name")
    private String mName;

    public NewsTab() {
    }

    public NewsTab(String newsType, String name) {
        this.mNewsType = newsType;
        this.mName = name;
    }

    public String getNewsType() {
        return this.mNewsType;
    }

    public String getName() {
        return this.mName;
    }
}
