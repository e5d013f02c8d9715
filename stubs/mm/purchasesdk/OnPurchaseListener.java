// Stand-in for the MM billing SDK's callbacks.
package mm.purchasesdk;

import java.util.HashMap;

/**
 * Callbacks a billing client implements to receive init, order, query and unsubscribe results as
 * status codes.
 */
public interface OnPurchaseListener {
	void onAfterApply();
	void onAfterDownload();
	void onBeforeApply();
	void onBeforeDownload();
	void onInitFinish(int status);
	void onBillingFinish(int status, HashMap paramHashMap);
	void onQueryFinish(int status, HashMap paramHashMap);
	void onUnsubscribeFinish(int status);
}
