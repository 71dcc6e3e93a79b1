/*
 * Lets a signed-in user change the nickname shown with their comments. The screen opens with the
 * nickname field focused and the stored nickname as its hint. save checks the entered text and, if
 * it is not empty, posts it to the personal-info endpoint; the reply is parsed into
 * ModNickRequestResult and handed to ModNicknameResultListener. Lifecycle overrides report to the
 * monitoring agent before calling super.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.datamanager.CommentNicknameManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_modify_comment_nickname")
public class ModCommentNicknameActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

	/**
	 * Parsed reply of the nickname change: the server message, the resulting nickname and a
	 * success flag.
	 */
	public static class ModNickRequestResult extends JSONableObject {
		private static final long serialVersionUID = -8341210773182317399L;

		@JSONDict(key = "msg")
		public String mMsg;

		@JSONDict(key = "nick_name")
		public String mNickname;

		@JSONDict(key = "success")
		public boolean mSucc;
	}

	@ViewBinding(id = R.id.modnick_edittext_nick)
	protected TextView mNickname;

    @ViewBinding(id = R.id.modnick_button_save)
    protected Button mSave;

	@Override
	protected void onContinueCreate(final Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(R.string.modnickname_title);
		mNickname.requestFocus();
        // The hint shows the locally stored nickname, so the empty field still displays the
        // current value.
        mNickname.setHint(CommentNicknameManager.getInstance().getLocalData());
	}

    @ClickResponder(id = R.id.modnick_button_save)
    public void save(View v) {
        String nickname = mNickname.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text; a value made of spaces passes
        // and is sent as is.
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.modnickname_nick_empty_hint);
        } else {
            // Disabling the button and showing the committing dialog blocks repeat submits; this
            // method never re-enables the button or dismisses the "sub" dialog.
            mSave.setEnabled(false);
            showDialog(R.string.committing, "sub");
            // Parameters are a flat key/value array, here one pair, nick_name followed by the
            // entered text, sent by POST.
            GenericJsonOperation op = new GenericJsonOperation("/api/v4/alter_personal_info/", ModNickRequestResult.class, new String[] { "nick_name", nickname }, HttpMethod.POST, new ModNicknameResultListener(this));
            op.sendOperation(getScheduler());
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
