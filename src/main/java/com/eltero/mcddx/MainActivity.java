/*
 * Hosts the native cocos2dcpp game view and connects the game's requests to Android dialogs,
 * screenshot handling and payments. Native code calls the static methods exitGame, noticeAlbum and
 * buyCoin, which post message codes 0, 1 and 2 to the static handler; the handler then shows the
 * exit dialog, shows a screenshot toast and runs a media scan, or opens the coin-pack picker on
 * the thread that created it. The picker stores the chosen row in select and maps it to a pay
 * code. The payment callback maps the returned code back to a coin count for native
 * buyCoinSuccess, or calls buyCoinFaild. Every static entry point needs onCreate to have run
 * first, because handler is only assigned there.
 */
package com.eltero.mcddx;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fdgame.tall_sdk.activitylifecycle.ActivityLifeCycleSdk;
import com.fdgame.tall_sdk.activitylifecycle.SdkInitCallBack;
import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")
public class MainActivity extends Cocos2dxActivity {
	
	private static final String TAG = "MainActivity";
    /**
     * Static so the path written by getScreenshotPath can be read later by the handler's case 1,
     * which runs on another call path.
     */
    private static String screenShotPath;  //截图路径
    private static byte[] info;
    private static Context context;
    private static Handler handler;
    
    private ActivityLifeCycleSdk mActivityLifeCycleSdk;
    private AlertDialog.Builder exitBuilder;
	private AlertDialog.Builder coinBuilder;
	private SdkPay mSdkPay;
	
	static final String Paycode_buy10Coin = "1";
	static final String Paycode_buy1000Coin = "2";
	static final String Paycode_buy4000Coin = "3";
	static final String Paycode_buy6000Coin = "4";
	static final String Paycode_buy8000Coin = "5";
	static final String Paycode_buy10000Coin = "6";
	static final String Paycode_buy15000Coin = "7";
    
    private ProgressDialog mProgressDialog;
    
    /**
     * Index of the checked coin-pack row, shared between the single-choice listener and the buy
     * button; rows 0 to 6 map to pay codes "1" to "7".
     */
    static int select = 0;
	public static boolean coin10 = false;

    static {
        // Loaded when the class is first used, so the native methods buyCoinFaild and
        // buyCoinSuccess can bind before any payment callback calls them.
        System.loadLibrary("cocos2dcpp");
    }

    @SuppressLint("NewApi")
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityLifeCycleSdk = new ActivityLifeCycleSdk();
        mSdkPay  = new SdkPay();
		
		exitBuilder = new AlertDialog.Builder(this);
		exitBuilder.setTitle("是否确定退出游戏？");
		exitBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
			}
		});
		exitBuilder.setNegativeButton("取消" ,null);
		
		coinBuilder = new AlertDialog.Builder(this);
		coinBuilder.setTitle("请您选择购买的金币套餐");
		// Row order must match the select-to-pay-code chain in the buy button; for example, row 2
		// gives pay code "3", which is 4000 coins.
		final String[] coinSet = new String[]{"￥0.01元10个金币", "￥1.00元1000个金币","￥4.00元4000个金币","￥6.00元6000个金币",
				"￥8.00元8000个金币", "￥10.00元10000个金币", "￥15.00元15000个金币"};
		coinBuilder.setSingleChoiceItems(coinSet, 0, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				select = which;
			}
		});
		
		coinBuilder.setPositiveButton("购  买", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An index outside 0 to 6 leaves payCode as the empty string, and it is passed to
				// toPay unchanged.
				String payCode = "";
				if(select == 0){
					payCode = Paycode_buy10Coin;
				} else if(select == 1) {
					payCode = Paycode_buy1000Coin;
				}else if(select == 2) {
					payCode = Paycode_buy4000Coin;
				}else if(select == 3) {
					payCode = Paycode_buy6000Coin;
				}else if(select == 4) {
					payCode = Paycode_buy8000Coin;
				}else if(select == 5) {
					payCode = Paycode_buy10000Coin;
				}else if(select == 6) {
					payCode = Paycode_buy15000Coin;
				}
				mSdkPay.toPay(MainActivity.this, new PayCallBack() {
					@Override
					public void paySuccess(String payId) {
						// Maps the returned pay code back to a coin count, so "5" credits 8000; a
						// code that is not listed calls neither native method.
						if(payId.equals(Paycode_buy10Coin)) {
							buyCoinSuccess(10);
						} else if(payId.equals(Paycode_buy1000Coin)) {
							buyCoinSuccess(1000);
						}else if(payId.equals(Paycode_buy4000Coin)) {
							buyCoinSuccess(4000);
						}else if(payId.equals(Paycode_buy6000Coin)) {
							buyCoinSuccess(6000);
						}else if(payId.equals(Paycode_buy8000Coin)) {
							buyCoinSuccess(8000);
						}else if(payId.equals(Paycode_buy10000Coin)) {
							buyCoinSuccess(10000);
						}else if(payId.equals(Paycode_buy15000Coin)) {
							buyCoinSuccess(15000);
						}
						
					}

					@Override
					public void payFail(String payId) {
						//充值失败
						buyCoinFaild();
					}
				}, payCode);
			}
		});
		
		coinBuilder.setNegativeButton("取  消", null);
        
        // Created with no Looper argument in onCreate, so it is bound to the UI thread and shows
        // dialogs there, whatever thread calls the static methods.
        handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					exitBuilder.show();
					break;
				case 1:
				{
					// Reads the path from the last getScreenshotPath call; if noticeAlbum runs
					// before any such call, screenShotPath is null and toString throws.
					Toast.makeText(MainActivity.this, "截图已保存到" + screenShotPath.toString(), Toast.LENGTH_LONG).show();
					
					// Asks the media scanner to index the new file so it shows up in the device's
					// image gallery.
					MediaScannerConnection.scanFile(MainActivity.getContext(),
							new String[] { screenShotPath }, new String[] { "image/jpg" }, null);
				}
					break;
				case 2:
				{
					// The dialog always reopens with row 0 preselected, so select is reset to keep
					// it matching the visible choice.
					select = 0;
					coinBuilder.show();
				}
					break;
					
				default:
					break;
				}
			}
        	
        };
        
        mActivityLifeCycleSdk.activityLifeCycle_onCreate(this, new SdkInitCallBack() {
			
			@Override
			public void initSuccess() {
				
			}
			
			@Override
			public void initFail() {
				
			}
		});
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		mActivityLifeCycleSdk.activityLifeCycle_onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mActivityLifeCycleSdk.activityLifeCycle_onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mActivityLifeCycleSdk.activityLifeCycle_onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mActivityLifeCycleSdk.activityLifeCycle_onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivityLifeCycleSdk.activityLifeCycle_onDestp();
	}

	//获取截图路径
    public static String getScreenshotPath() {
    	Date date = new Date();
    	// Second-level timestamp, so two calls within the same second produce the same file name
    	// and the second file overwrites the first.
    	DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String sDate = df.format(date);
        // Builds something like Pictures/mcddx_ plus a 14-digit stamp plus .jpg, and stores it for
        // the later noticeAlbum toast and scan.
        screenShotPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/mcddx_" + sDate + ".jpg";
        return screenShotPath;
    }

    public static void noticeAlbum() {
    	Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessage(msg);
    }
    
    public static void exitGame() {
    	Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessage(msg);
    }
    
    public static void buyCoin(boolean bCoin10) {
    	Log.d(TAG, "buyCoin");
    	// Stored only; the coin picker that follows still offers all seven packs.
    	coin10 = bCoin10;
    	Message msg = Message.obtain();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Implemented in the cocos2dcpp library; called from the payment callback after toPay
     * finishes.
     */
    public static native void buyCoinFaild();
    public static native void buyCoinSuccess(int nCoin);

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
}
