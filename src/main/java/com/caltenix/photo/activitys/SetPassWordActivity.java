/*
 * Collects a four-digit passcode from an on-screen keypad and shows how many digits are in through
 * four dot images. Each key press goes through NumberClicked to onClickedNum, which adds the digit
 * to passInput and calls fillDots. DeletePass removes the last digit and redraws the dots. When
 * fillDots sees the fourth digit, it passes passInput to CheckPassToSaveActivity as the "sendPass"
 * extra and finishes this screen.
 */
package com.caltenix.photo.activitys;

import android.annotation.SuppressLint;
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
import com.caltenix.photo.ultils.UtilsThemes;

public class SetPassWordActivity extends Activity implements View.OnClickListener {
    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;
    /**
     * Holds the digits typed so far, from zero to four characters; fillDots uses its length to
     * choose which dots are filled.
     */
    private String passInput = "";
    private ImageView imgPass_01, imgPass_02, imgPass_03, imgPass_04;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_set_password);

        findView();
    }

    private void findView() {
        findViewById(R.id.imgBack).setOnClickListener(this);

        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack: {
                onBackPressed();
                finish();
                break;
            }
        }
    }

    /**
     * The tapped view must be a TextView, because its label text is taken as the digit; any other
     * view type makes the cast throw ClassCastException.
     */
    public void NumberClicked(View view) {
        TextView key = (TextView) view;
        String numberKey = key.getText().toString();

        onClickedNum(numberKey);
    }

    public void DeletePass(View view) {
        // An empty entry is left alone, so repeated deletes can never cut below zero characters.
        if (passInput.length() != 0) {
            passInput = passInput.substring(0, passInput.length() - 1);
            fillDots(passInput);
        }

    }

    @SuppressLint("ResourceAsColor")
    private void fillDots(String string) {
        if (string.length() == 0) {
            imgPass_01.setImageResource(R.drawable.circle_pass);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (string.length() == 1) {
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (string.length() == 2) {
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (string.length() == 3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);

        } else {
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);

            Intent intent = new Intent(this, CheckPassToSaveActivity.class);
            intent.putExtra("sendPass", passInput);
            startActivity(intent);
            finish();

        }

    }


    public void onClickedNum(String sender) {
        // Rejects a fifth digit with a toast, so passInput never grows past four characters.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput = passInput + sender;
            fillDots(passInput);

        }


    }


    }
