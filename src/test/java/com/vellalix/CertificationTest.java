/*
 * Tests the supplier certification flow against the StubServer. User 1002 goes from
 * AuthHomeActivity through the address step to the second step, picks two pictures through a
 * gallery content provider, chooses a category and submits. The helpers must run in order:
 * secondStep sets the two field, pick and chooseCategory act on it, and submit clears the request
 * log so later checks see only the submit's request. One test checks that a full request sets
 * approvestatus to 2 and that the home screen warns; the other checks a submit without a category
 * or without both pictures.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.vellalix.activity.ClassForAuthActivity;
import com.vellalix.activity.HomeActivity;
import com.vellalix.egcbusiness.AuthHomeActivity;
import com.vellalix.egcbusiness.AuthOneActivity_;
import com.vellalix.egcbusiness.AuthTwoActivity_;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.Host;
import stubserver.StubServer;

public class CertificationTest extends AppTestBase {

	/** Answers a picked picture's query with its file path, as the media store does. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns come from the caller's projection and the single row holds the asked
			// URI's path, so a picked content URI answers with the file path it carries.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private AuthTwoActivity_ two;

	/** The unapproved seed supplier goes from AuthHomeActivity through the address step to the second step. */
	private void secondStep() {
		// Logs in as user 1002, not the 1001 that loggedIn uses; its record is read later at index
		// 1 of the suppliers array.
		PrefUtils.putString("token", server.newToken("1002"));
		AuthHomeActivity home = Robolectric.buildActivity(AuthHomeActivity.class).setup().get();
		Host.waitForRequest(server, "GetBySupplierUserBytoken");
		home.findViewById(R.id.authhome).performClick();
		AuthOneActivity_ one = next(AuthOneActivity_.class);
		type(one, R.id.authone_address, "深圳市宝安区新安街道8号");
		one.findViewById(R.id.authone_next).performClick();
		two = next(AuthTwoActivity_.class);
		type(two, R.id.authname, "王五");
		type(two, R.id.authphone, "13800000002");
		type(two, R.id.authemail, "wang@example.com");
	}

	/** Picks a picture from the gallery for the slot and waits for its upload. */
	private void pick(int slot) throws Exception {
		// Registering Gallery under the authority test.gallery lets the content URI built below
		// resolve to it.
		Robolectric.setupContentProvider(Gallery.class, "test.gallery");
		File picture = File.createTempFile("licence", ".png");
		// StubServer.png supplies the picture bytes, so the upload has real file content.
		Files.write(picture.toPath(), StubServer.png(picture.getName()));
		two.findViewById(slot).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.pick_photo).performClick();
		Intent request = shadowOf(two).getNextStartedActivityForResult().intent;
		// The log is cleared so that the wait below matches only this pick's upload, not one from
		// an earlier pick.
		server.log.clear();
		shadowOf(two).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery" + picture.getPath())));
		Host.waitForRequest(server, "UploadFileInfo");
	}

	private void chooseCategory(int index) {
		two.findViewById(R.id.ll_cate).performClick();
		ClassForAuthActivity categories = next(ClassForAuthActivity.class);
		Host.waitForRequest(server, "GetApproveCategoryList");
		// two groups, each with one grid of its sub categories
		assertEquals(4, ((ViewGroup) categories.findViewById(R.id.exlv)).getChildCount());
		GridView grid = find(categories.findViewById(R.id.exlv));
		// The index picks a cell in the first grid found; in the main test, index 1 is the
		// category later shown as 电动工具.
		grid.performItemClick(grid.getChildAt(index), index, index);
		assertTrue(categories.isFinishing());
		// The category screen finishes on selection, so its result code and Intent are handed back
		// to the second step by hand.
		shadowOf(two).receiveResult(categories.getIntent(), shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
	}

	private static GridView find(View v) {
		if (v instanceof GridView) {
			return (GridView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			GridView g = find(((ViewGroup) v).getChildAt(i));
			if (g != null) {
				return g;
			}
		}
		return null;
	}

	private void submit() {
		server.log.clear();
		two.findViewById(R.id.authsubmit).performClick();
	}

	/** Address, both pictures uploaded, a category, submit; the stand-in marks the store in review and the home screen says so. */
	@Test
	public void certificationRequestPutsTheStoreInReview() throws Exception {
		secondStep();
		pick(R.id.shengfenlay);
		pick(R.id.yingyelay);
		assertEquals("1", PrefUtils.getString("LegalIDCardImgID", ""));
		assertEquals("2", PrefUtils.getString("BusinessLicenseImgID", ""));
		chooseCategory(1);
		assertEquals("电动工具", text(two, R.id.catenumber));

		submit();
		Host.waitForRequest(server, "SupplierUserApprove");
		assertEquals("提交成功，请等待审核", lastToast());
		assertEquals("1002", server.requests("SupplierUserApprove").get(0).replaceAll(".*UserID=(\\d+).*", "$1"));
		assertTrue(server.requests("SupplierUserApprove").get(0).contains("Address=深圳市宝安区新安街道8号"));
		// Index 1 of the suppliers array is user 1002's record, so this reads the status that the
		// submit changed.
		assertEquals("2", server.state.getAsJsonArray("suppliers").get(1).getAsJsonObject().get("approvestatus").getAsString());

		next(HomeActivity.class);
		Host.waitForRequest(server, "GetBySupplierUserBytoken");
		assertEquals("您的资料正在认证中，部分功能暂时无法使用", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void submitNeedsCategoryAndBothPictures() throws Exception {
		secondStep();
		// With nothing chosen, the category check comes first, and no approval request is sent.
		submit();
		assertEquals("请选择主营产品类别", lastToast());
		assertTrue(server.requests("SupplierUserApprove").isEmpty());

		pick(R.id.shengfenlay);
		chooseCategory(0);
		submit();
		Host.waitForRequest(server, "SupplierUserApprove");
		// This time the request does go out, yet the toast names the missing pictures, the status
		// stays 1 and no new screen starts.
		assertEquals("请上传法人身份证和营业执照", lastToast());
		assertEquals("1", server.state.getAsJsonArray("suppliers").get(1).getAsJsonObject().get("approvestatus").getAsString());
		noNext();
	}
}
