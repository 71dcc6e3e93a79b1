/*
 * Shows a tappable front or back body figure for the current patient profile and turns taps into
 * body-part choices. Each refresh loads a hidden color map bitmap that matches the shown figure. A
 * tap's map color picks the body-part id passed to SymptomActivity, and its green channel picks a
 * highlight drawable from mBodyShadows. The profile comes from SelfCheckProfileManager in initView
 * and onResume, or from AvatarActivity after a selection. setPatientProfile ends in refreshAvatar
 * in both branches, so the label, figure and map stay in step.
 */
package me.garsavio.knowledge.symptoms;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.ProfileDialog;
import me.garsavio.knowledge.R;
import me.garsavio.knowledge.SelfCheckPatientActivity;
import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.knowledge.symptom.SymptomGroupLoader.BodyPart;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.account.UserAccount;

@ContentView(idStr = "fragment_avatar")
public class AvatarFragment extends CYDoctorFragment {

    /**
     * Preference key for whether the hand tip over the figure is still shown; it reads as true
     * when never written.
     */
    private static final String KEY_SHOW_HANDLE_TIP = "KEY_SHOW_HANDLE_TIP";

    @ViewBinding(idStr = "avatar_tv_current_profile")
    protected TextView mTvProfile;

    @ViewBinding(idStr = "avatar_imageview_body")
    protected ImageView mAvatarView;

    @ViewBinding(idStr = "avatar_iv_bodypart")
    protected ImageView mIvBody;

    @ViewBinding(idStr = "avator_hand_tip_container")
    protected View mAvatorTipContainer;


    /**
     * Color map for the figure currently shown, reloaded by refreshAvatar; handleBodyTouch and
     * showClickShadow read its pixels directly at the coordinates they are given.
     */
    private Bitmap mAvatarMap = null;
    /**
     * Which side of the figure is shown; it also changes how map colors and green values are read.
     */
    private boolean mIsFrontSide = true;

    int mTouchX = 0;
    int mTouchY = 0;

    private PatientProfileInfo mCurrentPatient;
    private ProfileDialog mProfileDialog;

    SharedPreferences mSp = PreferenceManager.getDefaultSharedPreferences(GarsavioApp.getAppContext());

    /**
     * Highlight drawables indexed by the map's green value minus one. Entries 0–6 are male front,
     * 7–12 male back, 13–19 female front and 20–25 female back, so showClickShadow adds 13 for a
     * female profile and 7 for the back side. Offsets are in dp.
     */
    private BodyShadow[] mBodyShadows = {
            new BodyShadow(R.drawable.male_front_head, 0, 0),
            new BodyShadow(R.drawable.male_front_neck, 0, 55),
            new BodyShadow(R.drawable.male_front_chest, 0, 75),
            new BodyShadow(R.drawable.male_front_arm, 0, 75),
            new BodyShadow(R.drawable.male_front_belly, 0, 135),
            new BodyShadow(R.drawable.male_front_basin, 0, 175),
            new BodyShadow(R.drawable.male_front_leg, 0, 195),
            new BodyShadow(R.drawable.male_back_head, 0, 0),
            new BodyShadow(R.drawable.male_back_neck, 0, 53),
            new BodyShadow(R.drawable.male_back_back, 0, 73),
            new BodyShadow(R.drawable.male_back_arm, 0, 80),
            new BodyShadow(R.drawable.male_back_butt, 0, 170),
            new BodyShadow(R.drawable.male_back_leg, 0, 200),

            new BodyShadow(R.drawable.female_front_head, 0, 0),
            new BodyShadow(R.drawable.female_front_neck, 0, 60),
            new BodyShadow(R.drawable.female_front_chest, 0, 80),
            new BodyShadow(R.drawable.female_front_arm, 0, 80),
            new BodyShadow(R.drawable.female_front_belly, 0, 125),
            new BodyShadow(R.drawable.female_front_basin, 3, 167),
            new BodyShadow(R.drawable.female_front_leg, 5, 175),
            new BodyShadow(R.drawable.female_back_head, 0, 0),
            new BodyShadow(R.drawable.female_back_neck, 0, 56),
            new BodyShadow(R.drawable.female_back_back, 3, 78),
            new BodyShadow(R.drawable.female_back_arm, 0, 80),
            new BodyShadow(R.drawable.female_back_butt, 3, 170),
            new BodyShadow(R.drawable.female_back_leg, 3, 200)
    };

    private int[] mClickTip = {};

    /**
     * Holds one highlight drawable and the dp offsets that showClickShadow turns into the right
     * and top padding of mIvBody.
     */
    private final class BodyShadow {
        public int imageRes;
        public int rightOffset;
        public int topOffset;

        private BodyShadow(int imageRes, int rightOffset, int topOffset) {
            this.imageRes = imageRes;
            this.rightOffset = rightOffset;
            this.topOffset = topOffset;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Starts a remote profile load with a listener bound to this fragment; the profile
        // SelfCheckProfileManager holds at this point is shown right away.
        PatientDataManager.getInstance().getRemoteData(getAppContext(), new PatientProfileLoadListener(this));

        SelfCheckProfileManager profileManager = SelfCheckProfileManager.getInstance();
        setPatientProfile(profileManager.get());

        boolean show = mSp.getBoolean(KEY_SHOW_HANDLE_TIP, true);
        // The tip starts visible unless the preference says otherwise; the same flag is handed to
        // the click listener on the figure.
        mAvatorTipContainer.setVisibility(show ? View.VISIBLE : View.GONE);

        mAvatarView.setOnTouchListener(new BodyTouchListener(this));
        mAvatarView.setOnClickListener(new BodyTipClickListener(this, show));

        UserAccount user = UserAccount.getUser(getActivity().getApplicationContext());
        if (user.isLoggedIn())
            PatientDataManager.getInstance().getRemoteData(getActivity(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        SelfCheckProfileManager profileManager = SelfCheckProfileManager.getInstance();
        // Re-reads the shared profile on each resume, so a choice made on another screen shows in
        // the label and figure.
        setPatientProfile(profileManager.get());
    }

    @ClickResponder(idStr = "avatar_tv_change_side")
    protected void onChangeSide(View v) {
        // Flips the side, then reloads the figure and color map; refreshAvatar also hides the
        // body-part highlight.
        mIsFrontSide = !mIsFrontSide;
        refreshAvatar();
    }

    @ClickResponder(idStr = "avatar_tv_current_profile")
    protected void onProfileClick(View view) {
        UserAccount user = UserAccount.getUser(getActivity().getApplicationContext());
        if (user.isLoggedIn()) {
            if (mProfileDialog == null) {
                mProfileDialog = new ProfileDialog(getActivity());
                mProfileDialog.setCallback(new ProfileSelectionListener(this));
            }
            mProfileDialog.showAsDropDown(view, 0, 0);
        } else {
            // Logged-out users go to SelfCheckPatientActivity through NV.or with request code 144,
            // the code AvatarActivity.onActivityResult checks before applying a returned profile.
            NV.or(getActivity(), 144, SelfCheckPatientActivity.class);
        }
    }

    final void removePatientProfileInfo(PatientProfileInfo patient) {
        // Refuses to delete when exactly one local profile remains or when the network is down.
        // Otherwise it shows a progress dialog tagged s, and PatientDeleteListener receives the
        // removal result.
        if (PatientDataManager.getInstance().getLocalData().size() == 1) {
            showToast(getResources().getString(R.string.patient_manage_can_not_delete));
        } else if (!NetworkUtils.getNetworkState(getAppContext())) {
            showToast(R.string.network_not_available);
        } else {
            showDialog(new ProgressDialogFragment().setTitle(getString(R.string.please_wait)), "s");
            PatientDeleteListener removePatientCallback = new PatientDeleteListener(this, patient);
            PatientDataManager.getInstance().removePatientInfo(getAppContext(), patient.getPatientId(), removePatientCallback);
        }
    }

    /**
     * Takes a non-null profile, since its getters are called unguarded. When logged in, the label
     * reads relation（gender，age，name） with a down arrow, and the name part is dropped when empty.
     * When logged out, it reads gender，age with a next arrow. For example, relation self, gender 男
     * and age 30 with no name gives self（男，30）.
     */
    public void setPatientProfile(PatientProfileInfo profile) {
        mCurrentPatient = profile;
        UserAccount user = UserAccount.getUser(GarsavioApp.getAppContext());
        if (user.isLoggedIn()) {
            mTvProfile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
            String tips = "";
            if (!TextUtils.isEmpty(mCurrentPatient.getName())) {
                tips = mCurrentPatient.getRelation() + "（" + mCurrentPatient.getGender() + "，" + mCurrentPatient.getPatientAge() + "，" + mCurrentPatient.getName() + "）";
            } else {
                tips = mCurrentPatient.getRelation() + "（" + mCurrentPatient.getGender() + "，" + mCurrentPatient.getPatientAge() + "）";
            }
            mTvProfile.setText(tips);
        } else {
            mTvProfile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next, 0);
            String tips = mCurrentPatient.getGender() + "，" + mCurrentPatient.getPatientAge();
            mTvProfile.setText(tips);
        }
        refreshAvatar();
    }

    protected void refreshAvatar() {
        mIvBody.setVisibility(View.GONE);
        // Only the exact gender 男 selects the male figure and map; any other value selects the
        // female pair.
        if ("男".equals(mCurrentPatient.getGender())) {
            if (mIsFrontSide) {
                mAvatarView.setImageResource(R.drawable.avatar_male_front);
                mAvatarMap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.avt_m_f_map);
            } else {
                mAvatarView.setImageResource(R.drawable.avatar_male_back);
                mAvatarMap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.avt_m_b_map);
            }
        } else {
            if (mIsFrontSide) {
                mAvatarView.setImageResource(R.drawable.avatar_female_front);
                mAvatarMap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.avt_f_f_map);
            } else {
                mAvatarView.setImageResource(R.drawable.avatar_female_back);
                mAvatarMap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.avt_f_b_map);
            }
        }
    }

    final void handleBodyTouch(int touchX, int touchY) {
        // pixel stays 0 when the point lies outside the map, because getPixel then throws
        // IllegalArgumentException. 0 falls to the default case of getBodyParts, so such a tap
        // opens nothing.
        int pixel = 0;
        try {
            pixel = mAvatarMap.getPixel(touchX, touchY);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        int bodyParts = getBodyParts(pixel);
        // A found part opens SymptomActivity with the id under key j2, which SymptomActivity reads
        // into mBodyId.
        if (bodyParts != 0)
            NV.o(getActivity(), SymptomActivity.class, "j2", bodyParts);
    }

    // Maps a color of the hit-test map to a body part id, 0 when nothing was hit
    protected int getBodyParts(int color) {
        // Each case returns a BodyPart constant minus one. The same map color means chest on the
        // front and back on the back, belly on the front and buttocks on the back, and genitals by
        // gender on the front but arm on the back.
        int bodyPart = 0;
        switch (color) {
            case -16711423:
                bodyPart = BodyPart.HEAD - 1;
                break;
            case -16645630:
                bodyPart = BodyPart.NECK - 1;
                break;
            case -16579837:
                bodyPart = mIsFrontSide ? BodyPart.CHEST - 1 : BodyPart.BACK - 1;
                break;
            case -16514044:
                bodyPart = BodyPart.ARM - 1;
                break;
            case -16448251:
                if (mIsFrontSide) {
                    bodyPart = BodyPart.BELLY - 1;
                } else {
                    bodyPart = BodyPart.ASS - 1;
                }
                break;
            case -16382458:
                if (mIsFrontSide) {
                    if (mCurrentPatient.getGender().equals("男")) {
                        bodyPart = BodyPart.GENITALS_MALE - 1;
                    } else {
                        bodyPart = BodyPart.GENITALS_FEMALE - 1;
                    }
                } else {
                    bodyPart = BodyPart.ARM - 1;
                }
                break;
            case -16316665:
                bodyPart = BodyPart.ARM - 1;
                break;
            default:
                bodyPart = 0;
                break;
        }
        return bodyPart;
    }

    protected void showClickShadow(int touchX, int touchY) {
        // Touches outside the map are ignored, leaving any current highlight as it is.
        if (touchX < 0 || touchY < 0 || touchX >= mAvatarMap.getWidth() || touchY >= mAvatarMap.getHeight())
            return;
        int pixel = mAvatarMap.getPixel(touchX, touchY); // Get the pixel of avatarmap.
        // A green value of 0 marks a spot outside every part and hides the highlight.
        int greenvalue = Color.green(pixel) - 1;   // And get the green value.
        if (greenvalue < 0) {
            mIvBody.setVisibility(View.GONE); // if the pixel is not target, remove the shadow
        } else {
            if (mCurrentPatient.getGender().equals("女")) {
                greenvalue += 13;
            }

            if (!mIsFrontSide) {
                greenvalue += 7;
            }
            // Worked example: green 3 on a female back figure gives 2 + 13 + 7 = 22, the
            // female_back_back entry.
            BodyShadow bodyShadow = mBodyShadows[greenvalue];
            mIvBody.setImageResource(bodyShadow.imageRes);
            float density = getResources().getDisplayMetrics().density;
            // Offsets are dp scaled by display density. A top offset of 75 at density 2 becomes
            // 150 px of top padding, which shifts the drawable down inside mIvBody.
            mIvBody.setPadding(0, (int) (bodyShadow.topOffset * density), (int) (bodyShadow.rightOffset * density), 0); // Set the avatar shadow position
            mIvBody.setVisibility(View.VISIBLE);
        }
    }

}
