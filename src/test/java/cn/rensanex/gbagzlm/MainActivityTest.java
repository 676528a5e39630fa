/*
 * Drives MainActivity through Robolectric to check several paths: ROM unpacking at launch, the two
 * free plays and the activation prompt, rewards adding up to a purchase, the menu and exit paths,
 * and the ad lifecycle. Each test begins with Launch.start(), then clicks views or dispatches keys
 * and idles the main looper before asserting. An offer wall is recognised by the style name in the
 * latest alert dialog's message. Rewards are driven by calling the listener the activity
 * registered on DianJinPlatform.
 */
package cn.rensanex.gbagzlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Yysx.DianJinPlatform;
import com.Yysx.OfferBanner;
import com.bodong.smartad.sdk.SmartAdPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.retroarch.browser.RetroArch;
import org.retroarch.browser.SettingsActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Idling after the click runs whatever the click handler posted, so its dialogs, toasts and
	 * started intents are visible to the following asserts.
	 */
	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * which is one of AlertDialog's BUTTON_ constants, and the dialog must define that button.
	 */
	private static void clickDialog(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestOfferWall() {
		// DianJinPlatform.showOfferWall puts the style name into the dialog message, so callers
		// look for BLUE or ORANGE in it.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void assertGameStarted(MainActivity activity) {
		// getNextStartedActivity consumes the intent, so each call checks exactly one launch.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RetroArch.class.getName(), intent.getComponent().getClassName());
		// The default of true makes a missing isExit extra fail, so the intent must carry false.
		assertFalse(intent.getBooleanExtra("isExit", true));
	}

	@Test
	public void launchShowsMenuAndUnpacksRom() throws Exception {
		MainActivity activity = Launch.start().get();
		assertEquals(activity.getString(R.string.start_game),
				((Button) activity.findViewById(R.id.startbutton)).getText().toString());
		assertEquals(activity.getString(R.string.exit),
				((Button) activity.findViewById(R.id.exitbutton)).getText().toString());
		// The first shown dialog is the loader's progress dialog, and it must be closed once
		// start() returns.
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		// The asset zip's first entry must be the ROM file, and the unpacked file must match that
		// entry byte for byte.
		try (ZipInputStream zip = new ZipInputStream(activity.getAssets().open(MainActivity.ROM_ZIP_FILE))) {
			assertEquals(MainActivity.ROM_FILE, zip.getNextEntry().getName());
			assertTrue(Arrays.equals(zip.readAllBytes(),
					Files.readAllBytes(Launch.romFile(activity).toPath())));
		}
	}

	@Test
	public void laterLaunchKeepsTheUnpackedRom() throws Exception {
		File rom = Launch.romFile(Launch.start().get());
		// The unpacked ROM is overwritten with three bytes, and the second launch must leave it at
		// that length, so an existing file is not unpacked again.
		Files.write(rom.toPath(), new byte[] { 1, 2, 3 });
		Launch.start();
		assertEquals(3, rom.length());
	}

	@Test
	public void unpackFailureShowsTipResetsTrialsAndBlocksStart() throws Exception {
		File dataDir = new File(Environment.getExternalStorageDirectory(), "cn.rensanex.gbagzlm/data");
		// mkdirs() returns false when the folder already exists, so the test needs it freshly
		// created.
		assertTrue(dataDir.mkdirs());
		// A file where the rom/ folder belongs makes writing data.gba fail.
		new FileOutputStream(new File(dataDir, "rom")).close();
		// Starting from zero trials shows that a failed unpack sets the network trial count back
		// to 2.
		new PrefsHelper(RuntimeEnvironment.getApplication())
				.setCurrentPlayTryCountHasNet("0");

		MainActivity activity = Launch.start().get();
		String tip = activity.getString(R.string.game_roms_tips);
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		assertEquals(2, new PrefsHelper(activity).getCurrentPlayTryCountHasNet());
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());

		// The dialog count taken here lets the click be checked for opening no dialog, not even
		// the activation tips.
		int dialogs = ShadowDialog.getShownDialogs().size();
		click(activity, R.id.startbutton);
		// Two toasts in all, one from the failed launch and one from this click, both the ROM tip.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// A Start click blocked by the missing ROM uses up no trial.
		assertEquals(2, new PrefsHelper(activity).getCurrentPlayTryCountHasNet());
	}

	@Test
	public void trialsRunOutThenActivateOpensOfferWall() throws Exception {
		MainActivity activity = Launch.start().get();
		PrefsHelper pref = new PrefsHelper(activity);
		// With the default two trials, each start launches the game and lowers the count: 2 to 1,
		// then 1 to 0.
		click(activity, R.id.startbutton);
		assertGameStarted(activity);
		assertEquals(1, pref.getCurrentPlayTryCountHasNet());
		click(activity, R.id.startbutton);
		assertGameStarted(activity);
		assertEquals(0, pref.getCurrentPlayTryCountHasNet());

		// At zero trials the click starts nothing and shows the tips dialog instead.
		click(activity, R.id.startbutton);
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.tips_title), shadowOf(tips).getTitle().toString());
		assertEquals(activity.getString(R.string.tips_content), shadowOf(tips).getMessage().toString());
		assertEquals(activity.getString(R.string.activate),
				tips.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The activate button closes the tips and opens the BLUE offer wall, and grants no trial,
		// so the count stays 0.
		clickDialog(tips, AlertDialog.BUTTON_POSITIVE);
		assertFalse(tips.isShowing());
		assertTrue(latestOfferWall().contains("BLUE"));
		assertEquals(0, pref.getCurrentPlayTryCountHasNet());
	}

	@Test
	public void rewardsAddUpToActivation() throws Exception {
		MainActivity activity = Launch.start().get();
		PrefsHelper pref = new PrefsHelper(activity);
		pref.setCurrentPlayTryCountHasNet("0");

		// With code 7 the reward is added to the stored total: 30 is saved as "30.0" and the toast
		// reports 25.0 still needed.
		DianJinPlatform.appActivatedListener.onAppActivatedResponse(7, 30f);
		assertEquals("30.0", PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(PrefsHelper.PREF_ACTIVITY_NUM, null));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您还需25.0M币"));
		assertFalse(pref.ifBuyedGame());

		// Another 25 brings the total to 55, which marks the game bought and shows the success
		// toast.
		DianJinPlatform.appActivatedListener.onAppActivatedResponse(7, 25f);
		assertTrue(pref.ifBuyedGame());
		assertTrue(ShadowToast.getTextOfLatestToast()
				.startsWith("<" + activity.getString(R.string.app_name) + ">激活成功"));

		// Once the game is bought, Start launches it at zero trials without touching the count.
		click(activity, R.id.startbutton);
		assertGameStarted(activity);
		assertEquals(0, pref.getCurrentPlayTryCountHasNet());
	}

	@Test
	public void otherResponsesChangeNothing() throws Exception {
		MainActivity activity = Launch.start().get();
		PrefsHelper pref = new PrefsHelper(activity);

		// Code 8 shows only the already-installed toast, and code 3 shows nothing and stores
		// nothing, so the toast count stays at one.
		DianJinPlatform.appActivatedListener.onAppActivatedResponse(8, 30f);
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您已经下载安装过该应用了"));
		DianJinPlatform.appActivatedListener.onAppActivatedResponse(3, 30f);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(0.0, pref.getActivateNums(), 0);
		assertFalse(pref.ifBuyedGame());

		// After the game is marked bought, even a code-7 reward is ignored: no toast, and the
		// total stays 0.
		pref.BuyedGame(true);
		DianJinPlatform.appActivatedListener.onAppActivatedResponse(7, 100f);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(0.0, pref.getActivateNums(), 0);
	}

	@Test
	public void moreAppsOpensOfferWallAndSettingsStartsEmulatorSettings() throws Exception {
		MainActivity activity = Launch.start().get();
		// The more-apps button opens the ORANGE offer wall, and the settings button starts
		// SettingsActivity.
		click(activity, R.id.appStoreButton);
		assertTrue(latestOfferWall().contains("ORANGE"));
		click(activity, R.id.settingButton);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogDestroysPlatformAndFinishesOrOpensOfferWall() throws Exception {
		MainActivity activity = Launch.start().get();
		click(activity, R.id.exitbutton);
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.leavetitle), shadowOf(leave).getTitle().toString());
		// The positive button of the leave dialog opens the ORANGE offer wall and keeps the
		// activity running.
		clickDialog(leave, AlertDialog.BUTTON_POSITIVE);
		assertTrue(latestOfferWall().contains("ORANGE"));
		assertFalse(activity.isFinishing());

		click(activity, R.id.exitbutton);
		leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.sure),
				leave.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		// The neutral button finishes the activity and clears the reward listener, which
		// DianJinPlatform.destroy() sets to null.
		clickDialog(leave, AlertDialog.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
		assertNull(DianJinPlatform.appActivatedListener);
	}

	@Test
	public void backKeyAsksBeforeLeavingOncePerPress() throws Exception {
		MainActivity activity = Launch.start().get();
		int dialogs = ShadowDialog.getShownDialogs().size();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// An event with repeat count 1 comes from a held key and must not open another dialog, so
		// only the first press asks.
		activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.getEventTime(), 1));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

		activity.dispatchKeyEvent(down);
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.leavemes), shadowOf(leave).getMessage().toString());
		// The leave dialog opened by the back key must show its icon.
		assertEquals(View.VISIBLE, leave.findViewById(android.R.id.icon).getVisibility());
		clickDialog(leave, AlertDialog.BUTTON_POSITIVE);
		assertTrue(latestOfferWall().contains("ORANGE"));

		activity.dispatchKeyEvent(down);
		clickDialog(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
		// Leaving by the back key finishes the activity but, unlike the exit button, keeps the
		// reward listener registered.
		assertNotNull(DianJinPlatform.appActivatedListener);
	}

	@Test
	public void adsFollowTheActivity() throws Exception {
		ActivityController<MainActivity> controller = Launch.start();
		MainActivity activity = controller.get();
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.ad_container);
		// The ad container's first child must be the banner, and launch must have prepared a
		// fullscreen ad.
		assertTrue(container.getChildAt(0) instanceof OfferBanner);
		assertNotNull(SmartAdPlatform.preparedAd);

		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// showDianJinFloatView adds a plain TextView as the last content child, so that last child
		// is taken as the float view.
		View floatView = content.getChildAt(content.getChildCount() - 1);
		assertFalse(floatView instanceof ViewGroup);
		assertEquals(View.VISIBLE, floatView.getVisibility());
		// The platform reuses the float view while its context is this activity, so pause hides it
		// and resume shows the same view again.
		controller.pause();
		assertEquals(View.GONE, floatView.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, floatView.getVisibility());

		// Destroy is reached through pause and stop, and must clear the prepared fullscreen ad.
		controller.pause().stop().destroy();
		assertNull(SmartAdPlatform.preparedAd);
	}
}
