/*
 * Fills the level and privilege texts from the CoinMission passed in the intent, then wires the
 * close button and the privilege text to their click listeners. Views are looked up by resource
 * name at run time, and any view that cannot be found is skipped.
 */
package me.garsavio.model.coins;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.activity.G7Activity;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Dialog-like screen telling the user a new coin level was reached: the level name and what it
 * unlocks, with a close button and a link to the privilege page.
 */
public class LevelUpActivity extends G7Activity {

    /**
     * The reached level, a CoinMission.
     */
    public static final String ARG_MISSION = "coin_mission";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the processor registered for this class before the views are looked up; with none
        // registered this step is skipped.
        ActivityProcessor<LevelUpActivity> processor = (ActivityProcessor<LevelUpActivity>) ProcessorRegistry.adaptProcessor(getClass());
        if (processor != null) {
            processor.generalProcess(this, savedInstanceState);
        }

        CoinMission mission = (CoinMission) getIntent().getSerializableExtra(ARG_MISSION);
        TextView levelView = (TextView) findViewById(getResources().getIdentifier("level_up_tv_level", "id", getPackageName()));
        TextView privilegeView = (TextView) findViewById(getResources().getIdentifier("level_up_tv_privilege", "id", getPackageName()));
        if (mission != null && levelView != null) {
            // A mission with no name shows "Lv" plus its level, so level 3 gives "Lv3".
            levelView.setText(TextUtils.isEmpty(mission.name) ? "Lv" + mission.level : mission.name);
        }
        if (mission != null && privilegeView != null && mission.privilege != null) {
            StringBuilder text = new StringBuilder();
            for (CoinMission.Privilege privilege : mission.privilege) {
                // A newline goes only between entries, so privileges "A" and "B" give "A\nB" with
                // no trailing break.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(privilege.introduction);
            }
            privilegeView.setText(text);
        }

        View close = findViewById(getResources().getIdentifier("level_up_iv_close", "id", getPackageName()));
        if (close != null) {
            close.setOnClickListener(new LevelUpCloseClickListener(this));
        }
        // The privilege text is clickable even when no mission or no privileges were passed.
        if (privilegeView != null) {
            privilegeView.setOnClickListener(new LevelUpPrivilegeClickListener(this));
        }
    }
}
