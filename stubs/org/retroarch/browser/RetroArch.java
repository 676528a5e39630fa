// Stand-in for the emulator's game activity; the emulator is not part of this project.
package org.retroarch.browser;

import android.app.Activity;

public class RetroArch extends Activity {
}
