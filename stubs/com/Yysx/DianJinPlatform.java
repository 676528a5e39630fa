// Stand-in for the offer-wall and ad platform: the real service is not available here. It keeps the
// listener it is given and never calls it (the service answers unpaid); the offer wall is a plain
// dialog naming its style, and the float view a plain label over the activity.
package com.Yysx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Yysx.listener.AppActivatedListener;

public class DianJinPlatform {

	public enum Oriention {
		SENSOR
	}

	public enum OfferWallStyle {
		BLUE, ORANGE
	}

	/** The reward listener handed in by the app; only a caller of its own fires it. */
	public static AppActivatedListener appActivatedListener;
	private static TextView floatView;
	private static int floatX;
	private static int floatY;

	public static void initialize(Context context, int appId, String appKey) {
	}

	public static void setAppActivatedListener(AppActivatedListener listener) {
		appActivatedListener = listener;
	}

	public static void setFloatViewInitialPosition(int x, int y) {
		floatX = x;
		floatY = y;
	}

	public static void showOfferWall(Context context, Oriention oriention, OfferWallStyle style) {
		new AlertDialog.Builder(context).setTitle("Offer wall")
				.setMessage("Offer wall (" + style + ")").show();
	}

	public static void showDianJinFloatView(Activity activity) {
		if (floatView == null || floatView.getContext() != activity) {
			floatView = new TextView(activity);
			floatView.setText("Float ad");
			floatView.setBackgroundColor(0xFFFFCC00);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = floatX;
			params.topMargin = floatY;
			activity.addContentView(floatView, params);
		}
		floatView.setVisibility(View.VISIBLE);
	}

	public static void hideDianJinFloatView(Activity activity) {
		if (floatView != null && floatView.getContext() == activity) {
			floatView.setVisibility(View.GONE);
		}
	}

	public static void destroy() {
		appActivatedListener = null;
		floatView = null;
	}
}
