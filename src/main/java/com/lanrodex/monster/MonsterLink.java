/*
 * Cocos2d-x activity that loads the native "game" library and sets up the purchase SDK when it is
 * created. It exposes itself through the static `active` field. Its `_handel` handler bridges
 * purchase work to the UI thread: message 1 places an order for the current `itemname`, and
 * message 2 (sent by IAPListener after a successful billing) reports the purchase back to native
 * code on the GL thread.
 */
package com.lanrodex.monster;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanrodex.comm.GameNative;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MonsterLink extends Cocos2dxActivity {
	private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
    private static final String LEASE_PAYCODE = "你的paycode";
    private static final int PRODUCT_NUM = 1;
	public static final String TAG = "cocos2d-x debug info";
	public Handler _handel;
	  /**
	   * Set in onCreate, so it is null until the activity has been created; IAPListener reaches
	   * the handler through it.
	   */
	  public static MonsterLink active;
	  public static Purchase purchase;
	  private IAPListener mListener;
	  private boolean isNextTrue = false;
	/**
	 * Pay code that message 1 orders; it must be set before that message is sent.
	 */
	public static  String itemname = "";
	
	static {
		// Runs when the class is loaded, before onCreate, so the native methods are bound before
		// the game starts.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		active = this;
		_handel = new Handler(){
			public void handleMessage(Message msg) {
				if(msg.what == 1){
					  boolean isTrue = false;
					  if (itemname.equals("YOUR_LEASE_PAYCODE"))
						  isTrue = true;
						  int num = PRODUCT_NUM;
						  // Orders PRODUCT_NUM (1) copies of itemname, with results coming back
						  // through mListener.
						  purchase.order(_SINS, itemname, num, "helloworl", isTrue, mListener);						
				}else if (msg.what == 2) {
					active.runOnGLThread(new Runnable() {

						@Override
						public void run() {
							
							// Runs on the GL thread because native game code is invoked from
							// there.
							new GameNative().nativeBuyGameCallBack(1);
						}
					});
				}
			};
		};


	    IAPHandler iapHandler = new IAPHandler(this);
	    mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();
	    // setAppInfo and init each have their own try, so init is still attempted if setAppInfo
	    // throws.
	    try {
	      purchase.setAppInfo(APPID, APPKEY);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    try{
	      purchase.init(this, mListener);
	    }catch(Exception e){
	      e.printStackTrace();
	    }
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
