// Stand-in for the billing service SDK (com.fdgame.tall_sdk), which cannot be had here.
package com.fdgame.tall_sdk.pay;

public interface PayCallBack {
	void paySuccess(String payId);

	void payFail(String payId);
}
