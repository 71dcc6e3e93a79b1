/*
 * Shows a two-level list of disease categories and their disease names, limited by mType to either
 * people groups or clinics. initView starts the shared DiseaseLoader. When the loader reports
 * STATUS_LOADED, onModelStatusChanged builds the CategoryItems once, selects the first one, sets
 * up both adapters and fills both lists. After that, taps on the category list change the
 * selection through CategoryItemClickListener, which calls back into showDiseases. CategoryItem
 * carries the selection flag and the icon pair that DiseaseCategoryHolder draws.
 */
package me.garsavio.knowledge.diseases;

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
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.disease.DiseaseCategory;
import me.garsavio.knowledge.disease.DiseaseLoader;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.ColorRes2;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.model.DataModel;

@ContentView(idStr = "fragment_2level_list")
public class DiseaseFragment extends CYDoctorFragment implements DataModel.ModelStatusListener {
    /**
     * Only TYPE_BY_PEOPLE is tested in onModelStatusChanged, so any other value, TYPE_BY_CLINIC
     * included, takes the clinic branch.
     */
    public static final int TYPE_BY_CLINIC = 119;
    public static final int TYPE_BY_PEOPLE = 49;
    public static final String ARGS_TYPE = "me.garsavio.knowledge.diseases.DiseaseFragment.ARGS_TYPE";
    /**
     * Both adapters are created on the first loaded status and then kept. A null mAdapterDisease
     * is what tells onModelStatusChanged that the disease list still needs setting up.
     */
    G7BaseAdapter mAdapterCategory;
    G7BaseAdapter mAdapterDisease;
    @ViewBinding(idStr = "symptoms_layout_bodyparts")
    protected ListView mLvCategories;
    @ViewBinding(idStr = "symptoms_listview_symptoms")
    protected ListView mLvDiseases;
    /**
     * Shared with CategoryItemClickListener, which clears this item's flag before it picks a new
     * one; stays null until data first loads.
     */
    CategoryItem mSelectedCategory;
    /**
     * Filled from the ARGS_TYPE extra by the generated processor; stays TYPE_BY_PEOPLE when no
     * value is given.
     */
    @IntentArgs(key = ARGS_TYPE)
    protected int mType = TYPE_BY_PEOPLE;
    private DiseaseLoader mDiseasesModel;
    /**
     * Stays null until the first loaded status. onModelStatusChanged uses that null to build the
     * list and the category adapter only once.
     */
    private List<CategoryItem> mDisplayDiseasesList;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // getDiseaseModel registers this fragment as the listener before loadData runs, so status
        // changes from this load reach onModelStatusChanged.
        this.mDiseasesModel = getDiseaseModel();
        this.mDiseasesModel.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this fragment's reference is dropped. A later getDiseaseModel call would fetch the
        // shared instance again and register this fragment again.
        this.mDiseasesModel = null;
    }

    /**
     * Fetches the loader from DiseaseLoader.getInstance and registers this fragment for status
     * changes only when no reference is cached. Repeated calls return the cached reference without
     * registering again.
     */
    private DiseaseLoader getDiseaseModel() {
        if (this.mDiseasesModel == null) {
            this.mDiseasesModel = DiseaseLoader.getInstance(getAppContext());
            this.mDiseasesModel.setOnModelStatusChangedListener(this);
        }
        return this.mDiseasesModel;
    }

    protected void displayCategory() {
        // Maps CategoryItem rows to DiseaseCategoryHolder and sends row taps to
        // CategoryItemClickListener. It must run before showCategory uses mAdapterCategory.
        this.mAdapterCategory = new G7BaseAdapter(getActivity());
        this.mAdapterCategory.setHolderForObject(CategoryItem.class, DiseaseCategoryHolder.class);
        this.mLvCategories.setAdapter(this.mAdapterCategory);
        this.mLvCategories.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    private void showCategory() {
        // Clearing before adding stops the rows from doubling when a later loaded status repeats
        // this step.
        this.mAdapterCategory.clearItems();
        this.mAdapterCategory.addAllItems(this.mDisplayDiseasesList);
        this.mAdapterCategory.notifyDataSetChanged();
    }

    protected void displayDiseases() {
        this.mAdapterDisease = new G7BaseAdapter(getActivity());
        this.mAdapterDisease.setHolderForObject(String.class, DiseaseHolder.class);
        this.mLvDiseases.setAdapter(this.mAdapterDisease);
        this.mLvDiseases.setOnItemClickListener(new DiseaseItemClickListener(this));
    }

    protected void showDiseases() {
        // Fills the disease list with the names of each marked item. Since at most one item is
        // marked, this shows mSelectedCategory's names. If no item is marked, for example when the
        // category list is empty, the disease list keeps its old rows.
        for (int i = 0; i < this.mDisplayDiseasesList.size(); i++) {
            if (this.mDisplayDiseasesList.get(i).isSelected) {
                this.mAdapterDisease.clearItems();
                this.mAdapterDisease.addAllItems(this.mDisplayDiseasesList.get(i).names);
                this.mAdapterDisease.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onModelStatusChanged(DataModel dataModel, int status, Exception error) {
        // Any other status, including one with an error, is ignored, and the lists stay as they
        // are.
        if (status == DataModel.STATUS_LOADED) {
            // On later loaded statuses this build step is skipped: the existing list and the
            // user's selection are kept, and both lists are only refreshed.
            if (this.mDisplayDiseasesList == null) {
                this.mDisplayDiseasesList = new ArrayList<>();
                // The loader's data is read as a list of DiseaseCategory whose fixed order the
                // index split below depends on.
                List<DiseaseCategory> categories = (List) ((DiseaseLoader) dataModel).getData();
                int i;
                // The first five categories are people groups, the rest are clinics.
                if (this.mType == TYPE_BY_PEOPLE) {
                    // The people branch needs at least five categories, because get(i) throws
                    // IndexOutOfBoundsException otherwise. Example: with 20 categories the people
                    // tab gets indexes 0 to 4 and the clinic tab gets 5 to 19.
                    for (i = 0; i < 5; i++) {
                        this.mDisplayDiseasesList.add(new CategoryItem(categories.get(i)));
                    }
                } else {
                    for (i = 5; i < categories.size(); i++) {
                        this.mDisplayDiseasesList.add(new CategoryItem(categories.get(i)));
                    }
                }
                // The first item starts out selected, so the disease list shows its names at once.
                // An empty list leaves nothing selected.
                if (this.mDisplayDiseasesList.size() > 0) {
                    this.mDisplayDiseasesList.get(0).isSelected = true;
                    this.mSelectedCategory = this.mDisplayDiseasesList.get(0);
                }
                // This runs only with a newly built list, so the category adapter and its click
                // listener are set up once.
                displayCategory();
            }
            showCategory();
            // Unlike mAdapterCategory, the disease adapter is created outside the first-build
            // branch, so this null check keeps it from being created twice.
            if (this.mAdapterDisease == null) {
                displayDiseases();
            }
            showDiseases();
        }
    }

    /**
     * A DiseaseCategory plus a selection flag and the drawable ids for its unselected and selected
     * icon, which DiseaseCategoryHolder draws.
     */
    public static class CategoryItem extends DiseaseCategory {
        public boolean isSelected = false;
        public int iconDefault;
        public int iconSelected;

        /**
         * Copies the category and the names reference from the given item, then picks the icons in
         * two steps: the category name maps to an icon number, and the number maps to a resource
         * pair.
         */
        public CategoryItem(DiseaseCategory item) {
            int iconType = 0;
            this.category = item.category;
            this.names = item.names;
            this.isSelected = false;
            String categoryName = this.category;
            // Map the category name to its icon pair; unknown names use the body icon.
            switch (categoryName) {
                case "心血管内科":
                    iconType = 11;
                    break;
                case "风湿免疫科":
                    iconType = 16;
                    break;
                case "儿童":
                    iconType = 4;
                    break;
                case "女性":
                    iconType = 2;
                    break;
                case "男性":
                    iconType = 1;
                    break;
                case "眼科":
                    iconType = 15;
                    break;
                case "老人":
                    iconType = 3;
                    break;
                // This case leaves iconType at its initial 0, which the second switch maps to the
                // icon_sc_work pair.
                case "上班族":
                    break;
                case "创伤科":
                    iconType = 5;
                    break;
                case "关节科":
                    iconType = 22;
                    break;
                case "性病科":
                    iconType = 7;
                    break;
                case "普外科":
                    iconType = 18;
                    break;
                case "皮肤科":
                    iconType = 6;
                    break;
                case "脊柱科":
                    iconType = 21;
                    break;
                case "精神心理科":
                    iconType = 20;
                    break;
                case "呼吸内科":
                    iconType = 8;
                    break;
                case "泌尿外科":
                    iconType = 17;
                    break;
                case "消化内科":
                    iconType = 9;
                    break;
                case "神经内科":
                    iconType = 13;
                    break;
                case "肛肠外科":
                    iconType = 19;
                    break;
                case "肝胆外科":
                    iconType = 12;
                    break;
                case "耳鼻咽喉科":
                    iconType = 14;
                    break;
                case "内分泌与代谢科":
                    iconType = 10;
                    break;
                default:
                    iconType = -1;
                    break;
            }
            // Each case returns at once, so only one pair is assigned. Example: a name mapped to
            // 11 gets ic_clinic_angiocarpy_gray as iconDefault and ic_clinic_angiocarpy as
            // iconSelected.
            switch (iconType) {
                case 0:
                    this.iconDefault = Background.icon_sc_work_gray;
                    this.iconSelected = Background.icon_sc_work;
                    return;
                case 1:
                    this.iconDefault = Background.icon_sc_male_gray;
                    this.iconSelected = Background.icon_sc_male;
                    return;
                case 2:
                    this.iconDefault = Background.icon_sc_female_gray;
                    this.iconSelected = Background.icon_sc_female;
                    return;
                case 3:
                    this.iconDefault = Background.icon_sc_old_gray;
                    this.iconSelected = Background.icon_sc_old;
                    return;
                case 4:
                    this.iconDefault = Background.icon_sc_child_gray;
                    this.iconSelected = Background.icon_sc_child;
                    return;
                case 5:
                    this.iconDefault = Background.ic_clinic_traumatology_gray;
                    this.iconSelected = Background.ic_clinic_traumatology;
                    return;
                case 6:
                    this.iconDefault = Background.ic_clinic_dermatology_gray;
                    this.iconSelected = Background.ic_clinic_dermatology;
                    return;
                case 7:
                    this.iconDefault = Background.ic_clinic_sexually_gray;
                    this.iconSelected = Background.ic_clinic_sexually;
                    return;
                case 8:
                    this.iconDefault = Background.ic_clinic_respiration_gray;
                    this.iconSelected = Background.ic_clinic_respiration;
                    return;
                case 9:
                    this.iconDefault = Background.ic_clinic_gastroenterology_gray;
                    this.iconSelected = Background.ic_clinic_gastroenterology;
                    return;
                case 10:
                    this.iconDefault = Background.ic_clinic_endocrinology_gray;
                    this.iconSelected = Background.ic_clinic_endocrinology;
                    return;
                case 11:
                    this.iconDefault = Background.ic_clinic_angiocarpy_gray;
                    this.iconSelected = Background.ic_clinic_angiocarpy;
                    return;
                case 12:
                    this.iconDefault = Background.ic_clinic_hepatobiliary_gray;
                    this.iconSelected = Background.ic_clinic_hepatobiliary;
                    return;
                case 13:
                    this.iconDefault = Background.ic_clinic_neurology_gray;
                    this.iconSelected = Background.ic_clinic_neurology;
                    return;
                case 14:
                    this.iconDefault = Background.ic_clinic_otolaryngology_gray;
                    this.iconSelected = Background.ic_clinic_otolaryngology;
                    return;
                case 15:
                    this.iconDefault = Background.ic_clinic_ophthalmology_gray;
                    this.iconSelected = Background.ic_clinic_ophthalmology;
                    return;
                case 16:
                    this.iconDefault = Background.ic_clinic_rheumatism_gray;
                    this.iconSelected = Background.ic_clinic_rheumatism;
                    return;
                case 17:
                    this.iconDefault = Background.ic_clinic_urinary_gray;
                    this.iconSelected = Background.ic_clinic_urinary;
                    return;
                case 18:
                    this.iconDefault = Background.ic_clinic_surgery_gray;
                    this.iconSelected = Background.ic_clinic_surgery;
                    return;
                case 19:
                    this.iconDefault = Background.ic_clinic_anorectal_gray;
                    this.iconSelected = Background.ic_clinic_anorectal;
                    return;
                case 20:
                    this.iconDefault = Background.ic_clinic_psychological_gray;
                    this.iconSelected = Background.ic_clinic_psychological;
                    return;
                case 21:
                    this.iconDefault = Background.ic_clinic_spine_gray;
                    this.iconSelected = Background.ic_clinic_spine;
                    return;
                case 22:
                    this.iconDefault = Background.ic_clinic_arthrophlogosis_gray;
                    this.iconSelected = Background.ic_clinic_arthrophlogosis;
                    return;
                default:
                    this.iconDefault = Background.icon_sc_body_gray;
                    this.iconSelected = Background.icon_sc_body;
                    return;
            }
        }
    }

    /**
     * Draws a category row with its name and either the selected icon on the text_white background
     * or the default icon on the cy_activity_bg background. Rows are redrawn on
     * notifyDataSetChanged, which is how a selection change becomes visible.
     */
    public static class DiseaseCategoryHolder extends G7ViewHolder<CategoryItem> {
        @ViewBinding(idStr = "tab_iv_image")
        protected ImageView mIvImage;
        @ViewBinding(idStr = "tab_ll_container")
        protected LinearLayout mLlContainer;
        @ViewBinding(idStr = "tab_tv_name")
        protected TextView mTvName;

        @Override
        public int getViewLayout(CategoryItem param) {
            return Layout2.view_tab_body_part;
        }

        @Override
        protected void setData(Context context, CategoryItem t) {
            this.mTvName.setText(t.category);
            if (t.isSelected) {
                this.mIvImage.setImageResource(t.iconSelected);
                // The early return stops the unselected styling below from overwriting the
                // selected styling.
                this.mLlContainer.setBackgroundResource(ColorRes2.text_white);
                return;
            }
            this.mIvImage.setImageResource(t.iconDefault);
            this.mLlContainer.setBackgroundResource(ColorRes2.cy_activity_bg);
        }
    }

    /**
     * Draws one disease name string per row, using the cell_symptoms_list layout.
     */
    public static class DiseaseHolder extends G7ViewHolder<String> {
        @ViewBinding(idStr = "cell_symptoms_list")
        protected TextView mTvSymptom;

        @Override
        public int getViewLayout(String param) {
            return Layout2.cell_symptoms_list;
        }

        @Override
        protected void setData(Context context, String t) {
            this.mTvSymptom.setText(t);
        }
    }
}
