/*
 * Chat-style screen whose list is backed by an in-memory ArrayList. The title comes from the
 * intent's Unicorn.EXTRA_TITLE or a default string, and an optional first line greets the user
 * with the source title. Each tap on send appends the trimmed input. No code here stores the
 * messages, so the list begins again whenever the activity is created.
 */
package me.garsavio.base.customerservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;

import me.garsavio.base.AppResources;
import me.garsavio.base.activity.CYSupportActivity;

/**
 * 客服窗口, opened by Unicorn.openServiceActivity and by the service notification. It names the
 * page the user came from and lists what the user sends in this visit.
 */
public class CustomerServiceActivity extends CYSupportActivity {

    private final ArrayList<String> mMessages = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;
    private EditText mInput;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_customer_service_base);
        super.onContinueCreate(savedInstanceState);
        String title = getIntent().getStringExtra(Unicorn.EXTRA_TITLE);
        // An empty or missing extra falls back to the online-service label.
        setTitle(TextUtils.isEmpty(title) ? getString(AppResources.StringRes.customer_choice_online) : title);
        String sourceTitle = getIntent().getStringExtra(Unicorn.EXTRA_SOURCE_TITLE);
        if (!TextUtils.isEmpty(sourceTitle)) {
            mMessages.add(getString(AppResources.StringRes.customer_service_welcome, sourceTitle));
        }
        // ArrayAdapter keeps this same list, so send() only has to add to mMessages and call
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mMessages);
        ((ListView) findViewById(AppResources.IdIds.customer_service_lv_messages)).setAdapter(mAdapter);
        mInput = (EditText) findViewById(AppResources.IdIds.customer_service_et_input);
        findViewById(AppResources.IdIds.customer_service_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    final void send() {
        String text = mInput.getText().toString().trim();
        // Input made only of spaces trims to empty and is dropped without clearing the field.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mMessages.add(text);
        mAdapter.notifyDataSetChanged();
        mInput.setText("");
    }
}
