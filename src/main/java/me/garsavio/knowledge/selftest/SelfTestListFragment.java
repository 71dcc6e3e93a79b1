/*
 * Shows the questionnaire list and routes a tapped item to a screen chosen by its key. initView
 * wires a QuestionnaireListLoader to a G7BaseAdapter whose rows use SelfTestListHolder, registers
 * this fragment for model status and item clicks, and then starts loading. onItemClick sends
 * logged-out users to login first. Otherwise the key menstruation opens SecurityTestActivity,
 * self_test opens BMIBMRTestActivity, and any other key opens SelfTestWebActivity with the item's
 * URL.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.model.account.UserAccount;
import me.garsavio.questionnaire.QuestionnaireItem;
import me.garsavio.questionnaire.QuestionnaireListLoader;

public class SelfTestListFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener {

    @Override
    protected void initView(View view) {
        super.initView(view);

        enablePullRefresh(false);

        QuestionnaireListLoader model = new QuestionnaireListLoader(getActivity());

        setModel(model);
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(QuestionnaireItem.class, SelfTestListHolder.class);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);

        // The adapter and this listener are in place before loadData, so the first status change
        // of the load reaches this fragment.
        model.setOnModelStatusChangedListener(this);
        model.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Every tap needs a logged-in user. Otherwise the login action is launched, and the trace
        // exit is still recorded on this early return.
        if (!UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn()) {
            NV.o(SelfTestListFragment.this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        Object item = getListView().getItemAtPosition(i);
        // Positions that do not hold a QuestionnaireItem, such as headers or footers, are ignored.
        if (item == null || !(item instanceof QuestionnaireItem)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        QuestionnaireItem item2 = (QuestionnaireItem) item;
        // Keys are compared with equals on item2.key, so an item with a null key throws here
        // before any navigation.
        if (item2.key.equals("menstruation")) {// 月经期
            NV.o(this.getActivity(), SecurityTestActivity.class);
        } else if (item2.key.equals("self_test")) {//BMI BMR
            NV.o(this.getActivity(), BMIBMRTestActivity.class);
        } else { //网页
            // The item's URL is passed under the extra name z5.
            NV.o(this.getActivity(), SelfTestWebActivity.class, "z5", item2.url);
        }
        NBSEventTraceEngine.onItemClickExit();

    }
}
