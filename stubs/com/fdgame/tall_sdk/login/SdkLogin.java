// Stand-in for the sign-in service SDK (com.fdgame.tall_sdk): there is no account service here, so it does not sign in.
package com.fdgame.tall_sdk.login;

import android.app.Activity;

public class SdkLogin {
	public void toLogin(Activity activity, LoginCallBack callBack) {
		callBack.loginFail();
	}
}
