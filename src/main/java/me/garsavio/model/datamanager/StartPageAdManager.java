/*
 * Caches start page ad info in a file named StartPageInfo, fetches fresh info over the network and
 * keeps ad images on local storage. getRemoteData sends the request whose callback saves the info
 * and calls downloadImages; getCurrentAdInfo picks the ad whose time window covers now, and
 * clearOldAdPic removes image files no current ad refers to.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.ad.StartPageAd;
import me.garsavio.model.data.ad.StartPageAdInfo;
import me.garsavio.model.network.weboperations.FileDownloadOperation;
import me.garsavio.model.network.weboperations.StartAdsOperation;

import org.json.JSONObject;

public final class StartPageAdManager extends CachedDataManager<StartPageAdInfo> {
	/**
	 * Each call builds a new manager; no instance is shared.
	 */
	public static StartPageAdManager getInstance() {
		return new StartPageAdManager();
	}

	@Override
	protected final StartPageAdInfo localDataFromString(String str) {
		return (StartPageAdInfo) new StartPageAdInfo().fromJSONString(str);
	}

	@Override
	protected final String localDataToString(StartPageAdInfo data) {
		JSONObject jsonData = data.toJSONObject();
		return !(jsonData instanceof JSONObject) ? jsonData.toString()
				: NBSJSONObjectInstrumentation.toString((JSONObject) jsonData);
	}

	@Override
	public final void getRemoteData(Context context, RemoteDataListener listener) {
		getScheduler(context).sendOperation(new StartAdsOperation(new StartPageAdCallback(this, listener, context)));
	}

	@Override
	protected final String getDataFileName() {
		return "StartPageInfo";
	}

	public final void downloadImages(Context context, ArrayList<StartPageAd> ads) {
		if (ads != null) {
			for (StartPageAd ad : ads) {
				// Ads with an empty image URL are skipped.
				if (!TextUtils.isEmpty(ad.image)) {
					// The local file name comes from HostConfig.getLocalMediaFileName of the URL,
					// the same mapping clearOldAdPic uses to decide which files to keep.
					File adImageFile = StorageUtils.getAdImageFile(HostConfig.getLocalMediaFileName(ad.image));
					// 只获取没下载下来的图片
					if (!adImageFile.exists()) {
						getScheduler(context).sendOperation(new FileDownloadOperation(ad.image, adImageFile.getAbsolutePath(), -1, null));
					}
				}
			}
		}
	}

	public final StartPageAd getCurrentAdInfo() {
		return getUsableAd(getLocalData());
	}
	public final void clearOldAdPic() {
		StartPageAdInfo localData = getLocalData();
		if (localData == null || localData.startPageAds == null || localData.startPageAds.size() == 0) {
			// With no cached ads, clearAllOldAdPic empties the directory from getTempImagePath,
			// not the ad image path used below.
			clearAllOldAdPic();
		} else {
			ArrayList<StartPageAd> startPageAds = localData.startPageAds;
			File tempAdImagePath = StorageUtils.getTempAdImagePath();
			// mkdirs makes sure the directory exists before it is listed.
			tempAdImagePath.mkdirs();
			File[] files = tempAdImagePath.listFiles();
			if (files != null && files.length != 0) {
				// delete every file that belongs to none of the current ads
				for (File f : files) {
					Iterator<StartPageAd> it = startPageAds.iterator();
					boolean toDelete = true;
					while (it.hasNext()) {
						File file = StorageUtils.getAdImageFile(HostConfig.getLocalMediaFileName((it.next()).image));
						// A file is kept when its absolute path equals the image file of some
						// current ad.
						if (f.getAbsolutePath().equals(file.getAbsolutePath())) {
							toDelete = false;
							break;
						}
					}
					if (toDelete) {
						f.delete();
					}
				}
			}
		}
	}

	private void clearAllOldAdPic() {
		File tempImagePath = StorageUtils.getTempImagePath();
		tempImagePath.mkdirs();
		File[] files = tempImagePath.listFiles();
		if (files != null && files.length != 0) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * Returns the first ad in list order whose window contains now, bounds included; an ad with
	 * unparsable times is skipped, and null comes back when the info or its list is missing or no
	 * window matches.
	 */
	public final StartPageAd getUsableAd(StartPageAdInfo adInfo) {
		long currentTime = System.currentTimeMillis();
		// "HH" is the 24-hour field, so times are read as 0-23 hours in this pattern.
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (adInfo != null && adInfo.startPageAds != null) {
			Iterator<StartPageAd> it = adInfo.startPageAds.iterator();
			while (true) {
				if (it.hasNext()) {
					StartPageAd ad = it.next();
					try {
						// Times are parsed in the default time zone, so with a window of 10:00:00
						// to 12:00:00 on one day, 12:00:00 exactly still matches.
						long startTime = simpleDataFormat.parse(ad.startTime).getTime();
						long endTime = simpleDataFormat.parse(ad.endTime).getTime();
						if (currentTime >= startTime && currentTime <= endTime) {
							return ad;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
			}
		}
		return null;
	}
}
