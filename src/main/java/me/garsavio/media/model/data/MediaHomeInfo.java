/*
 * Aggregates one home payload: banners, content sections as MediaItem, a news ad block, a
 * community block and hot lectures as LiveItem.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.live.model.LiveItem;

public class MediaHomeInfo {

	@JSONDict(key = "banner_list")
	public ArrayList<BannerInfo> bannerList;

	@JSONDict(key = "content_list")
	public ArrayList<MediaItem> mediaItemList;

	@JSONDict(key = "news_ad")
	public NewsAdInfo newsAd;

	@JSONDict(key = "community_info")
	public CommunityInfo communityInfo;

	@JSONDict(key = "hot_lectures")
	public ArrayList<LiveItem> liveList;
}
