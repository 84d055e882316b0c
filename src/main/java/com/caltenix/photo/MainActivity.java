/*
 * Finds image files on storage, shows them grouped by folder, and lets the user select, delete or
 * restore them, alongside a navigation drawer, ads and an in-app purchase. A scan runs in the
 * getFileNews task: it takes root paths from getFiles.loadfiles, walks each with findImages into
 * the shared arrFile field, and hands the finished groups to arrGroupImagesRecovery and the folder
 * grid. Tapping a folder stores its index in poGroup and opens its images; selection taps keep
 * numberSelect, which shows or hides the delete/restore panel. Delete, restore, selection and the
 * back button all work on the group at poGroup.
 */
package com.caltenix.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.caltenix.photo.activitys.CheckPassToChangePassActivity;
import com.caltenix.photo.activitys.SetPassWordActivity;
import com.caltenix.photo.activitys.SettingsActivity;
import com.caltenix.photo.activitys.ThemesActivity;
import com.caltenix.photo.activitys.getFiles;
import com.caltenix.photo.adapters.GroupImagesAdapter;
import com.caltenix.photo.adapters.ImageRecoveryAdapter;
import com.caltenix.photo.callbacks.ImageRecoverClicked;
import com.caltenix.photo.models.GroupImageModel;
import com.caltenix.photo.models.ImageRecoveryModel;
import com.caltenix.photo.ultils.MethodUltils;
import com.caltenix.photo.ultils.SanFranciscoDisplayTextView;
import com.caltenix.photo.ultils.UtilsThemes;
import com.caltenix.photo.ultils.ViewShader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, BillingProcessor.IBillingHandler {
    private DrawerLayout drawer_layout;
    private GridView grvGroupImageRecovery, grvImageRecovery;
    private RelativeLayout rltImageRecovery, rltScanRequest, rltGridView;
    private LinearLayout lnlDeleteRestore;
    private PublisherAdView mPublisherAdView, mPublisherAdNavigation, mPublisherAdViewShowImage;
    private TextView tvNumberFiles;
    private GroupImagesAdapter groupImagesAdapter;
    /**
     * Static, so the image grid's adapter outlives this activity instance; onItemClick replaces it
     * each time a folder is opened.
     */
    static ImageRecoveryAdapter imageRecoveryAdapter;
    private ImageView imgDrawer;
    private SanFranciscoDisplayTextView tvScanner;
    private MethodUltils methodUltils;
    /**
     * Groups from the last finished scan. Being static, the list survives a recreated activity,
     * which findViewId relies on when it is started with the ChangeTheme extra.
     */
    static ArrayList<GroupImageModel> arrGroupImagesRecovery;
    private RelativeLayout rltFlash, rltRecoveryMain;
    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;
    private ViewShader viewShader;
    private SanFranciscoDisplayTextView tvNameApp;
    private PublisherInterstitialAd mPublisherInterstitialAd;
    LottieAnimationView animation;
    /**
     * loadDone turns true once a scan finishes and false when lnlScanNow starts one; requestScan
     * marks that the scan came from tvScanner, so onPostExecute may hide the scan overlay.
     */
    private boolean loadDone, requestScan;
    /**
     * numberSelect counts the selected images in the open group; poGroup is that group's index in
     * arrGroupImagesRecovery.
     */
    private int numberSelect, poGroup;
    AdView adView;
    ads AdmobIntertial;
    LinearLayout inapp;
    BillingProcessor bp;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees each result first; only results it does not handle reach the
        // framework.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // A purchase hides the purchase button and stores false under "value" in the "HayYaNahe"
        // preferences; commit writes synchronously before the method returns.
        inapp.setVisibility(View.INVISIBLE);
        SharedPreferences.Editor editor = getSharedPreferences("HayYaNahe", MODE_PRIVATE).edit();
        editor.putBoolean("value", false);
        editor.commit();
    }

    /**
     * No action is taken when purchase history is restored.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Billing errors are not reported to the user here.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }
    /**
     * Background scan. onPreExecute resets the UI, doInBackground counts and then walks the roots,
     * onProgressUpdate moves the progress view, and onPostExecute publishes the groups.
     * doInBackground writes the activity fields listFile, numberFile, nameFile and arrFile, which
     * onProgressUpdate reads on the UI thread.
     */
    private class getFileNews extends AsyncTask<Void, Integer, Void> {
        private ArrayList<GroupImageModel> arrScanGroups;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each scan fills a fresh list, which replaces the previous scan's groups only in
            // onPostExecute, so the UI never reads a list that is still being filled.
            arrScanGroups = new ArrayList<>();
            // tvScanner is disabled for the length of the scan and enabled again at the end of
            // onPostExecute.
            viewShader.setProgress(0);
            tvNumberFiles.setText("..........");
            tvScanner.setText("SCANNING...");
            tvScanner.setEnabled(false);
            tvScanner.setTextColor(Color.parseColor("#003471"));

        }

        @Override
        protected Void doInBackground(Void... params) {
            // numberFile is the divisor for progress, counted afresh for each scan. An empty or
            // unlistable root adds one; a listable root adds its entry count. With any root
            // present it is at least 1, so onProgressUpdate never divides by zero.
            listFile = getFiles.loadfiles(MainActivity.this);
            numberFile = 0;
            for (int i = 0; i < listFile.size(); i++) {
                File file[] = new File(listFile.get(i)).listFiles();
                if (file == null || file.length == 0) {
                    ++numberFile;
                } else {
                    numberFile += file.length;
                }
            }
            // Second pass: an empty or unlistable root is searched as one group, while each entry
            // of a listable root becomes its own group. A top-level file yields no group, since
            // findImages finds nothing to list, but it still reports progress.
            for (int i = 0; i < listFile.size(); i++) {
                File file[] = new File(listFile.get(i)).listFiles();
                if (file == null || file.length == 0) {
                    // findImages appends to this field, and the group keeps the list it is given,
                    // so a new list is needed before each search.
                    arrFile = new ArrayList<>();
                    nameFile = listFile.get(i);
                    findImages(listFile.get(i), false);
                    if (arrFile == null || arrFile.size() == 0) {

                    } else {
                        // Only non-empty results become groups, and every group gets the same
                        // name, "thunt".
                        arrScanGroups.add(new GroupImageModel("thunt", arrFile));
                    }
                    // The reported value is the index within the current root, not a running
                    // total: with numberFile 50, entry j=25 gives 25 * 100 / 50 = 50 percent.
                    publishProgress(1);
                } else {
                    for (int j = 0; j < file.length; j++) {
                        arrFile = new ArrayList<>();
                        nameFile = file[j].getAbsolutePath();
                        findImages(file[j].getAbsolutePath(), false);
                        if (arrFile == null || arrFile.size() == 0) {

                        } else {
                            arrScanGroups.add(new GroupImageModel("thunt", arrFile));
                        }
                        publishProgress(j);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Integer division truncates, e.g. 3 * 100 / 8 = 37.
            viewShader.setProgress(values[0] * 100 / numberFile);
            tvNumberFiles.setText(nameFile);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The finished list replaces the old groups and gets a new adapter in one step on the
            // UI thread.
            arrGroupImagesRecovery = arrScanGroups;
            groupImagesAdapter = new GroupImagesAdapter(arrGroupImagesRecovery, MainActivity.this);
            grvGroupImageRecovery.setAdapter(groupImagesAdapter);
            grvGroupImageRecovery.setVisibility(View.VISIBLE);
            loadDone = true;
            if (requestScan)
                rltScanRequest.setVisibility(View.GONE);
            drawer_layout.setVisibility(View.VISIBLE);
            // The first finished scan shows the note, which clears "first"; later scans ask for a
            // rating until "rate_recovery" is set.
            boolean isShowNote = sharedPreferences.getBoolean("first", true);
            if (isShowNote)
                showNote();
            else {
                if (!sharedPreferences.getBoolean("rate_recovery", false))
                    createDialogRate(false);
            }
            tvScanner.setEnabled(true);
        }
    }

    /**
     * Removes image po from the open group and refreshes the image grid; a group left empty is
     * dropped from the list. The folder grid shows this when imgDrawer returns to it, because that
     * path calls dataChange.
     */
    public void deleteImage(int po) {
        arrGroupImagesRecovery.get(poGroup).getArrImages().remove(po);
        imageRecoveryAdapter.dataChange(arrGroupImagesRecovery.get(poGroup).getArrImages());
        if (arrGroupImagesRecovery.get(poGroup).getArrImages().size() == 0) {
            arrGroupImagesRecovery.remove(poGroup);
        }
    }

    /**
     * Toggles the tapped image in the open group and adjusts numberSelect. The panel slides in
     * only when the count goes from 0 to 1 and slides out when it returns to 0; other counts leave
     * it as it is.
     */
    ImageRecoverClicked imageRecoverClicked = new ImageRecoverClicked() {
        @Override
        public void item_image_clicked_listenner(String name, int po) {
            if (arrGroupImagesRecovery.get(poGroup).getArrImages().get(po).isSelect()) {
                arrGroupImagesRecovery.get(poGroup).getArrImages().get(po).setSelect(false);
                --numberSelect;
            } else {
                arrGroupImagesRecovery.get(poGroup).getArrImages().get(po).setSelect(true);
                ++numberSelect;
            }
            imageRecoveryAdapter.showImageSelect(arrGroupImagesRecovery.get(poGroup).getArrImages());
            if (numberSelect == 1) {
                lnlDeleteRestore.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(400).playOn(lnlDeleteRestore);
            } else {
                if (numberSelect == 0)
                    setLnlDeleteRestored();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdmobIntertial = new ads(getApplication());
        AdmobIntertial.forOnCreate();
        adView = findViewById(R.id.adView);
        // This activity is the billing handler; initialize starts the connection, and purchase
        // results arrive through onActivityResult.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
        bp.initialize();

        AdmobIntertial = new ads(getApplication());
        AdmobIntertial.forOnCreate();
        // These preferences also hold "first", "rate_recovery" and "enable_lock".
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        // The theme is applied before setContentView so the layout inflates with it.
        utilsThemes.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_main);
        animation = findViewById(R.id.animation_view);
        // The scan animation is only prepared here; it plays when tvScanner is tapped before any
        // scan has finished.
        animation.setAnimation(R.raw.scan);
        rltFlash = findViewById(R.id.rltFlash);
        rltRecoveryMain = findViewById(R.id.rltRecoveryMain);
        // The splash view rltFlash stays up for 2000 ms, then gives way to the main view.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        rltRecoveryMain.setVisibility(View.VISIBLE);
                        rltFlash.setVisibility(View.GONE);
                    }
                }, 2000);
        // Only permissions are asked for here; no scan starts until the user taps tvScanner or
        // lnlScanNow.
        requestPermission();
        findViewId();
        inapp = findViewById(R.id.inapp);
        inapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bp.purchase(MainActivity.this, "com.caltenix.photo");
            }
        });
    }

    /**
     * Binds the views and routes their clicks to this activity's onClick and onItemClick.
     */
    private void findViewId() {
        methodUltils = new MethodUltils(this);
        drawer_layout = findViewById(R.id.drawer_layout);
        grvGroupImageRecovery = findViewById(R.id.grvGroupImageRecovery);
        grvImageRecovery = findViewById(R.id.grvImageRecovery);
        rltImageRecovery = findViewById(R.id.rltImageRecovery);
        rltScanRequest = findViewById(R.id.rltScanRequest);
        tvNumberFiles = findViewById(R.id.tvNumberFiles);
        lnlDeleteRestore = findViewById(R.id.lnlDeleteRestore);
        rltGridView = findViewById(R.id.rltGridView);
        findViewById(R.id.tvSkip).setOnClickListener(this);
        viewShader = findViewById(R.id.viewShader);
        drawer_layout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        imgDrawer = findViewById(R.id.imgDrawer);
        imgDrawer.setOnClickListener(this);
        tvNameApp = findViewById(R.id.tvNameApp);
        // After a theme change the activity shows the drawer and the groups kept in the static
        // list, with no new scan.
        if (getIntent().getBooleanExtra("ChangeTheme", false)) {
            drawer_layout.setVisibility(View.VISIBLE);
            groupImagesAdapter = new GroupImagesAdapter(arrGroupImagesRecovery, this);
            grvGroupImageRecovery.setAdapter(groupImagesAdapter);
        }
        findViewById(R.id.lnlClear).setOnClickListener(this);
        findViewById(R.id.lnlSetting).setOnClickListener(this);
        findViewById(R.id.lnlLocks).setOnClickListener(this);
        findViewById(R.id.lnlThemes).setOnClickListener(this);
        findViewById(R.id.lnlShare).setOnClickListener(this);
        findViewById(R.id.lnlRate).setOnClickListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(this);
        findViewById(R.id.tvRecovery).setOnClickListener(this);
        findViewById(R.id.lnlScanNow).setOnClickListener(this);
        grvGroupImageRecovery.setOnItemClickListener(this);
        tvScanner = findViewById(R.id.tvScanner);
        tvScanner.setOnClickListener(this);
        // Progress starts full and is reset to 0 when a scan begins.
        viewShader.setProgress(100);
    }

    /**
     * Requests both storage permissions when either is missing, unless the system reports a
     * rationale should be shown for reading, in which case nothing is requested. Request code 1306
     * is the one onRequestPermissionsResult checks.
     */
    private void requestPermission() {
        // The package's own Manifest class would shadow the platform one, so the platform class is
        // named in full.
        int readPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        1306);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The billing connection is released before the activity is torn down.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    /**
     * Opens a folder: the header becomes a back button, and the image adapter gets the group's own
     * list, the same list that deleteImage and the selection code change.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        imgDrawer.setImageResource(R.drawable.ic_back);
        tvNameApp.setText("Images");
        poGroup = position;
        imageRecoveryAdapter = new ImageRecoveryAdapter(this, arrGroupImagesRecovery.get(poGroup).getArrImages(), imageRecoverClicked);
        grvImageRecovery.setAdapter(imageRecoveryAdapter);
        grvGroupImageRecovery.setVisibility(View.GONE);
        rltImageRecovery.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog cannot be cancelled, so "first" is cleared only by OK; apply writes in the
     * background.
     */
    private void showNote() {
        new AlertDialog.Builder(this).setTitle("Recovery images").setMessage("Best app to recovery your photo, since there is no 100% guarantee of recovering.\nThank you for using us").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("first", false);
                edit.apply();
            }
        }).setCancelable(false).create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDrawer:
                // imgDrawer doubles as a back button. When the image grid is open it returns to
                // the folders and refreshes them, since deleteImage may have removed groups, and
                // drops the selection with its panel. Otherwise it opens the drawer.
                if (grvGroupImageRecovery.getVisibility() == View.GONE) {
                    numberSelect = 0;
                    setLnlDeleteRestored();
                    for (GroupImageModel group : arrGroupImagesRecovery)
                        for (ImageRecoveryModel image : group.getArrImages())
                            image.setSelect(false);
                    imgDrawer.setImageResource(R.drawable.ic_menu);
                    tvNameApp.setText("Folder");
                    grvGroupImageRecovery.setVisibility(View.VISIBLE);
                    groupImagesAdapter.dataChange(arrGroupImagesRecovery);
                    rltImageRecovery.setVisibility(View.GONE);
                } else
                    drawer_layout.openDrawer(Gravity.START);
                break;
            case R.id.lnlClear:
                drawer_layout.closeDrawers();
                break;
            // The lock screens stay closed until the user has agreed to rate. With a lock enabled,
            // the current password is checked before it can be changed; otherwise a new one is
            // set.
            case R.id.lnlLocks:
                if (!sharedPreferences.getBoolean("rate_recovery", false))
                    createDialogRate(false);
                else {
                    if (methodUltils.getBoolean("enable_lock", false, sharedPreferences)) {
                        startActivity(new Intent(this, CheckPassToChangePassActivity.class));
                    } else {
                        startActivity(new Intent(this, SetPassWordActivity.class));
                        drawer_layout.closeDrawers();
                    }
                }
                break;
            case R.id.lnlRate:
                methodUltils.requestRate(this);
                drawer_layout.closeDrawers();
                break;
            // Starts a fresh scan behind the overlay with the selection cleared. Because
            // requestScan is cleared, onPostExecute leaves the overlay up; a later tvScanner tap,
            // with loadDone true, hides it and starts another scan.
            case R.id.lnlScanNow: {
                numberSelect = 0;
                setLnlDeleteRestored();
                drawer_layout.closeDrawers();
                grvGroupImageRecovery.setVisibility(View.GONE);
                loadDone = false;
                requestScan = false;
                rltScanRequest.setVisibility(View.VISIBLE);
                drawer_layout.setVisibility(View.GONE);
                viewShader.setProgress(0);
                tvNumberFiles.setText("..........");
                new getFileNews().execute();
                AdmobIntertial.displayInterstitial();
            }
            break;
            case R.id.lnlSetting:
                startActivity(new Intent(this, SettingsActivity.class));
                AdmobIntertial.displayInterstitial();
                break;
            case R.id.lnlShare:
                methodUltils.shareAppWithIntent(this);
                drawer_layout.closeDrawers();
                break;
            case R.id.lnlThemes:
                startActivity(new Intent(this, ThemesActivity.class));
                break;
            // The loop runs from the last index down, so if an entry is removed, the indexes still
            // to be visited are unchanged.
            case R.id.tvDelete:
                numberSelect = 0;
                setLnlDeleteRestored();
                for (int i = arrGroupImagesRecovery.get(poGroup).getArrImages().size() - 1; i >= 0; i--) {
                    if (arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).isSelect()) {
                        methodUltils.deleteImage(i, new File(arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).getFullPath()), this);
                    }
                }
                break;
            case R.id.tvRecovery:
                // Recovered images are deselected, so the count and the panel reset as on delete.
                numberSelect = 0;
                setLnlDeleteRestored();
                for (int i = 0; i < arrGroupImagesRecovery.get(poGroup).getArrImages().size(); i++) {
                    if (arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).isSelect()) {
                        methodUltils.recovery(arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).getFullPath());
                        arrGroupImagesRecovery.get(poGroup).getArrImages().get(i).setSelect(false);
                    }
                }
                AdmobIntertial.displayInterstitial();
                imageRecoveryAdapter.showImageSelect(arrGroupImagesRecovery.get(poGroup).getArrImages());
                break;
            // Every tap starts a new scan. If one has already finished, the overlay is hidden at
            // once and the grid updates when this scan ends; otherwise the animation loops and an
            // interstitial is shown while scanning.
            case R.id.tvScanner: {
                requestScan = true;
                new getFileNews().execute();
                if (loadDone) {
                    rltScanRequest.setVisibility(View.GONE);
                    drawer_layout.setVisibility(View.VISIBLE);
                } else {
                    animation.playAnimation();
                    animation.loop(true);
                    AdmobIntertial.displayInterstitial();
                }
            }
            break;
        }
    }

    /**
     * The slide-out lasts 400 ms, and the panel is hidden after the same delay, so the animation
     * can finish first.
     */
    private void setLnlDeleteRestored() {
        YoYo.with(Techniques.SlideOutDown).duration(400).playOn(lnlDeleteRestore);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lnlDeleteRestore.setVisibility(View.GONE);
            }
        }, 400);
    }

    /**
     * Target list for findImages, replaced before each group's search.
     */
    private ArrayList<ImageRecoveryModel> arrFile;
    /**
     * Only ever incremented, once per image added, across all scans.
     */
    int countDirect = 0;
    /**
     * Root paths from getFiles.loadfiles for the current scan.
     */
    private ArrayList<String> listFile;
    /**
     * Path being searched, shown as scan progress.
     */
    private String nameFile = "";
    private int numberFile = 0;

    /**
     * Recursively adds files ending in .jpg, .jpeg or .png, in any case, to arrFile, newest first
     * within each directory. A directory that cannot be listed is skipped. A .nomedia file sets
     * exclude for the directory and its subtree; images are still added either way, and exclude
     * only changes how subdirectories are reached.
     */
    public void findImages(String directoryName, boolean exclude) {
        File f = new File(directoryName);
        File[] file = f.listFiles();
        if (file != null) {
            file = sortByLastModified(file);
            if ((new File(directoryName + "/.nomedia").exists()))
                exclude = true;
            for (int i = 0; i < file.length; i++) {
                if (file[i].isFile()) {
                    String path = file[i].getAbsolutePath();
                    String fName = file[i].getName().toLowerCase();
                    if ((fName.endsWith(".jpg") || fName.endsWith(".jpeg") || fName.endsWith(".png"))) {
                        // Names reaching this point end in .jpg, .jpeg or .png in any case, which
                        // this case-insensitive pattern also matches.
                        Pattern pattern_image = Pattern.compile("(.*)((\\.(jpg||jpeg||png))$)", Pattern.CASE_INSENSITIVE);
                        Matcher matcher_image = pattern_image.matcher(fName);
                        if (matcher_image.matches() || exclude) {
                            arrFile.add(new ImageRecoveryModel(path, false));
                            countDirect++;
                        }
                    }
                }
                // For example, DCIM/Camera is searched with exclude false, while DCIM/.thumbnails
                // is searched with exclude true.
                if (file[i].isDirectory()) {
                    if (!Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE).matcher(file[i].getName()).matches()) {
                        //do not search exclude folders
                        if (!exclude) {
                            findImages(file[i].getAbsolutePath(), exclude);
                            continue;
                        }
                    }
                    // Dot-named subdirectories, and every subdirectory under a .nomedia, are walked
                    // once with exclude set.
                    findImages(file[i].getAbsolutePath(), true);
                }
            }
        }
    }

    /**
     * Sorts the array in place by lastModified, newest first. Collections.sort is stable, so files
     * with equal times keep their listing order. If sorting throws, the stack trace is printed and
     * the list's current order is written back.
     */
    private File[] sortByLastModified(File[] file) {
        List<File> fileList = new ArrayList<>();
        for (File f : file) {
            fileList.add(f);
        }
        try {
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        for (int i = 0; i < fileList.size(); i++) {
            file[i] = fileList.get(i);
        }
        return file;
    }

    /**
     * The first result for request 1306 is read but not acted on; scanning does not wait for the
     * grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1306: {
                if (grantResults.length > 0) {
                    int writePermission = grantResults[0];
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks before leaving, even from the image grid, which returns to folders only
        // through imgDrawer. Yes finishes the activity; No shows an interstitial and closes the
        // dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setMessage("Are you sure want to exit");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.gc();
                finish();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AdmobIntertial.displayInterstitial();
                dialog.cancel();
            }
        });
        alertDialog.create().show();

    }

    /**
     * Asks the user to rate the app. Agreeing stores "rate_recovery", which opens the lock screens
     * from the drawer, and opens the store page; declining only closes the dialog.
     */
    private void createDialogRate(boolean isRated) {
        new AlertDialog.Builder(this).setTitle("Rate us").setMessage("Do you like this app? Please rate it on the store.").setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is saved before the store opens, so it stays set whether or not a
                // rating is left.
                methodUltils.saveBoolean("rate_recovery", true, sharedPreferences);
                methodUltils.requestRate(MainActivity.this);
            }
        }).setNegativeButton("Later", null).create().show();
    }

}
