/*
 * Shows whether the lock screen is on and sends the user to the matching passcode screen. The
 * "enable_lock" flag in the "share_pre_restore" preferences sets both the On/Off text and the
 * switch image. Both are refreshed in onResume, so the switch shows any change made on the screens
 * it opens. Tapping the switch or the lock-screen row opens CheckPassToOffLockActivity when the
 * lock is enabled and SetPassWordActivity when it is not. The recycle-bin row opens its own
 * settings screen.
 */
package com.caltenix.photo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caltenix.photo.R;
import com.caltenix.photo.ultils.MethodUltils;
import com.caltenix.photo.ultils.UtilsThemes;

public class SettingsActivity extends  Activity implements View.OnClickListener{
    private UtilsThemes utilsThemes;
    private SharedPreferences sharedPreferences;
    private TextView tvStatusLockScreen,tvSetAutoClean;
    private ImageView imgStatusLock;
    /**
     * Created in findView during onCreate, which runs before onResume, so onResume can use it
     * without a null check.
     */
    private MethodUltils methodUltils;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_settings_activity);

        findView();
    }

    /**
     * The flag is read here and not in onCreate because coming back from a passcode screen resumes
     * this activity without creating it again. A missing key counts as off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(methodUltils.getBoolean("enable_lock",false,sharedPreferences)){
            tvStatusLockScreen.setText("On");
            imgStatusLock.setImageResource(R.drawable.switch_on);
        }else {
            tvStatusLockScreen.setText("Off");
            imgStatusLock.setImageResource(R.drawable.switch_off);
        }
    }

    private void findView(){
        methodUltils = new MethodUltils(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.lnlWantToSave).setOnClickListener(this);
        findViewById(R.id.lnlLockScreen).setOnClickListener(this);
        findViewById(R.id.lnlAutoClean).setOnClickListener(this);
        tvStatusLockScreen = findViewById(R.id.tvStatusLockScreen);
        tvSetAutoClean = findViewById(R.id.tvSetAutoClean);

        imgStatusLock = findViewById(R.id.imgStatusLock);
        imgStatusLock.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:{
                onBackPressed();
                finish();
                break;
            }
            // The switch image and the lock-screen row share the same rule: an enabled lock first
            // goes through CheckPassToOffLockActivity, and a disabled one goes to passcode setup.
            case R.id.imgStatusLock:{
                if(methodUltils.getBoolean("enable_lock",false,sharedPreferences)){
                    startActivity(new Intent(this,CheckPassToOffLockActivity.class));

                }else {
                    startActivity(new Intent(this,SetPassWordActivity.class));

                }
                break;
            }
            // Opens the recycle-bin options; this row does not depend on the lock state.
            case R.id.lnlWantToSave:{
                startActivity(new Intent(this,RecycleBinSettingsActivity.class));
                break;
            }
            case R.id.lnlLockScreen:{
                if(methodUltils.getBoolean("enable_lock",false,sharedPreferences)){
                    startActivity(new Intent(this,CheckPassToOffLockActivity.class));

                }else {
                    startActivity(new Intent(this,SetPassWordActivity.class));

                }
                break;
            }
        }
    }
}
