// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, written for this project from its
// caller (commons/AlipayUtil). A billing stand-in: no wallet, no network, nothing is ever paid.
// payV2 answers with the result map the caller reads through entity.PayResult (keys resultStatus,
// result, memo): status "6001", the wallet's "cancelled by the user" answer. Only a test may
// change the status it answers with, through setResultStatusForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	public static final String UNPAID = "6001";
	private static volatile String resultStatus = UNPAID;

	public PayTask(Activity activity) {
	}

	/** For tests only: the resultStatus the next payV2 calls answer with (null restores UNPAID). */
	public static void setResultStatusForTests(String status) {
		resultStatus = status == null ? UNPAID : status;
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		String status = resultStatus;
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", status);
		result.put("result", "");
		result.put("memo", UNPAID.equals(status) ? "payment cancelled (Alipay stand-in: nothing paid)" : "");
		return result;
	}
}
