// Stand-in for the cocos2d-x engine's activity: no renderer here, so a GL task runs at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	public static Cocos2dxActivity _SINS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_SINS = this;
	}

	public void runOnGLThread(Runnable task) {
		task.run();
	}
}
