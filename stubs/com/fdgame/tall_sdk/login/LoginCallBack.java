// Stand-in for the sign-in service SDK (com.fdgame.tall_sdk), which cannot be had here.
package com.fdgame.tall_sdk.login;

public interface LoginCallBack {
	void loginSuccess();

	void loginFail();
}
