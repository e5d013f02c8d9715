/*
 * Robolectric tests that start the app's launcher activity and check its billing flow through
 * printed text, toasts and libgame log entries. Each test starts a freshly set-up activity with
 * System.out captured, and restoreOut puts it back afterwards. A purchase is driven by setting
 * MonsterLink.itemname, sending message 1 to MonsterLink.active._handel and idling the main
 * looper. Billing answers come from the stubbed SDK or from a replacement MonsterLink.purchase.
 * Query and unsubscribe callbacks are fed straight into a new IAPListener.
 */
package com.lanrodex.monster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonsterLinkTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Taken at construction, before startFromLauncher swaps System.out, so this holds the real
	 * stream.
	 */
	private final PrintStream stdout = System.out;
	private ActivityController<? extends Activity> game;

	@Before
	public void startFromLauncher() throws Exception {
		// Autoflush makes each println reach the buffer at once, and UTF-8 matches the decoding in
		// printed().
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent is resolved from the package, so the test never names the activity
		// class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		game = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// Runs tasks posted to the main looper during startup, so their toasts and prints exist
		// before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	@Test
	public void startShowsBillingInitResult() {
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		game.pause().stop().destroy();
	}

	@Test
	public void unpaidOrderIsNotCredited() throws Exception {
		// The stub answers every order with NOT_PAID and a null map, so no credit is expected.
		buy("30000000000001");
		assertTrue(printed().contains("订购结果：未付费：无计费服务"));
		assertTrue(ShadowLog.getLogsForTag("libgame").isEmpty());
	}

	@Test
	public void paidItemIsCreditedToTheGame() throws Exception {
		List<Boolean> leases = new ArrayList<>();
		// Records each lease flag and answers 102 with a filled result map.
		MonsterLink.purchase = new Purchase() {
			@Override
			public void order(Context context, String paycode, int count, String userData, boolean lease, OnPurchaseListener listener) {
				leases.add(lease);
				listener.onBillingFinish(102, map("LeftDay", "30", "OrderId", "o1", "Paycode", paycode, "TradeID", "t1", "OrderType", "1"));
			}
		};
		buy("30000000000001");
		buy("YOUR_LEASE_PAYCODE");
		assertEquals(Arrays.asList(false, true), leases);
		assertTrue(printed().contains("订购结果：订购成功,剩余时间 ： 30,OrderID ： o1,Paycode:YOUR_LEASE_PAYCODE,tradeID:t1,ORDERTYPE:1"));
		// Expects one libgame entry per paid order, two in all, the first reporting result 1.
		assertEquals(2, ShadowLog.getLogsForTag("libgame").size());
		assertEquals("nativeBuyGameCallBack 1", ShadowLog.getLogsForTag("libgame").get(0).msg);
	}

	@Test
	public void queryReportsBoughtItemOrReason() throws Exception {
		sdkListener().onQueryFinish(101, map("LeftDay", "30", "OrderId", "o1", "Paycode", "p1"));
		// Covers the path where a NOT_PAID answer carries a null map.
		sdkListener().onQueryFinish(Purchase.NOT_PAID, null);
		assertTrue(printed().contains("查询成功,该商品已购买,剩余时间 ： 30,OrderID ： o1,Paycode:p1"));
		assertTrue(printed().contains("查询结果：未付费：无计费服务"));
	}

	@Test
	public void unsubscribeReportsReason() throws Exception {
		sdkListener().onUnsubscribeFinish(Purchase.NOT_PAID);
		assertTrue(printed().contains("退订结果：未付费：无计费服务"));
	}

	private void buy(String paycode) {
		MonsterLink.itemname = paycode;
		MonsterLink.active._handel.sendEmptyMessage(1);
		// The handler runs only once the looper is idled, so results exist before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private IAPListener sdkListener() {
		return new IAPListener(MonsterLink.active, new IAPHandler(MonsterLink.active));
	}

	/**
	 * Alternating keys and values: map("a", "1", "b", "2") gives {a=1, b=2}, and an odd count
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static HashMap<String, String> map(String... pairs) {
		HashMap<String, String> map = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private String printed() throws Exception {
		return printed.toString("UTF-8");
	}
}
