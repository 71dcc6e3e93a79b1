/*
 * Holds the health news and health evaluation lists parsed from JSON and turns the news into the
 * home page's news-info shape. getInfo wraps the list built by parse, which copies each news item
 * field by field.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.model;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.home.MainPageInfo;
import me.garsavio.askdoc.DoctorService.HealthTest.HealthTestItem;
import me.garsavio.g7json.annotation.JSONDict;

public class NewsAndEvaluation {

    @JSONDict(key = "health_news")
    public ArrayList<HealthNewsItem> healthNews;
    @JSONDict(key = "health_evaluation_list")
    public ArrayList<HealthTestItem> healthTest;

    public MainPageInfo.HealthNewsInfo getInfo() {
        MainPageInfo.HealthNewsInfo info = new MainPageInfo.HealthNewsInfo();
        info.newsDetailList = parse();
        return info;
    }

    /**
     * Never returns null: a null or empty healthNews gives an empty list. The news summary is
     * copied into typeDesc, since the target item has no summary field of its own.
     */
    private ArrayList<MainPageInfo.NewsDetailItem> parse() {
        ArrayList<MainPageInfo.NewsDetailItem> newsDetailItems = new ArrayList<>();

        if(healthNews != null && !healthNews.isEmpty()) {
            for(HealthNewsItem newsItem : healthNews) {
                MainPageInfo.NewsDetailItem newsDetailItem = new MainPageInfo.NewsDetailItem();
                newsDetailItem.imgUrl = newsItem.imgUrl;
                newsDetailItem.title = newsItem.title;
                newsDetailItem.id = newsItem.id;
                newsDetailItem.typeDesc = newsItem.newsSummery;
                newsDetailItems.add(newsDetailItem);
            }
        }

        return newsDetailItems;
    }
}
