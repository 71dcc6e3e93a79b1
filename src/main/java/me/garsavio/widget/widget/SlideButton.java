/*
 * Builds a rounded button row in code. A 46 dp left slot stacks a tick view, a progress image, a
 * circular progress bar and a draggable button; a label sits to its right and an arrow at the
 * right edge. Touches go to a ViewDragHelper driven by SlideButtonDragCallback, and computeScroll
 * keeps its settle animation running. setStatus switches which pieces show for each status, and
 * onLayout records the drag button's laid-out position in mAutoBackOriginPos.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.widget.WidgetResources;

public class SlideButton extends RelativeLayout {

	private TextView content;
	private DrawTickView finishIcon;
	private ImageView moreArrow;
	SlideButtonProgressBar mBar;
	private ImageView mProgressBar;
	/**
	 * Updated to the drag button's left and top on every layout pass.
	 */
	Point mAutoBackOriginPos = new Point();
	Button dragButton;
	ScrollView mTopScrollView;
	public int subscribe;// subscribeId
	public int group;// programId
	public int number;
	public boolean lastDay;
	int status;
	/**
	 * Callbacks are appended without checks, so one added twice is held twice.
	 */
	ArrayList<SlideActionCallback> callbackList = new ArrayList<SlideButton.SlideActionCallback>();

	
	public interface SlideActionCallback {
		public boolean onActionFinished(SlideButton button);
	}
	
	ViewDragHelper mDragger;
	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SlideButton(Context context, AttributeSet attrs, SlideActionCallback callback) {
		super(context, attrs);
		initView(context);
		addCallBack(callback);
	}

	public SlideButton(Context context, SlideActionCallback callback) {
		super(context);
		initView(context);
		addCallBack(callback);
	}

	public void addCallBack(SlideActionCallback callback) {
		callbackList.add(callback);
	}

	public void setScrollView(ScrollView topScrollView) {
		mTopScrollView = topScrollView;
	}

	/**
	 * itemId is kept only in the SlideData stored as the view tag; index goes to number.
	 */
	public void setData(int subscribeId, int programId, int itemId, int index) {

		this.subscribe = subscribeId;
		this.group = programId;
		this.number = index;
		SlideData data = new SlideData(subscribeId, programId, itemId, index);
		this.setTag(data);
	}

	public static final class Status {
		private Status() {
		}
		
		public static final int IDLE = 1;
		public static final int IN_PROGRESS = 2;
		public static final int FINISH = 3;
		public static final int COMPLETE = 4;
		private static final int[] VALUES = {IDLE, IN_PROGRESS, FINISH, COMPLETE};

		public static int[] values() {
			// Returns a copy so callers cannot change the shared array.
			return VALUES.clone();
		}
	}
	
	
	public static final class SlideData {
		public int subscribeId;
		public int programId;
		public int itemId;
		public int num;

		public SlideData(int subscribeId, int programId, int itemId, int num) {
			this.subscribeId = subscribeId;
			this.programId = programId;
			this.itemId = itemId;
			this.num = num;
		}
	}
	
	
	private void initView(Context context) {
		int margin = AppUtils.dpToPx(context, 3);

		setPadding(margin, margin, margin, margin);
		setBackgroundResource(WidgetResources.drawable.slide_button_oval_bkg);
		LayoutParams selfParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(selfParam);

		mBar = new SlideButtonProgressBar(context);
		// The id must be set before the label's RIGHT_OF rule refers to it.
		mBar.setId(WidgetResources.id.progress_bar);
		// One params object is shared by the four left-slot views, giving them the same size and
		// place; later views draw on top, so dragButton is uppermost.
		LayoutParams params = new LayoutParams(AppUtils.dpToPx(context, 46), AppUtils.dpToPx(context, 46));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		finishIcon = new DrawTickView(context);
		addView(finishIcon, params);

		mProgressBar = new ImageView(context);
		mProgressBar.setImageResource(WidgetResources.drawable.white_progress_circle);
		addView(mProgressBar, params);

		addView(mBar, params);

		content = new TextView(context);
		content.setText("仅仅只是一个测试而已啊啊");
		LayoutParams tvParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvParam.addRule(RelativeLayout.CENTER_VERTICAL);
		tvParam.leftMargin = AppUtils.dpToPx(context, 10);
		tvParam.addRule(RelativeLayout.RIGHT_OF, mBar.getId());
		addView(content, tvParam);

		dragButton = new Button(context);
		dragButton.setBackgroundResource(WidgetResources.drawable.slide_button_yellow_arrow);
		addView(dragButton, params);

		moreArrow = new ImageView(context);
		moreArrow.setImageResource(WidgetResources.drawable.more_arrow);
		// A fresh params object keeps the arrow's rules off the shared one.
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.rightMargin = AppUtils.dpToPx(context, 10);
		addView(moreArrow, params);
		
		// A clickable view consumes the down in super.onTouchEvent, so later events of the gesture
		// still reach the drag helper.
		this.setClickable(true);
		// A sensitivity of 10 shrinks the helper's touch slop, so a drag is detected after little
		// movement.
		mDragger = ViewDragHelper.create(this, 10.0f, new SlideButtonDragCallback(this));
		setStatus(Status.IDLE);

	}

	public void setContent(String content) {
		this.content.setText(content);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {		
		return mDragger.shouldInterceptTouchEvent(ev);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mDragger.processTouchEvent(event);
		return super.onTouchEvent(event);
	}
	
	public void setStatus(int status) {
		// FINISH plays the tick with begin, while the last branch, which covers COMPLETE and any
		// other value, shows it with finish. IDLE and IN_PROGRESS leave mProgressBar's visibility
		// unchanged.
		if (status == Status.FINISH) {
			setSelected(false);
			mProgressBar.setVisibility(INVISIBLE);
			mBar.setVisibility(INVISIBLE);
			dragButton.setVisibility(GONE);
			content.setTextColor(this.getResources().getColor(WidgetResources.color.A3));
			finishIcon.setVisibility(VISIBLE);
			finishIcon.begin();
		} else if (status == Status.IDLE) {
			setSelected(false);
			mBar.setVisibility(INVISIBLE);
			dragButton.setVisibility(VISIBLE);
			content.setTextColor(getResources().getColor(WidgetResources.color.A2));
			finishIcon.setVisibility(INVISIBLE);
		} else if (status == Status.IN_PROGRESS) {
			setSelected(true);
			mBar.setVisibility(VISIBLE);
			dragButton.setVisibility(VISIBLE);
			content.setTextColor(getResources().getColor(WidgetResources.color.A2));
			finishIcon.setVisibility(INVISIBLE);
		} else {
			setSelected(false);
			mProgressBar.setVisibility(INVISIBLE);
			mBar.setVisibility(INVISIBLE);
			dragButton.setVisibility(GONE);
			content.setTextColor(this.getResources().getColor(WidgetResources.color.A3));
			finishIcon.setVisibility(VISIBLE);
			finishIcon.finish();
		}
		// Stored as given, even when it matches no Status constant.
		this.status = status;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		mAutoBackOriginPos.x = dragButton.getLeft();
		mAutoBackOriginPos.y = dragButton.getTop();

	}
	
	 @Override
	 public void computeScroll() {
	    // continueSettling advances the helper's settle animation; invalidating while it returns
	    // true asks for the next frame.
	    if (mDragger.continueSettling(true)) {
	      invalidate();
	    }
	 }
}
