/*
 * Boots MainActivity under Robolectric with native graphics. It then prints the menu button
 * labels, the ad strip texts, the state of each shown dialog, the latest toast and the unpacked
 * ROM's size, and renders the window into a PNG. The other test classes reuse start() and
 * romFile(). They rely on start() returning only once the loading dialog has closed or its wait
 * has run out.
 */
package cn.rensanex.gbagzlm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric, as Android's host, launches MainActivity the way the launcher does,
 * waits for the ROM loader, prints what the screen holds and writes target/launch.png.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/** Launches MainActivity and runs the main thread until the loader has closed its dialog. */
	static ActivityController<MainActivity> start() throws InterruptedException {
		// setup() takes the activity through create, start, resume and visible. The loader's
		// dialog must already be shown by then: the next line takes the latest dialog and calls
		// isShowing() on it.
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class).setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls at most 1000 times with 10 ms sleeps, about 10 seconds. idle() runs the tasks
		// posted to the main looper, where the dialog gets dismissed. If the dialog is still up
		// after the last poll, the controller is returned anyway.
		for (int i = 0; i < 1000 && progress.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}

	/** Where the loader unpacks the ROM. */
	static File romFile(MainActivity activity) {
		// The path is built by plain concatenation, so getDefaultROMsDIR() must end with a
		// separator for this to land inside its rom folder.
		return new File(activity.getDefaultROMsDIR() + "rom/" + MainActivity.ROM_FILE);
	}

	@Test
	public void launch() throws Exception {
		MainActivity activity = start().get();
		for (int id : new int[] { R.id.startbutton, R.id.appStoreButton,
				R.id.settingButton, R.id.exitbutton }) {
			System.out.println("button: " + ((Button) activity.findViewById(id)).getText());
		}
		ViewGroup ads = (ViewGroup) activity.findViewById(R.id.ad_container);
		for (int i = 0; i < ads.getChildCount(); i++) {
			// Each child is cast to TextView. OfferBanner extends TextView, so the banner passes.
			System.out.println("ad_container: " + ((TextView) ads.getChildAt(i)).getText());
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("dialog " + dialog.getClass().getSimpleName()
					+ (dialog.isShowing() ? " showing" : " gone"));
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		File rom = romFile(activity);
		// exists() is checked first, so a failed unpack prints missing rather than a zero length.
		System.out.println("rom: " + rom + (rom.exists() ? " (" + rom.length() + " bytes)" : " missing"));

		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so this relies on the decor view having
		// been laid out by setup().
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the process's working directory, and FileOutputStream does not
		// create the target folder.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/launch.png");
	}
}
