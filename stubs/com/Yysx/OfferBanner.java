// Stand-in for the offer-wall SDK's banner: a plain strip in the configured colours, with no
// apps to rotate; the real ad service is not available here.
package com.Yysx;

import android.content.Context;
import android.widget.TextView;

import com.Yysx.resource.BannerConfig;

public class OfferBanner extends TextView {

	public enum OfferBannerStyle {
		BROWN
	}

	public enum AnimationType {
		ANIMATION_PUSHLEFT
	}

	public OfferBanner(Context context, int interval, AnimationType animation, BannerConfig config) {
		super(context);
		setText("广告");
		setPadding(16, 16, 16, 16);
		setBackgroundColor(config.getBackgroundColor());
		setTextColor(config.getNameColor());
	}
}
