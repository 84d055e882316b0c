/*
 * Checks the current four-digit code before opening SetPassWordActivity, where a new code is
 * chosen. The stored code is read once from "pass_save" in the "share_pre_restore" preferences
 * during view setup. The theme is applied from the same preferences before the layout is inflated.
 * Digit taps go NumberClicked → onClickedNum → fillDots over the shared passInput buffer, and
 * DeletePass trims it. The fourth digit triggers the check: a match opens the next screen and
 * finishes this one, and a mismatch clears the buffer and dots.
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
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.caltenix.photo.R;
import com.caltenix.photo.ultils.MethodUltils;
import com.caltenix.photo.ultils.UtilsThemes;

public class CheckPassToChangePassActivity extends Activity implements View.OnClickListener {
    private MethodUltils methodUltils;

    /**
     * passInput holds zero to four typed digits. passIntent is the stored code captured at setup,
     * so a change to the preference while this screen is open is not seen.
     */
    private String passInput = "", passIntent;
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;
    private SharedPreferences sharedPreferences;
    private boolean ChangesPass;
    private UtilsThemes utilsThemes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        // Runs before setContentView, so whatever it applies to the activity is in place before
        // the layout is inflated.
        utilsThemes.onActivityCreateSetTheme(this);
        setContentView(R.layout.layout_check_pass_tosave);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);
        // The stored code is read once here, with an empty default for a missing key.
        passIntent = methodUltils.getString("pass_save","",sharedPreferences);
        findViewById(R.id.imgBack).setOnClickListener(this);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener in findView, so it is the
        // only id the switch handles.
        switch (v.getId()){
            case R.id.imgBack:
             onBackPressed();
                finish();
                break;
        }
    }

    public void NumberClicked(View v) {
        // The tapped view must be a TextView, or the cast throws. Its text becomes the next digit.
        TextView t = (TextView) v;
        String v1 = t.getText().toString();
        onClickedNum(v1);
    }

    public void DeletePass(View v) {
        // Deleting on an empty buffer does nothing. Otherwise "12" becomes "1" and fillDots shows
        // one lit dot.
        if (passInput.length() == 0) return;
        else {
            passInput = passInput.substring(0, passInput.length() - 1);
            fillDots(passInput);
        }
    }

    private void fillDots(String passString) {
        if (passString.length() == 0) {
            imgPass_01.setImageResource(R.drawable.circle_pass);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passString.length() == 1) {
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);

        } else if (passString.length() == 2) {
            // Dot 1 stays as it is, because length 2 is reached only from length 1 or by deleting
            // from length 3, and dot 1 is lit in both.
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passString.length() == 3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else {
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);


            // This compares against the value captured at setup, ignoring case. A match replaces
            // this screen with SetPassWordActivity.
            if (passInput.equalsIgnoreCase(passIntent)) {
                startActivity(new Intent(CheckPassToChangePassActivity.this, SetPassWordActivity.class));
                finish();
            } else {
                Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
                // The buffer is cleared after the dots, so the next digit starts a new four-digit
                // attempt.
                passInput = "";

            }


        }
    }

    public void onClickedNum(String num) {
        // Four digits is the limit. A tap while the buffer already holds four only shows a
        // resource message.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput += num;
            fillDots(passInput);
        }
    }
}
