/*
 * Opens the Mine tab of the home screen for a logged-in supplier and checks the company, level,
 * balance and head image it shows. It then taps each entry and checks which screen it starts.
 * Customer service is started last; it must close at once and must not show the failure toast.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.vellalix.activity.FortunePlazaActivity;
import com.vellalix.activity.GoodsManageActivity;
import com.vellalix.activity.HomeActivity;
import com.vellalix.activity.KeFuActivity;
import com.vellalix.activity.OrderManageActivity;
import com.vellalix.activity.QuoteManageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vellalix.egcbusiness.R;
import com.vellalix.mine.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Host;

public class MineTest extends AppTestBase {

	/** The Mine tab shows the supplier from the stand-in, each entry opens its screen, and customer service opens a chat. */
	@Test
	public void mineTabShowsSupplierAndOpensEachEntry() {
		loggedIn();
		// the image loader outlives a test: load the head image afresh
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Host.waitForRequest(server, "GetBySupplierUserBytoken");
		// Mine is called directly with a null view, switching to the tab as a tap would.
		home.Mine(null);
		Host.idleFor(100);
		// The tab's views live in the fragment held by framelayout.
		View tab = home.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
		assertEquals("示例五金制品有限公司", text(tab, R.id.tv_company_name));
		assertEquals("金牌供应商", text(tab, R.id.tv_signin));
		assertEquals("¥ 5200.00", text(tab, R.id.caifu_money));
		Host.waitForRequest(server, "/head/1001.png");
		assertFalse(home.isFinishing());

		// entries and screens are parallel arrays: index i pairs an entry with the activity it
		// starts.
		int[] entries = { R.id.my_treasure, R.id.commodity_management, R.id.order_management, R.id.quotation_management,
				R.id.account_setting };
		Class<?>[] screens = { FortunePlazaActivity.class, GoodsManageActivity.class, OrderManageActivity.class,
				QuoteManageActivity.class, SetActivity.class };
		for (int i = 0; i < entries.length; i++) {
			tab.findViewById(entries[i]).performClick();
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass of the
			// loop sees only its own tap.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		tab.findViewById(R.id.consult_server).performClick();
		assertTrue(next(KeFuActivity.class).isFinishing());
		assertNotEquals("打开聊窗失败", lastToast());
	}
}
