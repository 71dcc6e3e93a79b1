/*
 * Shows a panel of extra chat actions when the input bar's More toggle is checked and removes it
 * otherwise, driven entirely by EventBus. init creates the fragment, hands it the manager,
 * container and bus, and registers it, so the bus holds the only reference to it. Clicks on the
 * panel items are posted to the same bus as ExtendItemClickEvent.
 */
package me.garsavio.family.unlimit.ui;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "fragment_chat_extend")
public class ChatExtendFragment extends CYDoctorFragment {
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private EventBus mEventBus;

    @ClickResponder(idStr = {"input_bottom_bar_tv_thank_doc", "input_bottom_bar_tv_renew", "input_bottom_bar_tv_help",
            "input_bottom_bar_tv_feedback", "input_bottom_bar_tv_phone_time", "input_bottom_bar_tv_update_ehr_archives"})
    protected void onExtendItemCLick(View v) {
        // Only init sets mEventBus, so an instance created any other way fails here.
        mEventBus.post(new ExtendItemClickEvent(v));
    }

    public static void init(final FragmentManager fragmentManager, final int containerId, @NonNull final EventBus eventBus) {
        final ChatExtendFragment fragment = new ChatExtendFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mEventBus = eventBus;
        eventBus.register(fragment);
    }

    public void onEventMainThread(BaseInputBarFragment.InputTypeEvent event) {
        // Any other input type, or More unchecked, hides the panel; the isAdded checks stop a
        // second add and stop a remove when the panel isn't shown.
        if (event.type == BaseInputBarFragment.InputTypeEvent.InputType.More && event.isChecked) {
            if (!isAdded()) {
                mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commit();
            }
        } else if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    public void onEventMainThread(CloseMoreEvent closeMoreEvent) {
        if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    private static String getTagName() {
        return MyProblemVoiceFragment.class.getName();
    }

    /**
     * Carries the clicked view, so subscribers can tell which item was tapped.
     */
    public static final class ExtendItemClickEvent {
        View v;

        public ExtendItemClickEvent(final View view) {
            this.v = view;
        }
    }
}
