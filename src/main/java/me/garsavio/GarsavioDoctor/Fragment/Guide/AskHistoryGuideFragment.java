/*
 * Guide overlay fragment that dims its root view on old devices and pops the activity's support
 * fragment back stack when tapped. The tap arrives through the listener the processor binds to
 * askguide_layout_root.
 */
package me.garsavio.GarsavioDoctor.Fragment.Guide;

import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "fragment_ask_history_guide")
public class AskHistoryGuideFragment extends G7Fragment {
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // View.setAlpha exists only from API 11, so older versions get an animation from 0.6 to
        // 0.6 that setFillAfter holds at 0.6 opacity after it ends.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AlphaAnimation anim = new AlphaAnimation(0.6f, 0.6f);
            anim.setDuration(100);
            anim.setFillAfter(true);

            rootView.startAnimation(anim);
        }
    }

    @ClickResponder(idStr = "askguide_layout_root")
    protected void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        getActivity().getSupportFragmentManager().popBackStack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
