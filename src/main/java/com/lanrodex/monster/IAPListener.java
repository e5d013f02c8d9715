/*
 * Receives the purchase SDK's callbacks and turns each result code into a readable result text
 * built with Purchase.getReason or from fields of the info map. Only the init result is posted to
 * the IAPHandler, as message 10000. A successful billing result also sends message 2 to the
 * handler of the running MonsterLink, which calls back into native game code. The other results
 * are only logged or printed. MonsterLink creates this listener in onCreate and hands it to both
 * Purchase.init and Purchase.order.
 */
package com.lanrodex.monster;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = IAPListener.class.getSimpleName();
	private IAPHandler iapHandler;
	/**
	 * Read once when the listener is constructed, so it holds whatever MonsterLink._SINS is at
	 * that moment.
	 */
	private Cocos2dxActivity context = MonsterLink._SINS;
	/**
	 * The context argument is not stored; only the handler is kept, for posting the init result.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
		Log.e("checkstate ", "IAPListener init");
	}

	@Override
	public void onAfterApply() {
		Log.e("checkstate ", "IAPListener onAfterApply");
		
	}

	@Override
	public void onAfterDownload() {
		Log.e("checkstate ", "IAPListener onAfterDownload");
		
	}

	@Override
	public void onBeforeApply() {
		Log.e("checkstate ", "IAPListener onBeforeApply");
		
	}

	@Override
	public void onBeforeDownload() {
		Log.e("checkstate ", "IAPListener onBeforeDownload");
		
	}

	@Override
	public void onInitFinish(int status) {
		Log.e("checkstate ", "IAPListener onInitFinish" + status);
		Log.d(this.TAG, "Init finish, status code = " + status);
		// The init result text goes into msg.obj under what = 10000 and is delivered on the
		// IAPHandler's thread.
		Message msg = this.iapHandler
				.obtainMessage(10000);
		String message = "初始化结果：" + Purchase.getReason(status);
		msg.obj = message;
		msg.sendToTarget();
	}
 
	@Override
	public void onBillingFinish(int status, HashMap info) {
		Log.e("checkstate ", "IAPListener onBillingFinish" + status+" : "+info);
		Log.d(this.TAG, "billing finish, status code = " + status);
		String message = "订购结果：订购成功";
		this.iapHandler.obtainMessage(10001);
		// Codes 102, 104 and 1001 count as success: the success text is kept and the rest of the
		// branch runs. Any other code replaces the text with the SDK's reason string. For example,
		// status 102 keeps the success text, while status 200 gives the reason text for 200.
		if (status != 102 && status != 104 && status != 1001)
		{
			message = "订购结果：" + Purchase.getReason(status);
		}else{
			// Tells MonsterLink's handler (what == 2) to run nativeBuyGameCallBack(1) on the GL
			// thread. This happens before the info map is read, so it fires even when info is
			// null.
			MonsterLink.active._handel.sendEmptyMessage(2);
		if (info != null)
		{
			String LEFTDAY = (String) info.get("LeftDay");
			// Each field is appended only when present and not blank, so the text lists just the
			// fields the SDK filled in.
			if ((LEFTDAY != null) && (LEFTDAY.trim().length() != 0))
			{
				message = message + ",剩余时间 ： " + LEFTDAY;
			}
			String ORDERID = (String) info.get("OrderId");
			
			if ((ORDERID != null) && (ORDERID.trim().length() != 0))
			{
				message = message + ",OrderID ： " + ORDERID;
			}
			
			String PAYCODE = (String) info.get("Paycode");
			
			if ((PAYCODE != null) && (PAYCODE.trim().length() != 0))
			{
				message = message + ",Paycode:" + PAYCODE;
			}
			String TRADEID = (String) info.get("TradeID");
			
			if ((TRADEID != null) && (TRADEID.trim().length() != 0))
			{
				message = message + ",tradeID:" + TRADEID;
			}
			String ORDERTYPE = (String) info.get("OrderType");
			
			if ((ORDERTYPE != null) && (ORDERTYPE.trim().length() != 0))
			{
				message = message + ",ORDERTYPE:" + ORDERTYPE;
			}
		}
		}
		System.out.println(message);
	}

	@Override
	public void onQueryFinish(int status, HashMap info) {
		Log.e("checkstate ", "IAPListener onQueryFinish" + status+" : "+info);
		Log.d(this.TAG, "license finish, status code = " + status);
		this.iapHandler.obtainMessage(10002);
		String message = "查询成功,该商品已购买";
		// Only code 101 keeps the "already purchased" text and appends the fields from info.
		if (status != 101)
		{
			message = "查询结果：" + Purchase.getReason(status);
		}
		else
		{
			String LEFTDAY = (String) info.get("LeftDay");
			if ((LEFTDAY != null) && (LEFTDAY.trim().length() != 0))
			{
				message = message + ",剩余时间 ： " + LEFTDAY;
			}
			String ORDERID = (String) info.get("OrderId");
			if ((ORDERID != null) && (ORDERID.trim().length() != 0))
			{
				message = message + ",OrderID ： " + ORDERID;
			}
			String PAYCODE = (String) info.get("Paycode");
			if ((PAYCODE != null) && (PAYCODE.trim().length() != 0))
			{
				message = message + ",Paycode:" + PAYCODE;
			}
		}
		System.out.println(message);
	}

	@Override
	public void onUnsubscribeFinish(int status) {
		Log.e("checkstate ", "IAPListener onUnsubscribeFinish" + status+" : "+status);
		System.out.println("退订结果：" + Purchase.getReason(status));
	}
}
