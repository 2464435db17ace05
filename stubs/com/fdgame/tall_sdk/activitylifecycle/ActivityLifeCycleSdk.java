// Stand-in for the service SDK's start-up and lifecycle hooks (com.fdgame.tall_sdk): no service to start, nothing to do.
package com.fdgame.tall_sdk.activitylifecycle;

import android.app.Activity;

public class ActivityLifeCycleSdk {
	public void activityLifeCycle_onCreate(Activity activity, SdkInitCallBack callBack) {
		callBack.initSuccess();
	}

	public void activityLifeCycle_onStart() {
	}

	public void activityLifeCycle_onResume() {
	}

	public void activityLifeCycle_onPause() {
	}

	public void activityLifeCycle_onStop() {
	}

	public void activityLifeCycle_onDestp() {
	}
}
