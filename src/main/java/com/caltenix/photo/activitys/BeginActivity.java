/*
 * Shows a full-screen start screen with a banner ad. Tapping the start image sends the user either
 * to the four-digit code screen or straight to MainActivity. The choice rests on the "enable_lock"
 * flag in the "share_pre_restore" preferences, the same store that the code screens read and
 * write. An interstitial is prepared at creation and shown right after the next screen is started.
 */
package com.caltenix.photo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.caltenix.photo.MainActivity;
import com.caltenix.photo.R;
import com.caltenix.photo.ads;
import com.caltenix.photo.ultils.MethodUltils;

public class BeginActivity extends Activity {
    private String TAG = "devtag";
    private ProgressBar barLoading;
    private MethodUltils methodUltils;

    AdView adView;
    LinearLayout facebookbanner;
    ads AdmobIntertial;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
              // The no-title feature and fullscreen flags are set before setContentView, because
              // Android rejects requestWindowFeature once content has been set.
              requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_begin_activity);
        adView = findViewById(R.id.adView);
        facebookbanner = findViewById(R.id.banner_container);

        AdmobIntertial = new ads(getApplication());
        // This creates the interstitial and starts its first load, so it has to run before
        // displayInterstitial is called from the click handler below.
        AdmobIntertial.forOnCreate();
        AdmobIntertial.BannerLoader(adView);
        this.methodUltils = new MethodUltils(this);
        sharedPreferences = getSharedPreferences("share_pre_restore",MODE_PRIVATE);
        findViewById(R.id.imgLetStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // A missing flag reads as false, so with no lock ever saved the user goes straight
               // to MainActivity. On the lock path this activity is not finished and stays beneath
               // the code screen.
               if(methodUltils.getBoolean("enable_lock",false, sharedPreferences)){
                   startActivity(new Intent(BeginActivity.this, CheckPassBeginActivity.class));
                   AdmobIntertial.displayInterstitial();
               }else{
                   startActivity(new Intent(BeginActivity.this, MainActivity.class));
                   AdmobIntertial.displayInterstitial();
                   finish();
               }
             }
        });
    }
}
