/*
 * Debug settings screen where a tester picks a server, adds custom hosts and toggles test options.
 * Built-in servers come from R.array.servers and custom hosts from the KEY_CUSTOM_HOSTS string set
 * in default shared preferences; onContinueCreate lists both as radio buttons, built-in first and
 * custom after them in sorted order. onClickAdd checks a new host against both lists, saves it and
 * inserts its button where onContinueCreate would have placed it. Server changes go to
 * ServerCheckedListener, and the saved choice is read from the test_server preference.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@ContentView(idStr = "activity_test_settings")
@NBSInstrumented
public class TestSettingsActivity extends CYDoctorActivity40 implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    @ViewBinding(idStr = "test_rg_server")
    RadioGroup mRgServers;

    @ViewBinding(idStr = "test_setting_et_add")
    EditText mETAdd;

    /**
     * Working copy of the saved custom hosts, filled in onContinueCreate; onClickAdd adds to it
     * and writes it back whole.
     */
    private Set<String> mCustomHosts;

    @ViewBinding(idStr = "user_center_check_box_log_accelerometer")
    CheckBox mLogAccelerometer;

    @ViewBinding(idStr = "user_center_button_clear_step_counter")
    View mClearStepCounterView;

    @ViewBinding(idStr = "force_reinstall_plugin")
    protected CheckBox mCBForceInstall;

    /**
     * Sends a GenericJsonOperation whose JSON reply is parsed into UsernameResult and handed to
     * UsernameResultCallback.
     */
    @ClickResponder(idStr = {"show_username"})
    protected void onClickUsername(final View v) {
        (new OperationRunner(this)).sendOperation(new GenericJsonOperation("/api/test/username", UsernameResult.class, new UsernameResultCallback(this)));
    }

    @ClickResponder(idStr = {"test_setting_tv_add"})
    protected void onClickAdd(View view) {
        boolean exists = false;
        // The text is trimmed before any check, so input of only spaces counts as empty.
        String text = this.mETAdd.getText().toString();
        String host = text;
        if(text != null) {
            host = text.trim();
        }

        if(TextUtils.isEmpty(host)) {
            this.showToast("您输入的HOST地址为空");
        } else {
            // A host already among the custom hosts is a duplicate at once; otherwise the built-in
            // list is scanned with equals, which is case-sensitive.
            if(!this.mCustomHosts.contains(host)) {
                String[] servers = this.getResources().getStringArray(R.array.servers);
                int count = servers.length;
                int index = 0;

                while(true) {
                    if(index >= count) {
                        break;
                    }

                    String server = servers[index];
                    if(server.equals(host)) {
                        exists = true;
                        break;
                    }

                    ++index;
                }
            } else {
                exists = true;
            }

            if(exists) {
                this.showToast("您输入的HOST地址已存在");
            } else {
                this.mCustomHosts.add(host);
                // The whole set is written back on each add, so the saved set matches the working
                // set.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putStringSet("KEY_CUSTOM_HOSTS", this.mCustomHosts).apply();
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                RadioButton button = new RadioButton(this);
                button.setText(host);
                // The custom hosts stand in sorted order, the order HostConfig numbers them in.
                int index = this.getResources().getStringArray(R.array.servers).length
                        + new ArrayList<String>(new TreeSet<String>(this.mCustomHosts)).indexOf(host);
                // Example: with 3 built-in servers and custom hosts b and d, adding c gives sorted
                // position 1, so its button goes in at 3 + 1 = 4, between b and d.
                this.mRgServers.addView(button, index, layoutParams);
                // Checking it unchecks the previous choice in the group, so the new host becomes
                // the selected server.
                button.setChecked(true);
            }
        }

    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        String[] servers = this.getResources().getStringArray(R.array.servers);
        // The stored set is copied so later adds change only this copy, not the set the
        // preferences returned; a missing key yields an empty set.
        this.mCustomHosts = new HashSet<String>(PreferenceManager.getDefaultSharedPreferences(this)
                .getStringSet("KEY_CUSTOM_HOSTS", new HashSet<String>()));
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // The listener is set before any button is checked, so checking the saved button below
        // also goes through it.
        this.mRgServers.setOnCheckedChangeListener(new ServerCheckedListener(this));
        // With nothing saved, the index defaults to 0, the first built-in server.
        int selected = PreferenceUtils.get(this, "test_server", 0).intValue();
        for (int index = 0; index < servers.length; index++) {
            String server = servers[index];
            RadioButton button = new RadioButton(this);
            button.setText(server);
            this.mRgServers.addView(button, layoutParams);
            if (index == selected) {
                button.setChecked(true);
            }
        }
        // custom hosts are numbered after the built-in servers, in sorted order as HostConfig
        // numbers them; a saved index of a built-in server checks none of them.
        int customIndex = selected - servers.length;
        // Example: 3 built-in servers, hosts a and b, saved index 4: customIndex starts at 1, so a
        // is passed over and b, reached at 0, is checked.
        for (String host : new TreeSet<String>(this.mCustomHosts)) {
            RadioButton button = new RadioButton(this);
            button.setText(host);
            this.mRgServers.addView(button, layoutParams);
            if (customIndex == 0) {
                button.setChecked(true);
            }
            customIndex--;
        }
        // The accelerometer option is shown only when R.bool.on_test is true.
        this.mLogAccelerometer.setVisibility(getResources().getBoolean(R.bool.on_test) ? View.VISIBLE : View.GONE);
        this.mLogAccelerometer.setOnCheckedChangeListener(new NoopCheckedListener(this));
        // Set after its listener is attached; the listener runs only if this changes the box's
        // state.
        this.mLogAccelerometer.setChecked(false);
        // The saved flag is applied before ForceReinstallToggleListener is attached, so restoring
        // it does not fire that listener.
        this.mCBForceInstall.setChecked(PreferenceUtils.get(this, "PluginManager.KEY_FORCE_REINSTALL_PLUGIN", false).booleanValue());
        this.mCBForceInstall.setOnCheckedChangeListener(new ForceReinstallToggleListener(this));
    }

    /**
     * Reply model for the username request; the JSONDict key maps the JSON username field onto
     * username.
     */
    public static class UsernameResult extends JSONableObject {
        @JSONDict(key = { "username" })
        public String username;
    }

    /**
     * Each lifecycle override reports to the NBS trace engine or state monitor first, then calls
     * super.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
