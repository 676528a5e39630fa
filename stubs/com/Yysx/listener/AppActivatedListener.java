// Stand-in for the offer-wall SDK's reward callback; the real SDK is not available here.
package com.Yysx.listener;

public interface AppActivatedListener {
	void onAppActivatedResponse(int responseCode, Float money);
}
