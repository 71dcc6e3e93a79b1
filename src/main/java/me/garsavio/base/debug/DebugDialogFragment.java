package me.garsavio.base.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.app.HostConfig;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

/**
 * 调试菜单 of debug builds: switch between the test and the online server, log in again with the
 * stored account, turn the H5 debug tool on or off, and open the problem detail test page.
 */
public class DebugDialogFragment extends ChoiceDialogFragment {

    /**
     * The item indexes must follow the order of the addButton calls in onCreate.
     */
    private static final int ITEM_SWITCH_HOST = 0;
    private static final int ITEM_AUTO_LOGIN = 1;
    private static final int ITEM_H5_DEBUG = 2;
    private static final int ITEM_PROBLEM_DETAIL = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        HostConfig hostConfig = HostConfig.getInstance(context);
        setTitle("调试");
        setMessage("当前服务器：" + hostConfig.onlineHost());
        // The guard keeps the four buttons from being added a second time when the titles are
        // already there.
        if (getButtonTitles().isEmpty()) {
            addButton(hostConfig.getOnTest() ? "切换到正式服务器" : "切换到测试服务器");
            addButton("重新自动登录");
            addButton(H5DebugHelper.getInstance(context).isShowDebug() ? "关闭H5调试" : "打开H5调试");
            addButton("问题详情调试页");
        }
        setOnButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onItemClick(which);
            }
        });
    }

    final void onItemClick(int which) {
        FragmentActivity activity = getActivity();
        // The menu may already be detached once dismissed.
        if (activity == null) {
            return;
        }
        // The application context, so the settings are not tied to the activity.
        Context context = activity.getApplicationContext();
        switch (which) {
            case ITEM_SWITCH_HOST: {
                HostConfig hostConfig = HostConfig.getInstance(context);
                // switchHost takes true for the online server.
                hostConfig.switchHost(context, hostConfig.getOnTest());
                // Reads the host after the switch, so the toast names the new server.
                showToast("已切换到 " + hostConfig.onlineHost());
                break;
            }
            case ITEM_AUTO_LOGIN:
                // Run at once, while the dismissed menu still has its activity (the task reads it); the
                // login itself goes on in its own AsyncTask, started from the UI thread as it must be.
                new AutoLoginTask(this).run();
                break;
            case ITEM_H5_DEBUG: {
                H5DebugHelper helper = H5DebugHelper.getInstance(context);
                // The button title reflects the new state only when the menu is built again.
                helper.setShowDebug(!helper.isShowDebug());
                break;
            }
            case ITEM_PROBLEM_DETAIL:
                NV.o(activity, DebugMineProblemDetailActivity.class);
                break;
            default:
                break;
        }
    }
}
