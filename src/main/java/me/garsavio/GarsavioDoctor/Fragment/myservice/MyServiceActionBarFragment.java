/*
 * Action-bar fragment with two tab labels (current services, doctors), a history link and a red
 * dot. Tapping a tab label disables it, enables the other one, and posts a ServiceTabEvent on the
 * default EventBus; subscribers such as MyServiceTabV12Fragment use it to change pages. The
 * history link opens MyServiceHistoryListActivity and logs a click event. A broadcast carrying a
 * boolean extra shows or hides the dot. initView fetches the bus and selects the current tab,
 * which posts a CURRENT event.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "fragment_my_service_ab")
public class MyServiceActionBarFragment extends CYDoctorFragment {
    /**
     * Set only in initView, so a notifying switchServiceTab call must come after initView.
     */
    private EventBus mEventBus;
    @ViewBinding(idStr = "my_doc_dot")
    protected View mRedDot;
    @ViewBinding(idStr = "my_service_tv_current")
    protected TextView mTvCurrent;
    @ViewBinding(idStr = "my_service_tv_doctor")
    protected TextView mTvDoctor;

    public MyServiceActionBarFragment() {
    }

    @ClickResponder(idStr = "my_service_tv_current")
    public void switchCurrentService(View v) {
        switchServiceTab(true);
    }

    @ClickResponder(idStr = "my_service_tv_doctor")
    public void switchDoctorService(View v) {
        switchServiceTab(false);
    }

    @ClickResponder(idStr = "my_service_tv_history")
    public void gotoHistoryServices(View v) {
        NV.o(getActivity(), MyServiceHistoryListActivity.class);
        // Logs the click under fixed page, key and value strings.
        EventLogger.getInstance(getActivity()).addEvent("MyServicePage", "click_position", "History_Service");
    }

    /**
     * The action string spells "cunyu", not "garsavio"; senders must use exactly this string or the
     * dot never changes.
     */
    @BroadcastResponder(action = "me.cunyu.GarsavioIntent.ACTION_DOCTOR_TOPIC_MARKER")
    protected void onTopicMarker(Context context, Intent intent) {
        // If the extra is missing it counts as false, so the dot is hidden (GONE, taking no
        // space).
        mRedDot.setVisibility(
                intent.getBooleanExtra("show_marker", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mEventBus = EventBus.getDefault();
        // This selects the current tab and posts a CURRENT event as part of view setup.
        switchServiceTab(true);
    }

    /**
     * A disabled label marks the selected tab. Example: isCurrent=false enables mTvCurrent,
     * disables mTvDoctor, and posts DOCTOR if notify is true. With notify=false, only the labels
     * change.
     */
    public void switchServiceTab(boolean isCurrent, boolean notify) {
        if(isCurrent) {
            mTvCurrent.setEnabled(false);
            mTvDoctor.setEnabled(true);
            if(notify) {
                mEventBus.post(new ServiceTabEvent(ServiceTab.CURRENT));
            }
        } else {
            mTvCurrent.setEnabled(true);
            mTvDoctor.setEnabled(false);
            if(notify) {
                mEventBus.post(new ServiceTabEvent(ServiceTab.DOCTOR));
            }
        }
    }

    /**
     * Always notifies, so every tab click also reaches the bus subscribers.
     */
    public void switchServiceTab(boolean isCurrent) {
        this.switchServiceTab(isCurrent, true);
    }

    /**
     * Posted on the bus with the newly selected tab in type.
     */
    public static final class ServiceTabEvent {
        public ServiceTab type;

        public ServiceTabEvent(ServiceTab type) {
            this.type = type;
        }
    }

    public enum ServiceTab {
        CURRENT, DOCTOR
    }
}
