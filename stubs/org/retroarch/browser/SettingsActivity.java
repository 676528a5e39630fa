// Stand-in for the emulator's settings activity; the emulator is not part of this project.
package org.retroarch.browser;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
