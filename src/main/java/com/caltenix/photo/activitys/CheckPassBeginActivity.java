/*
 * Guards entry to MainActivity with a four-digit code stored under "pass_save" in the
 * "share_pre_restore" preferences. Digit taps go NumberClicked → onClickedNum → fillDots, and
 * DeletePass trims the last digit and redraws; all of them share the passInput buffer. fillDots
 * lights one dot per digit. On the fourth digit it compares the buffer with the stored code: a
 * match opens MainActivity and finishes this screen, and a mismatch clears the buffer and all
 * dots.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.caltenix.photo.MainActivity;
import com.caltenix.photo.R;
import com.caltenix.photo.ultils.MethodUltils;

public class CheckPassBeginActivity extends Activity{

    private LinearLayout rltTitle;
    private SharedPreferences sharedPreferences;
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;
    /**
     * Holds the digits typed so far, zero to four characters, and is reset to empty after a wrong
     * code.
     */
    private String passInput = "";

    private MethodUltils methodUltils;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_begin_activity);
        findView();
    }

    /**
     * Must run after setContentView, because the dot views are looked up in the inflated layout;
     * the title bar view is hidden here.
     */
    private void findView() {
        methodUltils = new MethodUltils(this);
        rltTitle = findViewById(R.id.rltTitle);
        sharedPreferences = getSharedPreferences("share_pre_restore",MODE_PRIVATE);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
        rltTitle.setVisibility(View.GONE);
    }



    /**
     * The tapped view must be a TextView, or the cast throws. Its text is appended as the next
     * digit, so a key showing "7" adds "7".
     */
    public void NumberClicked(View v)
    {
        TextView t = (TextView) v;
        String v1 = t.getText().toString();
        onClickedNum(v1);
    }
    public void DeletePass(View v)
    {
        // Deleting on an empty buffer does nothing. Otherwise "123" becomes "12" and fillDots
        // turns the third dot back to empty.
        if(passInput.length() == 0 )return;
        else
        {
            passInput = passInput.substring(0, passInput.length() - 1);
            fillDots(passInput);
        }
    }
    // Fills the dots for the digits entered; on the fourth digit checks the saved code
    private void fillDots(String passString) {
        if (passString.length() == 0) {
            imgPass_01.setImageResource(R.drawable.circle_pass);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else if(passString.length() == 1){
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);

        } else if (passString.length() == 2) {
            // Dot 1 is left untouched here. Length 2 is reached only from length 1, where dot 1 is
            // already lit, or by deleting from length 3, where dots 1 and 2 are lit.
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }
        else if (passString.length() == 3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }
        else
        {
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);

            // Every caller passes passInput, so the buffer and passString are the same here. The
            // comparison ignores case, and an empty default is passed for a missing key.
            if (passInput.equalsIgnoreCase(methodUltils.getString("pass_save","",sharedPreferences))) {
                startActivity(new Intent(CheckPassBeginActivity.this,MainActivity.class));
                finish();
            }
            else{
                Toast.makeText(this,"Wrong. Input again!",Toast.LENGTH_SHORT).show();
                // The buffer and dots are reset directly here, so the next tap starts a fresh
                // four-digit entry.
                passInput = "";
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);

            }

        }

    }
    public void onClickedNum(String num)
    {
        // Four digits is the limit. A tap while the buffer already holds four only shows a
        // resource message and changes nothing.
        if(passInput.length() > 3 )
        {
            Toast.makeText(this,getResources().getString(R.string.Digit_Only_4),Toast.LENGTH_SHORT).show();
        }else
        {
            passInput+= num;
            fillDots(passInput);
        }
    }

}
