// Stand-in for the fullscreen ad SDK's callback; the real SDK is not available here.
package com.bodong.smartad.sdk;

public interface FullAdListener {
	void onSucceed();

	void onError(int errorCode, String errorMsg);
}
