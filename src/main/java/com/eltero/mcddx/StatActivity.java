/*
 * Shows a full-screen splash image taken from the game_splash.jpg asset and waits three seconds.
 * It then starts the SDK login and opens MainActivity when login ends, whether it succeeded or
 * failed.
 */
package com.eltero.mcddx;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fdgame.tall_sdk.login.LoginCallBack;
import com.fdgame.tall_sdk.login.SdkLogin;

import java.io.IOException;
import java.io.InputStream;

public class StatActivity extends Activity {

	private SdkLogin mSdkLogin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSdkLogin = new SdkLogin();
		LinearLayout layout=new LinearLayout(this);  
        LinearLayout.LayoutParams paramsLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);  
        layout.setLayoutParams(paramsLayout);  
        AssetManager am=getResources().getAssets();  
        try {  
        	// If the asset cannot be opened, the stack trace is printed and the layout stays with
        	// no background; the delayed login still runs.
        	InputStream is=am.open("game_splash.jpg");
        	layout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeStream(is)));  
        	is.close(); 
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(layout);  

        // The Handler is bound to the main looper, so login starts on the UI thread 3000 ms after
        // onCreate.
        new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mSdkLogin.toLogin(StatActivity.this, new LoginCallBack() {

					@Override
					public void loginFail() {
						
						gotoGame();
					}

					@Override
					public void loginSuccess() {
						
						gotoGame();
					}
				});
			}
		}, 3000);
	}
	
	public void gotoGame() {
		Intent intent = new Intent(StatActivity.this,
				MainActivity.class);
		StatActivity.this.startActivity(intent);

		// Finishing removes the splash from the back stack, so pressing Back in the game does not
		// return to it.
		StatActivity.this.finish();
	}

}
