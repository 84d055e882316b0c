/*
 * Confirms a new four-digit code by having the user type it again, then turns the lock on. The new
 * code arrives in the "sendPass" intent extra. Digit taps go NumberClicked → onClickedNum →
 * fillDots over the shared passInput buffer, and DeletePass trims it. On the fourth digit, a match
 * sets "enable_lock" to true and stores the code under "pass_save" in the "share_pre_restore"
 * preferences, the values BeginActivity and the other code screens read. A mismatch clears the
 * buffer and dots.
 */
package com.caltenix.photo.activitys;

import android.app.Activity;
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

public class CheckPassToSaveActivity extends Activity implements View.OnClickListener {
    private MethodUltils methodUltils;

    private String passInput = "", passIntent;
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;
    private SharedPreferences sharedPreferences;
    private boolean ChangesPass;
    private UtilsThemes utilsThemes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        // The theme is applied first, then the window feature and fullscreen flags, all before
        // setContentView, since requestWindowFeature must precede setting content.
        utilsThemes.onActivityCreateSetTheme(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_tosave);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);
        // If the extra is absent, passIntent is null and equalsIgnoreCase(null) returns false, so
        // no entry can match.
        passIntent = getIntent().getStringExtra("sendPass");
        findViewById(R.id.imgBack).setOnClickListener(this);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view given this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                finish();
                break;
        }
    }

    public void NumberClicked(View v) {
        // The tapped view must be a TextView, or the cast throws. Its text is appended as the next
        // digit.
        TextView t = (TextView) v;
        String v1 = t.getText().toString();
        onClickedNum(v1);
    }

    public void DeletePass(View v) {
        // Deleting on an empty buffer does nothing. Otherwise "12" becomes "1" and one dot stays
        // lit.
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
            // Dot 1 is not redrawn, because it is already lit whether length 2 came from length 1
            // or from deleting at length 3.
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passString.length() == 3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else {
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);


            // The confirmation must match the code passed in before the lock is enabled
            if (passInput.equalsIgnoreCase(passIntent)) {
                // Both values are written before finishing. For example, if "4821" was passed in
                // and typed again, enable_lock becomes true and pass_save becomes "4821".
                methodUltils.saveBoolean("enable_lock",true,sharedPreferences);
                methodUltils.saveString("pass_save",passInput,sharedPreferences);
                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "Wrong! Input again!", Toast.LENGTH_SHORT).show();
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
                // The dots are reset and the buffer emptied, so the user retypes all four digits
                // of the confirmation.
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
