// Stand-in for the fullscreen ad platform: the real service is not available here. It keeps the
// prepared ad's listener until the platform is destroyed and opens no ad.
package com.bodong.smartad.sdk;

import android.app.Activity;
import android.content.Context;

public class SmartAdPlatform {

	/** The listener of the prepared fullscreen ad; null before preparing and after destroy. */
	public static FullAdListener preparedAd;

	public static void init(Context context) {
	}

	public static void setFullscreenCloseableOnBackPressd(boolean closeable) {
	}

	public static void prepareAndOpenFullscreenAd(Activity activity, FullAdListener listener) {
		preparedAd = listener;
	}

	public static void destroy(Context context) {
		preparedAd = null;
	}
}
