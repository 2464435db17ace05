// Stand-in for the billing service SDK (com.fdgame.tall_sdk): there is no billing service here, so nothing is paid.
package com.fdgame.tall_sdk.pay;

import android.app.Activity;

public class SdkPay {
	public void toPay(Activity activity, PayCallBack callBack, String payCode) {
		callBack.payFail(payCode);
	}
}
