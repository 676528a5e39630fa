/*
 * Main menu screen that gets the game ROM in place, limits play to a trial count until the game is
 * activated, and hosts the ad views. onCreate builds the ads, wires the four buttons, shows a
 * loading dialog and starts a worker thread. That thread runs ensureROMsDir, which may unpack the
 * bundled asset archive through copyZipFiles, then stores the outcome in isGameRomExist and posts
 * WAIT_DIALOG_CANCEL so the handler closes the dialog on the UI thread. Background failures post
 * SHOW_TIPS instead of touching views. Later, the start button reads isGameRomExist and the
 * PrefsHelper trial and activation state before launching RetroArch.
 */
package cn.rensanex.gbagzlm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Yysx.DianJinPlatform;
import com.Yysx.OfferBanner;
import com.Yysx.listener.AppActivatedListener;
import com.Yysx.resource.BannerConfig;
import com.bodong.smartad.sdk.FullAdListener;
import com.bodong.smartad.sdk.SmartAdPlatform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.retroarch.browser.RetroArch;
import org.retroarch.browser.SettingsActivity;

/***
 * 主菜单画面
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * File name the ROM must have inside the rom/ subfolder; ensureROMsDir checks for this path
	 * and copyZipFiles deletes it after a failed unpack.
	 */
	public static final String ROM_FILE = "data.gba";
	/**
	 * Asset name that copyZipFiles opens and reads as a zip archive, whatever its extension.
	 */
	public static final String ROM_ZIP_FILE = "x.png";
	public static final String GAME_TYPE = "gba";
	/**
	 * 48 KiB = 49152 bytes, used both as the read chunk size and the output buffer size while
	 * unpacking.
	 */
	public static final int BUFFER_SIZE = (1024 * 48);

	private Button startbutton;// 开始游戏
	private Button appStoreButton;// 应用宝箱
	private Button settingButton;// 游戏设置
	private Button exitbutton;// 退出游戏
	private ProgressDialog dialog; // 加载数据对话框
	/**
	 * Handler message codes: 0 closes the loading dialog, 1 shows the ROM tip toast.
	 */
	private static final int WAIT_DIALOG_CANCEL = 0;// 加载数据对话框完成
	private static final int SHOW_TIPS = 1;
	private PrefsHelper pref; // 偏好设置
	/**
	 * Activation threshold: the reward total stored in prefs plus the newly granted reward must
	 * reach 55 to unlock the game.
	 */
	private float total = 55f;// 激活所需M币数
	/**
	 * Written by the loader thread started in onCreate and read by onClick to decide whether the
	 * game can start.
	 */
	private boolean isGameRomExist = true;// 游戏ROM是否存在

	/** 接收Handler消息 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == WAIT_DIALOG_CANCEL) {
				dialog.dismiss();
			} else if (msg.what == SHOW_TIPS) {
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.game_roms_tips),
						Toast.LENGTH_LONG).show();
				// Besides showing the tip, SHOW_TIPS writes the stored trial count back to "2".
				pref.setCurrentPlayTryCountHasNet("2");
			}
		}
	};

	/**
	 * 初始化广告
	 */
	private void initAd() {
		// 点金广告
		DianJinPlatform.initialize(this, 0,
				"YOUR_DIANJIN_APP_KEY");
		// The offer banner built below is added to this layout container.
		LinearLayout container = findViewById(R.id.ad_container);// 显示第三方广告的容器
		BannerConfig colorConfig = new BannerConfig();// 创建自定义颜色属性
		colorConfig.setBackgroundColor(Color.BLUE);// banner背景颜色
		colorConfig.setDetailColor(Color.WHITE);// 详情文字颜色
		colorConfig.setNameColor(Color.WHITE);// 应用名称颜色
		colorConfig.setRewardColor(Color.WHITE);// 奖励提示颜色

		colorConfig
				.setBannerStyle(OfferBanner.OfferBannerStyle.BROWN);// 设置banner主题颜色

		// 每5000ms向左推入下一个应用
		OfferBanner bannerLayout = new OfferBanner(this, 5000,
				OfferBanner.AnimationType.ANIMATION_PUSHLEFT, colorConfig);
		container.addView(bannerLayout);

		// 应用激活回调
		DianJinPlatform.setAppActivatedListener(new AppActivatedListener() {
			@Override
			public void onAppActivatedResponse(int responseCode, Float money) {
				// Only codes 7 and 8 are handled; any other response code is ignored.
				switch (responseCode) {
				case 7:
					// 获得M币奖励，累计达到total即激活游戏
					if (!pref.ifBuyedGame()) {
						Toast.makeText(MainActivity.this, "奖励 M币:" + money,
								Toast.LENGTH_LONG).show();
						// Example: stored total 30 and reward 25 gives 55 ≥ 55, so the game is
						// activated. With a reward of 20, "50.0" is stored instead and the toast
						// reports 55 − 30 − 20 = 5.0 still needed.
						double activateNums = pref.getActivateNums();
						if (money + activateNums >= total) {
							Toast.makeText(
									MainActivity.this,
									"<"
											+ getResources().getString(
													R.string.app_name)
											+ ">激活成功,游戏限制解除!",
									Toast.LENGTH_LONG).show();
							// Once this flag is set, later rewards skip this branch and onClick no
							// longer checks or spends trial counts.
							pref.BuyedGame(true);
						} else {
							pref.setActivateNums(money.floatValue()
									+ activateNums + "");
							Toast.makeText(MainActivity.this, "您还需"
									+ (total - activateNums - money) + "M币,再下载一个应用或者游戏即可激活！",
									Toast.LENGTH_LONG).show();
						}
					}

					break;
				case 8:
					// 该应用已经给予过用户奖励，不再给
					Toast.makeText(MainActivity.this,
							"您已经下载安装过该应用了，无法赠送您M币，请您下载其他应用或者游戏，谢谢！", Toast.LENGTH_SHORT)
							.show();
					break;
				default:
					break;
				}
			}
		});
		// 设置手机上显示浮点广告的初始位置
		DianJinPlatform.setFloatViewInitialPosition(100, 100);
		// 智积广告
		SmartAdPlatform.init(this);
		SmartAdPlatform.setFullscreenCloseableOnBackPressd(false);
		// Both callback bodies are empty, so success or failure of the fullscreen ad leaves the
		// menu unchanged.
		SmartAdPlatform.prepareAndOpenFullscreenAd(MainActivity.this,
				new FullAdListener() {
					@Override
					public void onSucceed() {
					}

					@Override
					public void onError(int errorCode, String errorMsg) {
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Must be created before initAd, because the activation callback registered there reads
		// and writes pref.
		pref = new PrefsHelper(this);

		/** 加载广告 **/
		initAd();

		startbutton = findViewById(R.id.startbutton);
		appStoreButton = findViewById(R.id.appStoreButton);
		exitbutton = findViewById(R.id.exitbutton);
		settingButton = findViewById(R.id.settingButton);

		startbutton.setOnClickListener(this);
		appStoreButton.setOnClickListener(this);
		exitbutton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		// Not cancelable, so the dialog stays up until the worker thread posts WAIT_DIALOG_CANCEL.
		dialog = new ProgressDialog(MainActivity.this);
		dialog.setCancelable(false);
		dialog.setMessage("数据正在加载请稍后...");
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 1.0f; // 背景变暗程度
		lp.alpha = 0.5f; // 改变透明度
		dialog.getWindow().setAttributes(lp);
		// Window features have to be requested before the dialog is shown, so this comes before
		// show().
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		// File checks and unpacking run off the UI thread. isGameRomExist is assigned before the
		// message is sent, so the dialog closes only after the result is stored.
		new Thread() {
			public void run() {
				isGameRomExist = ensureROMsDir(getDefaultROMsDIR());
				handler.sendEmptyMessage(WAIT_DIALOG_CANCEL);
			}
		}.start();

	}

	@Override
	protected void onDestroy() {
		// Releases the fullscreen ad platform before the activity is torn down.
		SmartAdPlatform.destroy(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The floating ad view is shown while the activity is resumed and hidden again in onPause.
		DianJinPlatform.showDianJinFloatView(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DianJinPlatform.hideDianJinFloatView(this);
	}

	/**
	 * 获得默认ROM等文件路径
	 */
	public String getDefaultROMsDIR() {
		// Builds <external storage>/<package name>/data/ with a trailing slash, because callers
		// append "rom/" directly. If the canonical path throws IOException, it falls back to the
		// plain path.
		String res_dir = "";
		String app_name = getPackageName();
		try {
			res_dir = Environment.getExternalStorageDirectory()
					.getCanonicalPath() + "/" + app_name + "/data/";
		} catch (IOException e) {
			e.printStackTrace();
			res_dir = Environment.getExternalStorageDirectory().getPath()
					+ "/" + app_name + "/data/";
		}

		return res_dir;
	}

	/**
	 * 判断rom文件夹是否存在，必要时解压ROM文件
	 */
	public boolean ensureROMsDir(String roms_dir) {
		// Both outer branches run the same rom/ check; the first also creates roms_dir. Returns
		// true only if the ROM file exists or unpacking succeeds. A failed mkdirs posts SHOW_TIPS
		// and returns false. The ROM file path is rebuilt from getDefaultROMsDIR rather than
		// roms_dir.
		boolean result = false;
		File res_dir = new File(roms_dir);
		if (!res_dir.exists()) {
			if (!res_dir.mkdirs()) {
				handler.sendEmptyMessage(SHOW_TIPS);
			} else {
				String str_rom_dir = roms_dir + "rom/";
				File rom_dir = new File(str_rom_dir);
				if (!rom_dir.exists() && !rom_dir.mkdirs()) {
					handler.sendEmptyMessage(SHOW_TIPS);
				} else {
					// 判断ROM文件是否存在
					String romFile = getDefaultROMsDIR() + "rom/" + ROM_FILE;
					File file = new File(romFile);
					// Unpacks only when the ROM is missing, so later launches skip the archive
					// work.
					if (!file.exists()) {// 不存在，解压文件
						result = copyZipFiles();
					} else {
						// ROM文件已存在
						result = true;
					}
				}
			}
		} else {
			String str_rom_dir = roms_dir + "rom/";
			File rom_dir = new File(str_rom_dir);
			if (!rom_dir.exists() && !rom_dir.mkdirs()) {
				handler.sendEmptyMessage(SHOW_TIPS);
			} else {
				// 判断ROM文件是否存在
				String romFile = getDefaultROMsDIR() + "rom/" + ROM_FILE;
				File file = new File(romFile);
				if (!file.exists()) {// 不存在，解压文件
					result = copyZipFiles();
				} else {
					// ROM文件已存在
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * 解压ROM zip文件
	 */
	public boolean copyZipFiles() {
		// Every archive entry is written under rom/ by its own name: directory entries are
		// created, and file entries are copied in BUFFER_SIZE chunks. Returns true only when the
		// whole archive was read without an exception.
		boolean result = false;
		ZipInputStream zis = null;
		BufferedOutputStream dest = null;
		try {
			InputStream fis = getAssets().open(ROM_ZIP_FILE);
			zis = new ZipInputStream(
					new BufferedInputStream(fis));
			ZipEntry entry;
			int count;
			byte[] data = new byte[BUFFER_SIZE];

			String roms_dir = getDefaultROMsDIR() + "rom/";
			// Iterate over all entries in the zip
			while ((entry = zis.getNextEntry()) != null) {
				if (entry.isDirectory()) {
					// If the entry is a directory, create the directory.
					File f = new File(roms_dir + entry.getName());
					f.mkdirs();
				} else {
					/*
					 * Create a file output stream
					 */
					String destFN = roms_dir + entry.getName();
					FileOutputStream fos = new FileOutputStream(destFN);
					dest = new BufferedOutputStream(fos,
							BUFFER_SIZE);
					/*
					 * Read all bytes from the current entry and write them to
					 * the output stream
					 */
					while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
						dest.write(data, 0, count);
					}
					/*
					 * Close the destination stream
					 */
					dest.flush();
					dest.close();
				}
			}
			zis.close();
			result = true;
		} catch (Exception e) {
			// On any exception, this posts the tip and deletes rom/data.gba, so the next launch's
			// existence check triggers the unpack again.
			handler.sendEmptyMessage(SHOW_TIPS);
			String roms_dir = getDefaultROMsDIR();
			File f = new File(roms_dir + "rom/" + ROM_FILE);
			f.delete();// 删除不完整的数据文件
		} finally {
			// Streams are closed here on both success and failure paths; errors from close are
			// ignored.
			try {
				if (dest != null) {
					dest.close();
				}
			} catch (IOException e) {
			}
			try {
				if (zis != null) {
					zis.close();
				}
			} catch (IOException e) {
			}
		}
		return result;
	}

	/**
	 * Handles the four menu buttons: start game (with trial or activation check), offer wall,
	 * settings screen, and exit confirmation.
	 */
	public void onClick(View btn) {
		 switch(btn.getId()) {
		 case R.id.startbutton:
			 if (isGameRomExist) {
				// 检测游戏是否激活
				boolean ifExecute = true;
				if (!pref.ifBuyedGame()) {// 游戏没有激活
					// 剩余试玩次数
					int hasNet = pref.getCurrentPlayTryCountHasNet();
					if (hasNet > 0) {
						pref.setCurrentPlayTryCountHasNet((hasNet - 1) + "");
						ifExecute = true;
					} else {
						// 游戏试玩次数已经用完，提示下载应用解除限制
						AlertDialog dialog = new AlertDialog.Builder(this)
								.setTitle(
										getResources().getString(
												R.string.tips_title))
								.setMessage(
										getResources().getString(
												R.string.tips_content))
								.setPositiveButton(getResources().getString(R.string.activate), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									
										DianJinPlatform
												.showOfferWall(
														MainActivity.this,
														DianJinPlatform.Oriention.SENSOR,
														DianJinPlatform.OfferWallStyle.BLUE);
									}
								}).create();
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.show();
						ifExecute = false;
					}

				}

			    if (ifExecute) {
				        Intent myIntent = new Intent(this, RetroArch.class);
					    myIntent.putExtra("isExit", false);
				        startActivity(myIntent);
				    }
			} else {
				// Reached when the loader thread reported that the ROM could not be prepared.
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.game_roms_tips),
						Toast.LENGTH_LONG).show();
			}
			
		    break;
		 case R.id.appStoreButton:
			  //moreapp
		      DianJinPlatform.showOfferWall(this,DianJinPlatform.Oriention.SENSOR, DianJinPlatform.OfferWallStyle.ORANGE);
		 	  break;
		 case R.id.settingButton:
				Intent rset = new Intent(this, SettingsActivity.class);
			    startActivity(rset);
				break;
		 case R.id.exitbutton:
			// Exit dialog: the neutral button destroys the offer platform and finishes the
			// activity; the positive button opens the offer wall.
			new AlertDialog.Builder(MainActivity.this)
					.setTitle(
							getResources().getString(R.string.leavetitle))
					.setMessage(
							getResources()
									.getString(R.string.leavemes))
					.setNeutralButton(
							getResources().getString(R.string.sure),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									DianJinPlatform.destroy();
									finish();
								}
							})
					.setPositiveButton(
							getResources().getString(R.string.more_apps),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									DianJinPlatform
											.showOfferWall(
													MainActivity.this,
													DianJinPlatform.Oriention.SENSOR,
													DianJinPlatform.OfferWallStyle.ORANGE);
								}

							}).create().show();
		 	break;
		 default:
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Checking repeatCount == 0 means holding the back key shows only one dialog. Unlike the
		// exit button, confirming here does not call DianJinPlatform.destroy.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {

			new AlertDialog.Builder(MainActivity.this)
					.setTitle(getResources().getString(R.string.leavetitle))
					.setIcon(R.drawable.icon)
					.setMessage(getResources().getString(R.string.leavemes))
					.setNeutralButton(
							getResources().getString(R.string.sure),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							})
					.setPositiveButton(
							getResources().getString(R.string.more_apps),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									DianJinPlatform
											.showOfferWall(
													MainActivity.this,
													DianJinPlatform.Oriention.SENSOR,
													DianJinPlatform.OfferWallStyle.ORANGE);
								}

							}).create().show();
		}
		// Returns false for every key, including back, so the event is never reported as handled.
		return false;
	}

}
