/*
 * Lets the user rate a doctor as best, good or bad, pick tags for that rating and write text, then
 * hands the actual submission to a subclass. On creation, initView fills the action bar and doctor
 * views from intent extras, and initData starts the tag request and applies the subclass's default
 * rating. Selecting a rating goes through CheckedChangeListener to onButtonChanged. That method
 * rebuilds the tag rows from mAssessDetail, updates the input tip, hint and shield row, and
 * records mButtonIndex. The submit button leads to submitProblemComment, which checks the rating
 * and text before calling the abstract submitComment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.WebOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

import org.json.JSONObject;

@ContentView(idStr = "activity_problem_comment")
@URLRegister(url = "garsavio://usercenter/problem_comment/")
public abstract class AssessActivity extends CYSupportNetworkActivity {

    protected static final int INPUT_DEFAULT_NUMBER = 10;


    /**
     * 好评、中评、差评的按钮index
     */
    public static final int BEST_BUTTON_INDEX = 0;
    public static final int GOOD_BUTTON_INDEX = 1;
    public static final int BAD_BUTTON_INDEX = 2;

    // Intent 参数
    @IntentArgs(key = "z0")
    protected String mId;
    @IntentArgs(key = "f1")
    protected String mProblemId;
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "f5")
    protected String mDoctorName;
    @IntentArgs(key = "g0")
    protected String mDoctorTitle;
    @IntentArgs(key = "g8")
    protected String mDoctorAvatar;
    @IntentArgs(key = "k1")
    protected String mFromType;
    @IntentArgs(key = "z13")
    protected String mDoctorDetail;

	@ViewBinding(idStr = "problem_assess_ll_main")
    protected LinearLayout mLLMain;

    // 医生信息控件
	@ViewBinding(idStr = "problem_asess_tv_doc_name")
    protected TextView mDocNameView;
	@ViewBinding(idStr = "problem_asess_tv_doc_title")
    protected TextView mDocTitleView;
	@ViewBinding(idStr = "problem_asess_iv_doc_avatar")
    protected RoundedImageView mDocAvatarView;
	@ViewBinding(idStr = "problem_asess_tv_doc_detail")
    protected TextView mDocDetailView;
	// 评分单选按钮
	@ViewBinding(idStr = "problem_asess_rbtn_bad")
    protected RadioButton mBadRadioButton;
	@ViewBinding(idStr = "problem_asess_rbtn_good")
    protected RadioButton mGoodRadioButton;
	@ViewBinding(idStr = "problem_asess_rbtn_better")
    protected RadioButton mBestRadioButton;
	// 评分标签项
	@ViewBinding(idStr = "problem_asess_layout_assess_detail")
    protected LinearLayout mAssessDetailLayout;
    /**
     * Keys of the currently selected tags; emptied in onButtonChanged whenever tag data is
     * present.
     */
    protected ArrayList<String> mCheckedTagList = new ArrayList<String>();
	@ViewBinding(idStr = "problem_asess_input_tip")
    protected TextView mInputTipView;

    /**
     * Tag data for the three ratings. While it is null, selecting a rating shows no tags and
     * leaves mButtonIndex unchanged.
     */
    protected AssessDetail mAssessDetail;
	// 输入框
	@ViewBinding(idStr = "problem_asess_edittext_content")
    protected EditText mContentView;
	@ViewBinding(idStr = "problem_asess_shield_layout")
    protected View mShieldLayout;
	@ViewBinding(idStr = "problem_asess_shield_view")
    protected CheckBox mShieldView;

    /**
     * Current rating as one of the BEST, GOOD or BAD index values, or -1 before any rating has
     * been applied.
     */
    private int mButtonIndex = -1;

    protected WebOperation.OperationListener mSubmitCallback = new AssessSubmitCallback(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        initView();
        initData();
    }

    protected void initView(){
        setTitle(R.string.problemcomment_title);
        getCYSupportActionBar().showNaviBtn(true);
        getCYSupportActionBar().setNaviBtnWithBackground(R.drawable.button_bkg_action_bar_right_800, 
        		getString(R.string.submit), new SubmitCommentClickListener(this));
        
        updateDoctorView();
    }
    
    protected void initData(){
        loadData();
        
        // The listeners are attached before the default is applied, so checking the default button
        // also reaches onButtonChanged through them.
        CheckedChangeListener l = new CheckedChangeListener();
    	mBadRadioButton.setOnCheckedChangeListener(l);
    	mGoodRadioButton.setOnCheckedChangeListener(l);
    	mBestRadioButton.setOnCheckedChangeListener(l);
    	
    	mButtonIndex = getDefaultButtonIndex();
    	checkDefaultButton();
    }
    
    /**
     * 获取默认的按钮index
     * -1 没有默认按钮
     * 0,1,2 具体索引
     */
    protected int getDefaultButtonIndex(){
    	// Subclasses return 0, 1 or 2 to preselect a rating; -1 leaves all three buttons
    	// unchecked.
    	return -1;
    }
    
    /**
     * 获取评价的文本框的提示语列表
     */
    protected ArrayList<String> getEditHints(){
    	// Subclasses may return hints indexed by mButtonIndex; these replace the rating-specific
    	// hint set in showButtonChanged.
    	return null;
    }
    
    /**
     * 设置默认选中按钮
     */
    final void checkDefaultButton(){
    	// Values outside 0 to 2 match no case and select nothing.
    	if(mButtonIndex >= 0){
    		switch(mButtonIndex){
    		case BEST_BUTTON_INDEX:
    			mBestRadioButton.setChecked(true);
        		onButtonChanged(mBestRadioButton);
    			break;
    		case GOOD_BUTTON_INDEX:
    			mGoodRadioButton.setChecked(true);
        		onButtonChanged(mGoodRadioButton);
    			break;
    		case BAD_BUTTON_INDEX:
    			mBadRadioButton.setChecked(true);
        		onButtonChanged(mBadRadioButton);
    			break;
    		}
    	}
    }
    
    protected void updateDoctorView() {
        mDocAvatarView.setImageURL(mDoctorAvatar, this);
        mDocNameView.setText(mDoctorName);
        mDocTitleView.setText(mDoctorTitle);
        mDocDetailView.setText(mDoctorDetail);
    }

    /** 加载评价标签数据 */
    protected void loadData(){
        // Parameters are appended in a fixed order, each prefixed with ? or & depending on whether
        // a query has already started. For example, problem id 12 and from type x give
        // /api/v6/assess_info?problem_id=12&from_type=x.
        String apiUrl = "/api/v6/assess_info";
        if (!TextUtils.isEmpty(mProblemId)) {
            apiUrl = String.format("/api/v6/assess_info?problem_id=%s", mProblemId);
        }

        if (!TextUtils.isEmpty(mFromType)) {
            if (apiUrl.contains("?")) {
                apiUrl = apiUrl + "&from_type=" + mFromType;
            } else {
                apiUrl = apiUrl + "?from_type=" + mFromType;
            }
        }
        
        String addParam = addAssessInfoType();
        if(!TextUtils.isEmpty(addParam)){
            if (apiUrl.contains("?")) {
            	apiUrl = apiUrl + "&service_type=" + addParam;
            } else {
            	apiUrl = apiUrl + "?service_type=" + addParam;
            }
        }

        // The response is requested as AssessDetail and delivered to AssessNetworkCallback, using
        // the activity's scheduler.
        new GenericJsonOperation(apiUrl, AssessDetail.class, new AssessNetworkCallback(this)).sendOperation(getScheduler());
    }
    
    protected String addAssessInfoType(){
    	// Empty by default, so no service_type parameter is added unless a subclass returns a
    	// value.
    	return "";
    }

    protected abstract void loadDataContinue();
    
    /** 提交数据到服务器 */
    protected void submitProblemComment() {
        // A bad rating needs at least 10 non-blank characters, and it is the only case where the
        // shield checkbox is sent; good and best always submit with block false.
        if (mBadRadioButton.isChecked()) {
            String content = mContentView.getText().toString().trim();
            boolean isContentEmpty = checkBadEmptyToast(content);
            if (!isContentEmpty) {
                submitComment(mShieldView.isChecked());
            }
        } else if (mGoodRadioButton.isChecked() || mBestRadioButton.isChecked()) {
            submitComment(false);
        } else {
            showToast(R.string.problemcomment_alert_no_assess);
        }
    }
    
    /** 提交数据 
     * @param block 是否屏蔽 
     */
    protected abstract void submitComment(boolean block);

    /** 提交数据成功回调 */
    protected abstract void onSubmitSuccess(WebOperation.OperationResult operationResult);

    /**
     * Returns true when the text is blank or shorter than 10 characters, showing the same toast in
     * both cases; callers submit only on false. For example, "too slow" has 8 characters and is
     * rejected.
     */
    protected boolean checkBadEmptyToast(String content) {
        boolean isEmpty = false;
        if (content == null || content.trim().length() == 0) {
            isEmpty = true;
            showToast(R.string.problem_assess_bad_toast);
        } else if (content.length() < 10){
            isEmpty = true;
            showToast(getString(R.string.problem_assess_bad_toast));
        }
        return isEmpty;
    }
    
    @ClickResponder(idStr = "problem_asess_shield_layout")
    protected void onShieldViewClicked(View v) {
    	// The whole shield row acts as the toggle: each click inverts the checkbox state.
    	boolean isChecked = !mShieldView.isChecked();
    	mShieldView.setChecked(isChecked);
    }

    protected String getLevel(){
    	// With none of the three buttons checked, this yields best.
    	return mBadRadioButton.isChecked() ? "bad" : (mGoodRadioButton.isChecked() ? "good" : "best");
    }
    
    private void onButtonChanged(final CompoundButton buttonView) {
        if (mAssessDetail != null) {
    		// Tag selections belong to one rating, so they are dropped before the new tag rows are
    		// built.
    		mCheckedTagList.clear();
        	// Any id other than bad or good is treated as best.
        	if(buttonView.getId() == mBadRadioButton.getId()){
        		updateTagView(mAssessDetail.mAssessBadList);
        		onCheckedChangedContinue(buttonView.getId());
        		mButtonIndex = BAD_BUTTON_INDEX;
        	}else if(buttonView.getId() == mGoodRadioButton.getId()){
        		updateTagView(mAssessDetail.mAssessGoodList);
        		onCheckedChangedContinue(buttonView.getId());
        		mButtonIndex = GOOD_BUTTON_INDEX;
        	}else{
        		updateTagView(mAssessDetail.mAssessBestList);
        		onCheckedChangedContinue(buttonView.getId());
        		mButtonIndex = BEST_BUTTON_INDEX;
        	}
        }else{
        	updateTagView(null);
        }
        
        // The default tip and hint are set first, so a hint from getEditHints below replaces them.
        showButtonChanged(buttonView.getId());
        ArrayList<String> edits = getEditHints();
        if(!TextFormatUtils.isListEmpty(edits)){
        	// The bound check keeps a shorter hint list from failing for a higher index.
        	if(mButtonIndex < edits.size()){
        		mContentView.setHint(edits.get(mButtonIndex));
        	}
        }
        mLLMain.postInvalidate();
    }
    
    protected abstract void onCheckedChangedContinue(int buttonId);

    /**
     * 更新标签
     */
    protected void updateTagView(ArrayList<AssessDetail.AssessItem> list){
    	// Rows are rebuilt from scratch on every call; a null or empty list leaves the area empty.
    	mAssessDetailLayout.removeAllViews();
        if (list != null && list.size() > 0) {
        	int padding = AppUtils.dpToPx(this, 5);
        	int totalPadding = padding * 2;
        	int minPadding = AppUtils.dpToPx(this, 15);
			// The usable row width is the screen width minus 15dp on each side.
			int maxWidth = getResources().getDisplayMetrics().widthPixels - minPadding * 2;			

			LinearLayout ll = null;
			int currentWidth = 0;
            for (int i = 0; i < list.size(); i++) {
                AssessDetail.AssessItem item = list.get(i);
                if(ll == null){
                	ll = new LinearLayout(this);
                	ll.setPadding(0, 0, 0, AppUtils.dpToPx(this, 10));
					currentWidth = maxWidth;
                }
                
                CheckBox cb = new CheckBox(this);
                cb.setPadding(padding, padding, padding, padding);
                cb.setText(item.mTag);
                cb.setTag(item.mKey);
                cb.setTextSize(12);
                cb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                cb.setTextColor(getResources().getColorStateList(R.color.checkbox_assess_problem_text_color));
                cb.setBackgroundResource(R.drawable.checkbox_assess_problem_bg);
                cb.setOnCheckedChangeListener(new TagCheckChangeListener(this, cb));
                // The width counts the label plus 5dp of padding on both sides.
                float itemWidth = cb.getPaint().measureText(item.mTag) + totalPadding;
                // A tag wider than an empty row is still placed, alone, on that row.
                if(currentWidth > itemWidth || ll.getChildCount() == 0){
                	// Each placed tag also uses a right margin of totalPadding. Example at 3 px
                	// per dp: padding is 15, totalPadding 30 and maxWidth 1080-90=990. A 120px
                	// label then gives an itemWidth of 150 and leaves 990-180=810 px for the row.
                	currentWidth = (int) (currentWidth - (itemWidth + totalPadding));
                	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                	// The margin is set only when room remains after this tag.
                	if(currentWidth > totalPadding){
                		llParams.setMargins(0, 0, totalPadding, 0);
					}
                	cb.setLayoutParams(llParams);
                	ll.addView(cb);
                	
                	// The last tag closes its row here, because no later iteration will.
                	if((i + 1) == list.size()){
                		mAssessDetailLayout.addView(ll);
                	}
                }else{
                	// The tag does not fit, so the full row is committed and i-- retries the same
                	// tag, which then starts a fresh row.
                	mAssessDetailLayout.addView(ll);
                	ll = null;
                	i--;
                }
		}
        }
    }
    
    /**
     * 设置选中好评、中评或差评后显示内容变化
     */
    protected void showButtonChanged(int id){
    	// Only a bad rating shows the shield row; other ratings hide it with INVISIBLE, which
    	// keeps its space in the layout.
    	if (mBadRadioButton.getId() == id) {
            mInputTipView.setText(R.string.problem_assess_input_title_bad);
            mContentView.setHint(R.string.problem_assess_hint_bad);
            mShieldLayout.setVisibility(View.VISIBLE);
        } else {
            mInputTipView.setText(getString(R.string.problem_assess_input_title_default));
            mContentView.setHint(R.string.problem_assess_hint_default);
            mShieldLayout.setVisibility(View.INVISIBLE);
        }
    }

    protected final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Radio buttons also report being unchecked; only the newly checked one triggers an
            // update.
            if (isChecked) {
                onButtonChanged(buttonView);
            }
        }

    }

    public static class AssessDetail extends JSONableObject {

        public ArrayList<AssessItem> mAssessBestList;
        public ArrayList<AssessItem> mAssessGoodList;
        public ArrayList<AssessItem> mAssessBadList;

        @Override
        public Object fromJSONObject(JSONObject jsonObject) {
            try {
                // Only mGoodAtTags is copied from the mapped object; the three rating lists are
                // keyed objects parsed by hand below.
                AssessDetail detail = (AssessDetail) JsonMapper.j2o(jsonObject, AssessDetail.class);
                this.mGoodAtTags = detail.mGoodAtTags;
                // The lists are parsed in the order bad, good, best. A missing or non-object key
                // throws, which leaves that list and the ones after it null, yet this is still
                // returned.
                mAssessBadList = parseAssessItems(jsonObject.getJSONObject("bad"));
                mAssessGoodList = parseAssessItems(jsonObject.getJSONObject("good"));
                mAssessBestList = parseAssessItems(jsonObject.getJSONObject("best"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public static final class AssessItem {
            public String mKey;
            public String mTag;
        }

        @JSONDict(key = "goodat_tags")
        public ArrayList<String> mGoodAtTags;

        /**
         * Turns an object such as {"s":"Slow"} into an item with key s and tag Slow, following the
         * object's key iteration order; an entry that fails is skipped.
         */
        private ArrayList<AssessItem> parseAssessItems(JSONObject jsonObject) {
            ArrayList<AssessItem> itemsList = new ArrayList<AssessItem>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    AssessItem item = new AssessItem();
                    item.mKey = key;
                    item.mTag = jsonObject.getString(key);
                    itemsList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return itemsList;
        }
    }
}
