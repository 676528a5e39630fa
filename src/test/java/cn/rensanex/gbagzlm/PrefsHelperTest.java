/*
 * Checks PrefsHelper's defaults: two trials for each counter, not bought, and a zero activation
 * total. It also checks that the two trial counters are kept apart, and that values saved from one
 * MainActivity carry over to the next.
 */
package cn.rensanex.gbagzlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

	@Test
	public void defaultsAndSeparateTrialCounts() {
		PrefsHelper pref = new PrefsHelper(RuntimeEnvironment.getApplication());
		assertEquals(2, pref.getCurrentPlayTryCountHasNet());
		assertEquals(2, pref.getCurrentPlayTryCountNoHasNet());
		assertFalse(pref.ifBuyedGame());
		assertEquals(0.0, pref.getActivateNums(), 0);

		// Counts are set as strings and read back as numbers. Different values here show the two
		// counters do not share a key.
		pref.setCurrentPlayTryCountHasNet("1");
		pref.setCurrentPlayTryCountNoHasNet("0");
		assertEquals(1, pref.getCurrentPlayTryCountHasNet());
		assertEquals(0, pref.getCurrentPlayTryCountNoHasNet());
	}

	@Test
	public void storedCountsLastIntoANewActivity() throws Exception {
		MainActivity first = Launch.start().get();
		PrefsHelper pref = new PrefsHelper(first);
		pref.setCurrentPlayTryCountHasNet("0");
		pref.setActivateNums("40.0");
		first.finish();

		MainActivity activity = Launch.start().get();
		assertEquals(40.0, new PrefsHelper(activity).getActivateNums(), 0);
		// No looper idle follows this click, so the tips dialog must be shown from within the
		// click handler itself.
		activity.findViewById(R.id.startbutton).performClick();
		AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.tips_title), shadowOf(tips).getTitle().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
