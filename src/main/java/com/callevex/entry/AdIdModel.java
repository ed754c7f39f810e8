/*
 * Holds one channel's ids: app, banner, splash, reward video, native and 1280x720 native. All
 * fields are final and set only by the constructor, so a different id set means a new model
 * registered again in MySDK.
 */
package com.callevex.entry;

/**
 * 一个渠道的广告id
 */
public class AdIdModel {
	private final String appid;
	private final String bid;
	private final String spsid;
	private final String awardid;
	private final String natid;
	private final String natid_pic_1280x720;

	public AdIdModel(String appid, String bid, String spsid, String awardid, String natid,
			String natid_pic_1280x720) {
		this.appid = appid;
		this.bid = bid;
		this.spsid = spsid;
		this.awardid = awardid;
		this.natid = natid;
		this.natid_pic_1280x720 = natid_pic_1280x720;
	}

	public String getAppid() {
		return appid;
	}

	public String getBid() {
		return bid;
	}

	public String getSpsid() {
		return spsid;
	}

	public String getAwardid() {
		return awardid;
	}

	public String getNatid() {
		return natid;
	}

	public String getNatid_pic_1280x720() {
		return natid_pic_1280x720;
	}
}
