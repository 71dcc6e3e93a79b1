/*
 * Shows a two-level symptom browser, with a list of body parts and the symptoms of the selected
 * part. On resume it reads the current self-check profile's gender and, only if that changed, asks
 * the shared SymptomGroupLoader to load groups for that gender. The loader calls back
 * onModelStatusChanged, which wraps each group as a BodyPart, picks the selection from mBodyId or
 * else the first part, builds the adapters if needed and fills both lists. mDisplayBodyPartList,
 * mBodyPart and the isSelected flags are shared with BodyPartItemClickListener, which moves the
 * selection and calls showSymptoms.
 */
package me.garsavio.knowledge.symptoms;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.knowledge.symptom.Symptom;
import me.garsavio.knowledge.symptom.SymptomGroup;
import me.garsavio.knowledge.symptom.SymptomGroupLoader;
import me.garsavio.model.DataModel;

@ContentView(idStr = "fragment_2level_list")
public class SymptomFragment extends CYDoctorFragment implements DataModel.ModelStatusListener {

    @ViewBinding(idStr = "symptoms_layout_bodyparts")
    protected ListView mLvParts;

    @ViewBinding(idStr = "symptoms_listview_symptoms")
    protected ListView mLvSymptoms;

    /**
     * Currently selected part, kept in step with the isSelected flags; set by the load callback
     * and by BodyPartItemClickListener.
     */
    BodyPart mBodyPart;

    /**
     * Group id to preselect when data loads, set through setBodyId; if no group has this id, the
     * first part is selected instead.
     */
    private int mBodyId = 0;

    private SymptomGroupLoader mSymptomsModel;

    /**
     * Wrapped groups for the current gender; null means the next loaded callback must rebuild
     * them.
     */
    private List<BodyPart> mDisplayBodyPartList;

    G7BaseAdapter mAdapterSymptoms;
    G7BaseAdapter mAdapterBodyPart;

    /**
     * Gender of the last load; null until the first renderData, so the first resume with a known
     * gender always loads.
     */
    private String mGender;

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the shared loader; getSymptomModel fetches it again when next
        // needed.
        mSymptomsModel = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the listener before renderData may start a load, so the loaded callback
        // reaches this fragment.
        mSymptomsModel = getSymptomModel();
        renderData();
    }

    public void setBodyId(int bodyId) {
        mBodyId = bodyId;
    }

    /**
     * Fetches the shared loader lazily and registers this fragment as its status listener on every
     * call.
     */
    private SymptomGroupLoader getSymptomModel() {
        if (mSymptomsModel == null) {
            mSymptomsModel = SymptomGroupLoader.getInstance(getAppContext());
        }
        mSymptomsModel.setOnModelStatusChangedListener(this);
        return mSymptomsModel;
    }

    /**
     * getGender() must not be null, since equals is called on it. Clearing mDisplayBodyPartList
     * makes the loaded callback rebuild the parts for the new gender; with an unchanged gender
     * nothing is reloaded.
     */
    private void renderData() {
        String gender = SelfCheckProfileManager.getInstance().get().getGender();
        if (!gender.equals(mGender)) {
            mDisplayBodyPartList = null;
            mGender = gender;
            // 男性为1，其他为2
            mSymptomsModel.setGender(mGender.equals("男") ? 1 : 2);
            mSymptomsModel.loadData();
        }
    }

    /**
     * Builds a new body-part adapter that draws BodyPart items with BodyPartHolder, and attaches
     * it with the item-click listener; it runs again every time the part list is rebuilt after a
     * gender change.
     */
    protected void displayBodyParts() {

        mAdapterBodyPart = new G7BaseAdapter(getActivity()) ;
        mAdapterBodyPart.setHolderForObject(BodyPart.class, BodyPartHolder.class);
        mLvParts.setAdapter(mAdapterBodyPart);


        // 人体部位列表点击事件监听
        mLvParts.setOnItemClickListener(new BodyPartItemClickListener(this));

    }

    /**
     * Replaces the adapter contents with mDisplayBodyPartList and redraws; displayBodyParts must
     * have run first so mAdapterBodyPart exists.
     */
    protected void refreshBodyParts() {
        mAdapterBodyPart.clearItems();;
        mAdapterBodyPart.addAllItems(mDisplayBodyPartList);
        mAdapterBodyPart.notifyDataSetChanged();;
    }


    /**
     * Builds the symptom adapter that draws Symptom items with SymptomHolder; it is only called
     * while mAdapterSymptoms is null, so one adapter is reused across gender changes.
     */
    protected void displaySymptoms() {

        mAdapterSymptoms = new G7BaseAdapter(getActivity()) ;
        mAdapterSymptoms.setHolderForObject(Symptom.class, SymptomHolder.class);
        mLvSymptoms.setAdapter(mAdapterSymptoms);

        // 每个详细症状点击事件监听
        mLvSymptoms.setOnItemClickListener(new SymptomItemClickListener(this));
    }

    /**
     * Scans for the flagged part and loads its symptoms into the list. With five parts and index 2
     * flagged, only part 2's symptoms are shown; if none is flagged, the list keeps its old
     * contents.
     */
    protected void showSymptoms() {
        for (int i = 0; i < mDisplayBodyPartList.size(); i++) {
            if (mDisplayBodyPartList.get(i).isSelected) {
                mAdapterSymptoms.clearItems();
                mAdapterSymptoms.addAllItems(mDisplayBodyPartList.get(i).symptoms);
                mAdapterSymptoms.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onModelStatusChanged(DataModel dataModel, int statusCode, Exception lastException) {
        // Any other status code is ignored and the lists stay as they were.
        if (statusCode == DataModel.STATUS_LOADED) {

            // Stays 0 when the part list already exists or no group matches mBodyId, which also
            // skips the scroll below.
            int selectedBodyIndex = 0;
            // Null only after renderData cleared it for a new gender; a repeated loaded callback
            // just refreshes the existing parts.
            if (mDisplayBodyPartList == null) {
                mDisplayBodyPartList = new ArrayList<BodyPart>();
                mBodyPart = null;
                List<SymptomGroup> dataList = ((SymptomGroupLoader)dataModel).getData();
                for (int i=0; i<dataList.size(); i++) {
                    SymptomGroup tmpPart = dataList.get(i);
                    mDisplayBodyPartList.add(new BodyPart(tmpPart));
                    // For example, with mBodyId 3 and the fourth group having id 3,
                    // selectedBodyIndex becomes 3 and that part is flagged.
                    if (tmpPart.id == mBodyId) {
                        selectedBodyIndex = i;
                        // The last element is the wrapper of tmpPart that was just appended.
                        mBodyPart = mDisplayBodyPartList.get(mDisplayBodyPartList.size()-1);
                        mBodyPart.isSelected = true;
                    }
                }

                // No group matched mBodyId, so the first part becomes the selection; an empty list
                // leaves nothing selected.
                if (mBodyPart == null && mDisplayBodyPartList.size() > 0) {
                    mDisplayBodyPartList.get(0).isSelected = true;
                    mBodyPart = mDisplayBodyPartList.get(0);
                }

                displayBodyParts();
            }

            refreshBodyParts();

            // Index 0 needs no scroll because the list already starts at the top.
            if (selectedBodyIndex != 0) {
                mLvParts.smoothScrollToPosition(selectedBodyIndex);
            }

            if (mAdapterSymptoms == null) {
                displaySymptoms();
            }
            showSymptoms();
        }
    }

    /**
     * Row for one body part: the selected part gets its selected icon on a text_white background,
     * and every other part its default icon on the cy_activity_bg color.
     */
    public static class BodyPartHolder extends G7ViewHolder<BodyPart> {

        @ViewBinding(idStr = "tab_ll_container")
        protected LinearLayout mLlContainer;

        @ViewBinding(idStr = "tab_iv_image")
        protected ImageView mIvImage;

        @ViewBinding(idStr = "tab_tv_name")
        protected TextView mTvName;

        @Override
        public int getViewLayout(BodyPart bodyPart) {
            return KnowledgeResources.Layout2.view_tab_body_part;
        }

        @Override
        protected void setData(Context context, BodyPart bodyPart) {
            mTvName.setText(bodyPart.name);
            if (bodyPart.isSelected) {
                mIvImage.setImageResource(bodyPart.iconSelected);
                mLlContainer.setBackgroundResource(KnowledgeResources.ColorRes2.text_white);
            } else {
                mIvImage.setImageResource(bodyPart.iconDefault);
                mLlContainer.setBackgroundResource(KnowledgeResources.ColorRes2.cy_activity_bg);
            }
        }

    }

    /**
     * Row that shows only a symptom's name.
     */
    public static class SymptomHolder extends G7ViewHolder<Symptom> {
        @ViewBinding(idStr = "cell_symptoms_list")
        protected TextView mTvSymptom;

        @Override
        public int getViewLayout(Symptom symptom) {
            return KnowledgeResources.Layout2.cell_symptoms_list;
        }

        @Override
        protected void setData(Context context, Symptom symptom) {
            mTvSymptom.setText(symptom.name);
        }


    }

    /**
     * Copy of a SymptomGroup with a selection flag and two icon resource ids picked by group id.
     */
    public static class BodyPart extends SymptomGroup {

        public boolean isSelected = false;

        public int iconDefault;
        public int iconSelected;

        // 图标按部位id索引
        private static int[] DEFAULT = new int[] {
                KnowledgeResources.Background.icon_sc_body_gray,
                KnowledgeResources.Background.icon_sc_head_gray,
                KnowledgeResources.Background.icon_sc_neck_gray,
                KnowledgeResources.Background.icon_sc_chest_gray,
                KnowledgeResources.Background.icon_sc_arm_gray,
                KnowledgeResources.Background.icon_sc_belly_gray,
                KnowledgeResources.Background.icon_sc_pelvis_gray,
                KnowledgeResources.Background.icon_sc_leg_gray,
                KnowledgeResources.Background.icon_sc_back_gray,
                KnowledgeResources.Background.icon_sc_ass_gray,
                KnowledgeResources.Background.icon_sc_skin_gray,
                KnowledgeResources.Background.icon_sc_genitals_male_gray,
                KnowledgeResources.Background.icon_sc_genitals_female_gray
        };

        /**
         * Parallel to DEFAULT: the same index gives the selected variant of that part's icon.
         */
        private static int[] SELECTED = new int[] {
                KnowledgeResources.Background.icon_sc_body,
                KnowledgeResources.Background.icon_sc_head,
                KnowledgeResources.Background.icon_sc_neck,
                KnowledgeResources.Background.icon_sc_chest,
                KnowledgeResources.Background.icon_sc_arm,
                KnowledgeResources.Background.icon_sc_belly,
                KnowledgeResources.Background.icon_sc_pelvis,
                KnowledgeResources.Background.icon_sc_leg,
                KnowledgeResources.Background.icon_sc_back,
                KnowledgeResources.Background.icon_sc_ass,
                KnowledgeResources.Background.icon_sc_skin,
                KnowledgeResources.Background.icon_sc_genitals_male,
                KnowledgeResources.Background.icon_sc_genitals_female
        };

        public BodyPart(SymptomGroup symptomGroup) {
            super();
            this.id = symptomGroup.id;
            this.name = symptomGroup.name;
            this.symptoms = symptomGroup.symptoms;
            this.isSelected = false;
            // Both arrays hold 13 entries, so a group id must lie between 0 and 12; a larger or
            // negative id throws ArrayIndexOutOfBoundsException.
            this.iconDefault = DEFAULT[symptomGroup.id];
            this.iconSelected = SELECTED[symptomGroup.id];
        }

    }
}
