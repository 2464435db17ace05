/*
 * Drives MainActivity's static entry points the way the game calls them, on a fresh, fully set-up
 * activity for each test. Each UI step is followed by idling the main looper, so posted dialogs,
 * clicks and toasts take effect before the assertions run. Purchase outcomes are checked through
 * messages logged under the cocos2dcpp tag, which gameLog reads back in order.
 */
package com.eltero.mcddx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The game's calls into MainActivity, as the running game makes them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Rebuilt before each test, and kept so the payment test can swap its private mSdkPay field by
	 * reflection.
	 */
	private MainActivity activity;

	@Before
	public void startGame() {
		// setup() carries the activity through create, start and resume to visible, so it is in
		// the state it has during play.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static AlertDialog shownDialog() {
		// Runs the queued main-looper tasks first, so a dialog posted there is shown; the method
		// fails unless the latest dialog is an AlertDialog that is showing.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling after the click lets the button's listener, and any work it posts, run before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> gameLog() {
		// Only the message text is kept, in log order, so tests can compare whole sequences such
		// as a single buyCoinFaild entry.
		return ShadowLog.getLogsForTag("cocos2dcpp").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void exitDialogCancelsOrEndsTheProcess() {
		MainActivity.exitGame();
		AlertDialog dialog = shownDialog();
		assertEquals("是否确定退出游戏？", shadowOf(dialog).getTitle());
		// The negative button must only dismiss; the second exitGame call then checks that a fresh
		// dialog appears.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());

		MainActivity.exitGame();
		dialog = shownDialog();
		// Turns System.exit into a SecurityException that carries the status, so the test can see
		// that the positive button exits with 0 without ending the test JVM; checkPermission
		// allows every other check, including removing this manager again.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(dialog, DialogInterface.BUTTON_POSITIVE);
			// Reached only if the click returned without calling System.exit.
			fail("no System.exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored even when the test fails, so later tests run without the exit trap.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void screenshotIsNoticedToTheAlbum() {
		String path = MainActivity.getScreenshotPath();
		String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		// Pattern.quote keeps the directory path literal; the file must sit under the public
		// Pictures directory and be named mcddx_, then fourteen digits, then .jpg.
		assertTrue(path, path.matches(Pattern.quote(pictures + "/mcddx_") + "\\d{14}\\.jpg"));

		MainActivity.noticeAlbum();
		// Idle so that the toast and scan request posted by noticeAlbum are recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("截图已保存到" + path, ShadowToast.getTextOfLatestToast());
		// The media scanner must receive the same path that getScreenshotPath returned, with the
		// image/jpg MIME type.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
		assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/jpg"));
	}

	@Test
	public void unpaidPurchaseTellsTheGameItFailed() {
		MainActivity.buyCoin(false);
		AlertDialog dialog = shownDialog();
		// Seven choices with the first preselected, so confirming without picking buys item 0.
		assertEquals(7, dialog.getListView().getCount());
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("buyCoinFaild"), gameLog());
	}

	@Test
	public void paidPurchaseGivesTheGameTheChosenCoins() throws Exception {
		// Replaces the private mSdkPay with a payer whose toPay at once reports paySuccess with
		// the same pay code.
		Field pay = MainActivity.class.getDeclaredField("mSdkPay");
		pay.setAccessible(true);
		pay.set(activity, new SdkPay() {
			@Override
			public void toPay(Activity activity, PayCallBack callBack, String payCode) {
				callBack.paySuccess(payCode);
			}
		});
		MainActivity.buyCoin(false);
		AlertDialog dialog = shownDialog();
		// Picks the fourth of the seven entries; confirming it must log buyCoinSuccess with 6000,
		// showing that the chosen item sets the amount.
		shadowOf(dialog).clickOnItem(3);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("buyCoinSuccess 6000"), gameLog());
	}
}
