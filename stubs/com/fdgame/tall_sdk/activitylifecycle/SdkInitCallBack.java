// Stand-in for the service SDK's start-up (com.fdgame.tall_sdk), which cannot be had here.
package com.fdgame.tall_sdk.activitylifecycle;

public interface SdkInitCallBack {
	void initSuccess();

	void initFail();
}
