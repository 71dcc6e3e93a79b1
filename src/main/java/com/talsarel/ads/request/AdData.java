/*
 * Plain holder for one ad filled by AdRequester.parseAd. Its list fields stay null when the
 * response omits them, and adType and subType stay 0 for unrecognised codes.
 */
package com.talsarel.ads.request;

import java.util.ArrayList;

public final class AdData {
	
	public int orderId;//订单id
	public String owner;//广告主名称
	public String adTitle;//广告标题
	public String title;
	public String subTitle;
	public String dspName;
	public String extra;
	
	public String imageUrl;
	public ArrayList<String> images;
	
	public boolean closable;//是否显示关闭按钮
	
	public int adType;//广告类型，开屏1，横幅2，信息流3
	
	public int subType;//信息流子类别，大图1，三图2，落地页文字3，列透文字4，纯文字5
	
	public String landingPageUrl;//落地页
	
	public ArrayList<String> clickUrls;//点击监控

	public ArrayList<String> monitorUrls;//展示监控
}
