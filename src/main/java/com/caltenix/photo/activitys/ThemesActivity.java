/*
 * Shows the available theme colours in a grid and applies the one the user taps. The saved
 * "theme_selected" value is read first so the adapter can mark the current choice. A tap moves
 * that mark, shows a custom toast, stores the tapped position and asks UtilsThemes to switch to
 * it. The theme is also applied in onCreate before the layout is set, so this screen itself is
 * drawn in the saved theme.
 */
package com.caltenix.photo.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.caltenix.photo.R;
import com.caltenix.photo.adapters.ThemesAdapter;
import com.caltenix.photo.models.ThemeModel;
import com.caltenix.photo.ultils.MethodUltils;
import com.caltenix.photo.ultils.UtilsThemes;

import java.util.ArrayList;

public class ThemesActivity extends Activity implements View.OnClickListener {

    private UtilsThemes utilsThemes;
    private SharedPreferences sharedPreferences;
    private GridView grvThemes;
    private ArrayList<ThemeModel> listThemes;
    private ThemesAdapter themesAdapter;
    private MethodUltils methodUltils;
    private int theme_selected;
    private Toast toastSelect;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_themes_activity);

        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(this);
        // Falls back to UtilsThemes.THEME_7e85fb when nothing has been saved, so the adapter
        // always starts with a selection.
        theme_selected = methodUltils.getInt("theme_selected", UtilsThemes.THEME_7e85fb, sharedPreferences);
        grvThemes = findViewById(R.id.grvThemes);
        findViewById(R.id.imgBack).setOnClickListener(this);
        listThemes = methodUltils.listThemeColor(this);
        themesAdapter = new ThemesAdapter(listThemes, this, theme_selected);
        grvThemes.setAdapter(themesAdapter);

        // The toast view is inflated once here and the same Toast is shown on every tap, instead
        // of building a new one for each selection.
        @SuppressLint("InflateParams") View layout = getLayoutInflater().inflate(R.layout.layout_toast, findViewById(R.id.toast_layout_root));
        toastSelect = new Toast(getApplicationContext());
        // Anchors the toast to the bottom of the screen, raised by 40 pixels.
        toastSelect.setGravity(Gravity.BOTTOM, 0, 40);
        toastSelect.setDuration(Toast.LENGTH_LONG);
        toastSelect.setView(layout);

        grvThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                themesAdapter.changesData(i);
                toastSelect.show();
                // The grid position i is stored and then passed to changeToTheme, so the order of
                // listThemes decides which theme value each cell stands for.
                methodUltils.saveInt("theme_selected", i, sharedPreferences);
                utilsThemes.changeToTheme(ThemesActivity.this, i);
            }
        });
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
}
