/*
 * Tests the wallet: the balance and the paged money flow, a withdrawal to the bound card, refused
 * withdrawals, and binding a card after the trade password is checked. wallet() copies the
 * server's balance into preferences, opens the wallet and waits for its two loads, and withdraw()
 * goes from there to the withdrawal form and submits one amount with a trade password. Results are
 * read from views, toasts, preferences and the first entry of suppliers in server.state.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vellalix.activity.FortunePlazaActivity;
import com.vellalix.activity.SaveBankInfoActivity;
import com.vellalix.activity.WithdrawalApplicationActivity;
import com.vellalix.activity.WithdrawalRecordActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.PrefUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Host;

public class WalletTest extends AppTestBase {

	private JsonObject supplier() {
		return server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject();
	}

	private FortunePlazaActivity wallet() {
		loggedIn();
		// The wallet reads the balance from preferences, so it is seeded from the server's record
		// before the activity is built.
		PrefUtils.putString("balance", supplier().get("balance").getAsString());
		FortunePlazaActivity wallet = Robolectric.buildActivity(FortunePlazaActivity.class).setup().get();
		// Both the money flow and the bank info must be requested before any view is read.
		Host.waitForRequest(server, "MoneyFlowRecord");
		Host.waitForRequest(server, "GetSupplierBankOfDepositInfo");
		return wallet;
	}

	private WithdrawalApplicationActivity withdraw(String amount, String password) {
		FortunePlazaActivity wallet = wallet();
		wallet.WithdrawDeposit(null);
		WithdrawalApplicationActivity apply = next(WithdrawalApplicationActivity.class);
		Host.waitForRequest(server, "GetSupplierBankOfDepositInfo");
		type(apply, R.id.et_wa_money, amount);
		type(apply, R.id.et_wa_password, password);
		// Cleared just before submitting so the wait matches this withdrawal request and not an
		// earlier one.
		server.log.clear();
		apply.findViewById(R.id.btn_wa_submit).performClick();
		Host.waitForRequest(server, "AddSupplierUserWithDrawInfo");
		return apply;
	}

	/** The balance and the money flow, newest first, a page at a time until all is loaded. */
	@Test
	public void walletPagesThroughTheMoneyFlow() {
		FortunePlazaActivity wallet = wallet();
		assertEquals("¥ 5200.00", text(wallet, R.id.tv_fp_money));
		assertEquals("提现", text(wallet, R.id.tv_tx));
		PullToRefreshListView list = (PullToRefreshListView) wallet.findViewById(R.id.ptr_listview);
		ListView rows = list.getRefreshableView();
		// The first page holds five records, newest first, plus one row that is not a record.
		assertEquals(5, rows.getAdapter().getCount() - 1);
		assertEquals("平台补贴  新店补贴", text(rows.getChildAt(0), R.id.fp_detail));
		assertEquals("+90.00", text(rows.getChildAt(0), R.id.fp_amount));

		server.log.clear();
		// Pulling up asks for the next page starting after the five loaded, so the request carries
		// lastIndex=5.
		pullUp(list);
		Host.waitForRequest(server, "lastIndex=5");
		assertEquals(7, rows.getAdapter().getCount() - 1);
		server.log.clear();
		pullUp(list);
		Host.waitForRequest(server, "lastIndex=7");
		// The third load starts at 7 and brings nothing, so the count stays at seven.
		assertEquals(7, rows.getAdapter().getCount() - 1);
		// The last text in the window is the all-loaded label once a page comes back empty.
		assertEquals("已加载全部", Host.texts(wallet).get(Host.texts(wallet).size() - 1));
	}

	/** A withdrawal to the bound card lowers the balance and is listed first among the records. */
	@Test
	public void withdrawalLowersBalanceAndIsRecorded() {
		WithdrawalApplicationActivity apply = withdraw("200", "123456");
		assertEquals("工商银行", text(apply, R.id.tv_wa_bankname));
		assertEquals("卡尾号1234", text(apply, R.id.tv_wa_bankendnum));
		Host.waitForRequest(server, "GetBySupplierUserBytoken");
		// 5200.00 less 200 leaves 5000.00 in the server's record.
		assertEquals("5000.00", supplier().get("balance").getAsString());
		// The preference follows once the supplier is fetched again by token.
		assertEquals("5000.00", PrefUtils.getString("balance", ""));

		WithdrawalRecordActivity records = next(WithdrawalRecordActivity.class);
		Host.waitForRequest(server, "WithDrawInfoSimpleListByPage");
		assertEquals("¥ 5000.00", text(records, R.id.tv_wr_money));
		View first = ((PullToRefreshListView) records.findViewById(R.id.prf_listview)).getRefreshableView().getChildAt(0);
		assertEquals("200.00", text(first, R.id.tv_wr_money));
		assertEquals("申请", text(first, R.id.tv_wr_status));
	}

	@Test
	public void wrongTradePasswordAndTooLargeAmountAreRefused() {
		WithdrawalApplicationActivity apply = withdraw("200", "654321");
		assertEquals("交易密码错误", lastToast());
		// 5200.01 is one cent above the 5200.00 balance, with the right password this time.
		type(apply, R.id.et_wa_money, "5200.01");
		type(apply, R.id.et_wa_password, "123456");
		server.log.clear();
		apply.findViewById(R.id.btn_wa_submit).performClick();
		Host.waitForRequest(server, "AddSupplierUserWithDrawInfo");
		assertEquals("提现金额超过可用余额", lastToast());
		// Neither refusal changed the server's balance, and the form stays open with nothing
		// started.
		assertEquals("5200.00", supplier().get("balance").getAsString());
		assertFalse(apply.isFinishing());
		noNext();
	}

	/** Without a card the wallet asks for the trade password, then the card is bound. */
	@Test
	public void cardIsBoundAfterTheTradePassword() {
		// With no bank entry in the supplier's record the wallet shows its bind label instead of
		// the withdrawal one.
		supplier().remove("bank");
		FortunePlazaActivity wallet = wallet();
		assertEquals("绑定银行卡", text(wallet, R.id.tv_tx));
		wallet.WithdrawDeposit(null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The trade password is checked at the server before binding; 000000 is refused and
		// nothing opens.
		type(dialog, R.id.ed_pay, "000000");
		dialog.findViewById(R.id.tv_result).performClick();
		Host.waitForRequest(server, "ValidateTradePassword");
		assertEquals("交易密码错误", lastToast());
		noNext();
		type(dialog, R.id.ed_pay, "123456");
		dialog.findViewById(R.id.tv_result).performClick();
		// The right password finishes the wallet screen, which then hands over to the card form.
		Host.waitFor(() -> wallet.isFinishing());

		// Saving the card stores the bank name in the supplier's bank entry on the server.
		SaveBankInfoActivity bind = next(SaveBankInfoActivity.class);
		type(bind, R.id.et_sb_name, "李四");
		type(bind, R.id.et_sb_cardnum, "6217000010002000300");
		type(bind, R.id.et_sb_bankname, "建设银行");
		bind.findViewById(R.id.btn_sb_submit).performClick();
		Host.waitForRequest(server, "UpdateSupplierBankOfDepositInfo");
		assertEquals("保存成功", lastToast());
		assertTrue(bind.isFinishing());
		assertEquals("建设银行", supplier().getAsJsonObject("bank").get("bankname").getAsString());
	}
}
