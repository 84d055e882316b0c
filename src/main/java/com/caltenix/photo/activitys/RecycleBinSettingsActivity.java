/*
 * Shows the recycle bin settings screen under the app's saved theme, full screen and without a
 * title bar. Its only action is the back arrow, which closes the screen.
 */
package com.caltenix.photo.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.caltenix.photo.R;
import com.caltenix.photo.ultils.UtilsThemes;

/**
 * Recycle bin settings, opened from the "want to save" row of SettingsActivity.
 */
public class RecycleBinSettingsActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read from the same share_pre_restore preferences the lock screens use. It
        // has to be applied before setContentView so that the inflated views pick it up.
        SharedPreferences sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        new UtilsThemes(this, sharedPreferences).onActivityCreateSetTheme(this);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_recycle_bin_settings);
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
        }
    }
}
