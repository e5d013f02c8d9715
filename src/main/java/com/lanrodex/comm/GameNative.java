/*
 * Declares the native hook that passes a purchase result to native code.
 */
package com.lanrodex.comm;

public class GameNative {
	public native void nativeBuyGameCallBack(int result);
}
