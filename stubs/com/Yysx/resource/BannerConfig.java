// Stand-in for the offer-wall SDK's banner colours; the real SDK is not available here. The plain
// banner shows only the background and name colours.
package com.Yysx.resource;

import com.Yysx.OfferBanner;

public class BannerConfig {
	private int backgroundColor;
	private int nameColor;

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setDetailColor(int color) {
	}

	public void setNameColor(int color) {
		nameColor = color;
	}

	public void setRewardColor(int color) {
	}

	public void setBannerStyle(OfferBanner.OfferBannerStyle style) {
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getNameColor() {
		return nameColor;
	}
}
