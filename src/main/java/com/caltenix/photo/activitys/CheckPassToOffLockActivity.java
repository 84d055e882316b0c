/*
 * Turns off the app lock once the user re-enters the current four-digit code. Digit taps go
 * NumberClicked → onClickedNum → fillDots over the shared passInput buffer, and DeletePass trims
 * it. On the fourth digit, a match clears the "enable_lock" flag and the stored "pass_save" code
 * in the "share_pre_restore" preferences and closes the screen. These are the values BeginActivity
 * and the other code screens read. A mismatch clears the buffer and dots for another try.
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

public class CheckPassToOffLockActivity extends Activity{
    private MethodUltils methodUltils;
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;
    private String passInput = "";
    private SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_to_offlock);
        findView();
    }

    /**
     * Must run after setContentView, because the dot views come from the inflated layout.
     */
    private void findView() {
        methodUltils = new MethodUltils(this);
        sharedPreferences = getSharedPreferences("share_pre_restore",MODE_PRIVATE);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);

    }
    public void NumberClicked(View v)
    {
        // The tapped view must be a TextView, or the cast throws. Its text is appended as the next
        // digit.
        TextView t = (TextView) v;
        String v1 = t.getText().toString();
        onClickedNum(v1);
    }
    public void DeletePass(View v)
    {
        // Deleting on an empty buffer does nothing. Otherwise "1234" cannot occur here, but "123"
        // becomes "12" and fillDots redraws two lit dots.
        if(passInput.length() == 0 )return;
        else
        {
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
        }else if(passString.length() == 1){
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);

        } else if (passString.length() == 2) {
            // Dot 1 is not redrawn, because it is already lit whether length 2 was reached from 1
            // or by deleting from 3.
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

            // The stored code is read fresh on each fourth digit, with an empty default and case
            // ignored in the comparison.
            if (passInput.equalsIgnoreCase(methodUltils.getString("pass_save","",sharedPreferences))) {
                // With the flag false, BeginActivity goes straight to MainActivity on its next
                // start. The stored code is also overwritten with an empty string.
                methodUltils.saveBoolean("enable_lock",false,sharedPreferences);
                methodUltils.saveString("pass_save","",sharedPreferences);
                Toast.makeText(this,"Disable lock",Toast.LENGTH_SHORT).show();
                finish();
            }
            else{
                Toast.makeText(this,"Wrong. Input again!",Toast.LENGTH_SHORT).show();
                // A failed attempt empties the buffer and all four dots so entry restarts from the
                // first digit.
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
        // Four digits is the limit. A tap while the buffer holds four only shows a resource
        // message.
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
