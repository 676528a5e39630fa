/*
 * Wraps the app's default SharedPreferences to hold the trial counts, the activation flag and the
 * accumulated reward total. Counts and the total are stored as strings and parsed on read, so
 * their setters take strings. Each setter commits synchronously, and every call looks the
 * preferences up again through the application context.
 */
package cn.rensanex.gbagzlm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

	 
	/**
	 * Only used to reach the application context in getSharedPreferences.
	 */
	protected Context context = null;
	
	// 默认试玩次数（有网）
	public static final String PREF_TRY_PLAY_COUNT_HAS_NET = "PREF_TRY_COUNT_HAS_NET";
	// 默认试玩次数（无网）
	public static final String PREF_TRY_PLAY_COUNT_NO_HAS_NET = "PREF_TRY_COUNT_NO_HAS_NET";
	// 游戏是否激活
	public static final String PREF_GAME_FREE = "PREF_GAME_FREE";
	// 已累计获得的激活M币数
	public static final String PREF_ACTIVITY_NUM = "PREF_ACTIVITY_NUM";

	public PrefsHelper(Context context) {
		this.context = context;
	}

	/**
	 * Uses the application context, so the preferences returned do not depend on which activity
	 * created the helper.
	 */
	protected SharedPreferences getSharedPreferences() {
		Context appContext = context.getApplicationContext();
		return (PreferenceManager.getDefaultSharedPreferences(appContext));
	}

	/**
	 * 设置激活状态
	 */
	public void BuyedGame(boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(PREF_GAME_FREE, value);
		// commit writes synchronously and blocks until the write finishes; MainActivity calls
		// these setters on the UI thread.
		editor.commit();
	}
	
	/**
	 * 是否激活
	 */
	public boolean ifBuyedGame() {
		return getSharedPreferences().getBoolean(PREF_GAME_FREE, false);
	}
	
	/**
	 * 获取试玩次数, 默认为2
	 * 
	 * @return 有网状态
	 */
	public int getCurrentPlayTryCountHasNet() {
		// A missing key yields 2. A stored value that is not integer text makes Integer.valueOf
		// throw NumberFormatException.
		return Integer.valueOf(getSharedPreferences().getString(
				PREF_TRY_PLAY_COUNT_HAS_NET, "2"));
	}

	/**
	 * 获取试玩次数, 默认为2
	 * 
	 * @return 无网络状态
	 */
	public int getCurrentPlayTryCountNoHasNet() {
		return Integer.valueOf(getSharedPreferences().getString(
				PREF_TRY_PLAY_COUNT_NO_HAS_NET, "2"));
	}
	
	/**
	 * 获取激活数目
	 */
	public double getActivateNums() {
		// Defaults to 0. Values such as "50.0", which MainActivity stores, parse here as doubles.
		return Double.valueOf(getSharedPreferences().getString(
				PREF_ACTIVITY_NUM, "0"));
	}
	
	/**
	 * 设置游戏可试玩次数
	 */
	public void setCurrentPlayTryCountHasNet(String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(PREF_TRY_PLAY_COUNT_HAS_NET, value);
		editor.commit();
	}

	/**
	 * 设置游戏可试玩次数
	 */
	public void setCurrentPlayTryCountNoHasNet(String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(PREF_TRY_PLAY_COUNT_NO_HAS_NET, value);
		editor.commit();
	}

	/**
	 * 设置激活数目
	 */
	public void setActivateNums(String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(PREF_ACTIVITY_NUM, value);
		editor.commit();
	}

	/**
	 * Empty body; nothing in this class registers it as a listener.
	 */
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		
	}

}
