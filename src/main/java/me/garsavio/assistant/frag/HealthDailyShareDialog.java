/*
 * Shows a centred share dialog that puts the share platforms in a grid next to a card of today's
 * pedometer figures and a banner. During creation, the platforms are sorted and given to the grid,
 * and the card views are looked up. Creation also starts the banner load and reads the step count,
 * which is turned into distance, calories, goal text, arc colour and arc angle. The step and
 * calorie strings kept in fields feed the share text. Before each share, the card view is drawn
 * into a PNG at a fixed storage path.
 */
package me.garsavio.assistant.frag;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareEntry;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.model.pedometer.PedometerInfoLoader;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.widget.widget.CYNumberSwitcher;
import me.garsavio.widget.widget.PedometerEdgeArcView;

/**
 * 健康管家分享条
 */
public class HealthDailyShareDialog extends GarsavioShareDialog {

    /**
     * Absolute path of the card snapshot; each successful snapshot overwrites this same file.
     */
    private final String mShortcutName = StorageUtils.getImageFile("assistant_health_daily.png")
            .getAbsolutePath();

    protected CYNumberSwitcher mNumberSwitcher;
    protected PedometerEdgeArcView mArcViewStep;

    protected TextView mKilometerTextView;
    protected TextView mCaloriesTextView;
    protected TextView mSleepTimeTextView;
    protected TextView mGoalTextView;
    protected TextView mGoalRateTextView;
    protected WebImageView mBanner;

    private ArchivesManager mArchivesManager;
    private int mPedometerStartColor;
    private int mPedometerEndColor;
    private int mPedometerStartCompleteColor;
    private int mPedometerEndCompleteColor;

    //A default value, Current step goal
    private int mGoal = 5000;
    /**
     * Scale used to round distances to two decimals: 3.456 km becomes round(345.6) / 100 = 3.46.
     */
    private int KILOMETER_ACCURACY = 100;
    /**
     * These keep their initial values until set: mStep is filled by initPedometer, and mCalories
     * only when a local archive exists. getShareContent formats both.
     */
    private String mCalories = "";
    private String mStep = "";

    private View mShortCutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built in onCreateView, for the no-title
        // theme to take effect.
        this.setStyle(STYLE_NO_TITLE, AppResources.StyleResources.Widget_Dialog_Theme);
        this.setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup grop, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, grop, savedInstanceState);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setWindowAnimations(AppResources.StyleResources.Widget_Dialog_Animation);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mGridView = (GridView) view.findViewById(AppResources.id.dialog_dau_gridview);

        // Platforms are ordered by the comparator before the adapter is built, so the grid shows
        // them in that order.
        Collections.sort(platforms, new ShareItemPriorityComparator(this));

        mGridView.setAdapter(getShareGridAdapter());
        mGridView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        int count = platforms.size();
        // Caps the grid at five columns: seven platforms give five on the first row and two below,
        // while three platforms give three columns.
        mGridView.setNumColumns(count > 5 ? 5 : count);
        mGridView.setOnItemClickListener(new ShareGridClickListener(this));

        // initView must run before initPedometer, which writes into the views it looks up.
        initView(view);
        loadBanner();
        initPedometer();

        mShortCutView = view.findViewById(AppResources.id.shortcut_view);
        return view;
    }

    /**
     * Fills the share hint with the step and calorie strings; calories keep their initial value
     * when there is no local archive.
     */
    final String getShareContent() {
        return getResources().getString(AppResources.StringResources.pedometer_share_hint, mStep, mCalories);
    }

    @Override
    protected int getLayout() {
        return AppResources.layout.assistant_share_dialog;
    }

    private void loadBanner() {
        PedometerInfoLoader loader = new PedometerInfoLoader(getActivity());
        loader.setOnModelStatusChangedListener(new ShareBannerLoadListener(this));
        loader.loadData();
    }

    private void initView(View rootView) {
        mShortCutView = rootView.findViewById(AppResources.id.shortcut_view);
        mKilometerTextView = (TextView) rootView.findViewById(AppResources.id.pedometer_kilometer);
        mCaloriesTextView = (TextView) rootView.findViewById(AppResources.id.pedometer_calories);
        mSleepTimeTextView = (TextView) rootView.findViewById(AppResources.id.pedometer_sleep_time);
        mGoalTextView = (TextView) rootView.findViewById(AppResources.id.pedometer_textview_goal);
        mGoalRateTextView = (TextView) rootView.findViewById(AppResources.id.pedometer_textview_rate);
        mNumberSwitcher = (CYNumberSwitcher) rootView.findViewById(AppResources.id.pedometer_textview_steps);
        mArcViewStep = (PedometerEdgeArcView) rootView.findViewById(AppResources.id.pedometer_arcview_step);
        mBanner = (WebImageView) rootView.findViewById(AppResources.id.assistant_share_banner_img);
    }

    private void initPedometer() {
        // The step count is read once here and reused for distance, calories, colours and angle.
        int step = StepCounterManager.sharedInstance().getCurrentStep();
        mStep = String.valueOf(step);
        mArchivesManager = ArchivesManager.getInstance();

        mPedometerStartColor = getResources().getColor(AppResources.ColorResources.pedometer_start_color);
        mPedometerEndColor = getResources().getColor(AppResources.ColorResources.pedometer_end_color);
        mPedometerStartCompleteColor = getResources().getColor(AppResources.ColorResources.pedometer_start_complete_color);
        mPedometerEndCompleteColor = getResources().getColor(AppResources.ColorResources.pedometer_end_complete_color);

        // Must come before the goal test below, since it may replace the default goal of 5000 with
        // the archived target.
        computeCaloriesAndKilometer(step);

        // Reaching the goal switches the arc and number to the complete colours. The colour check
        // skips repainting when the arc already has the wanted start colour.
        if (step >= mGoal) {
            if (mArcViewStep.getStartForeGroundColor() != mPedometerStartCompleteColor) {
                mArcViewStep.setShadeColor(mPedometerStartCompleteColor,
                        mPedometerEndCompleteColor);
                mNumberSwitcher.setTextColor(getResources()
                        .getColor(AppResources.ColorResources.pedometer_complete_color));
            }
        } else {
            if (mArcViewStep.getStartForeGroundColor() != mPedometerStartColor) {
                mArcViewStep.setShadeColor(mPedometerStartColor, mPedometerEndColor);
                mNumberSwitcher.setTextColor(getResources()
                        .getColor(AppResources.ColorResources.text_green_5));
            }
        }

        mNumberSwitcher.setNumber(step);
        // The arc angle is computed from the goal as it stands after the archive lookup.
        mArcViewStep.setProcessAngle(getAngle(step));
    }

    /**
     * Maps steps to degrees with integer arithmetic: 2500 steps at a goal of 5000 give 2500 * 360
     * / 5000 = 180. A zero goal, which an archived target of 0 produces, is first reset to 5000,
     * and this also changes mGoal itself. Counts above the goal give angles over 360.
     */
    private int getAngle(int stepNumber) {

        if (mGoal == 0) {
            mGoal = 5000;
        }
        return stepNumber * 360 / mGoal;
    }

    private void computeCaloriesAndKilometer(int step) {
        // Without a local archive nothing here runs: the distance, calorie, goal and rate views
        // keep their layout text, and mGoal stays 5000.
        if (mArchivesManager.isHasLocalArchives()) {
            float archivesKilometer = EHRToolCalculator.getKilometers(step, mArchivesManager.getArchivesHeight(), mArchivesManager.getArchivesGender());
            int archivesCalorie = EHRToolCalculator.getCalories(step, mArchivesManager.getArchivesHeight(), mArchivesManager.getArchivesWeight().intValue(), mArchivesManager.getArchivesGender());
            mCalories = String.valueOf(archivesCalorie);
            mKilometerTextView.setText(String.valueOf((float) Math.round(archivesKilometer * KILOMETER_ACCURACY) / KILOMETER_ACCURACY));
            mCaloriesTextView.setText(String.valueOf(archivesCalorie));
            // The archived step target replaces the default goal from here on.
            mGoal = mArchivesManager.getArchivesStepTarget();
            mGoalTextView.setText(getResources().getString(AppResources.StringResources.pedometer_finish_goal, mGoal));
            // Rate as a truncated percentage: 3000 steps of 4000 give 75. A zero goal shows 100
            // instead of dividing by zero.
            int rate = mGoal == 0 ? 100 : (int) ((float) step / (float) mGoal * 100f);
            mGoalRateTextView.setText(getString(AppResources.StringResources.pedometer_finish_rate, rate));
        }

    }

    @Override
    protected void share(ShareEntry shareData) {
        // The card is captured right before the base class shares, so the written file matches the
        // figures on screen.
        generateFile(mShortCutView);
        super.share(shareData);
    }
    
    /**
     * Snapshots the view through its drawing cache. The cache bitmap is copied before the cache is
     * disabled, because disabling it releases that bitmap. If no cache is produced, nothing is
     * written and any earlier file stays at the path.
     */
    public void generateFile(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap cache = v.getDrawingCache();
        Bitmap bm = cache == null ? null : Bitmap.createBitmap(cache);
        v.setDrawingCacheEnabled(false);
        if (bm != null) {
            try {
                FileOutputStream fos = new FileOutputStream(mShortcutName);
                // PNG is lossless, so the quality argument of 100 does not change the output; an
                // IOException is only printed.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
