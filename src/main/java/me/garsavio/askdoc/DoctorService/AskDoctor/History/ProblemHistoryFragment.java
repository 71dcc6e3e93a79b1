/*
 * Lists the user's questions from a ProblemListModel, opening a question on tap and offering
 * deletion on long press. initView wires up the model, the adapter and the list listeners. It
 * registers for model status changes before calling loadData, so status changes from that first
 * load are received. A tap marks the item as viewed, then either opens ProblemLimitActivity for
 * non-VIP users whose question has status 9 or 10, or opens the question view for a result. A long
 * press shows a confirm dialog whose listener calls doDeleteProblem, which shows a progress dialog
 * while ProblemDeleter runs.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemLimitActivity;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.docservice.model.problem.ProblemListModel;
import me.garsavio.problem.delete.ProblemDeleter;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.UserProblem;
import me.garsavio.model.utils.ToastManager;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

public class ProblemHistoryFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Override
    protected void initView(View view) {
        super.initView(view);
        ProblemListModel model = new ProblemListModel(this.getActivity());
        this.setModel(model);

        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        adapter.setHolderForObject(UserProblem.class, UserProblemViewHolder.class);
        this.setListAdapter(adapter);

        this.getListView().setOnItemClickListener(this);
        this.getListView().setOnItemLongClickListener(this);
        this.getListView().setSelector(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        this.getListView().setDividerHeight(0);
        // setDivider replaces the zero height set just above with the drawable's own height, so
        // the shape's height decides the gap.
        this.getListView().setDivider(this.getResources().getDrawable(AppResourceIds.DrawableIds.list_divider_shape));
        this.getListView().setFooterDividersEnabled(false);
        this.getListView().setHeaderDividersEnabled(false);
        this.getListView().addHeaderView(this.getActivity().getLayoutInflater().inflate(
                AppResourceIds.LayoutRes2.myservice_listview_footerview, null));

        model.setOnModelStatusChangedListener(this);
        model.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every path through this method, including the early returns, must reach onItemClickExit
        // to close the trace opened here.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object object = parent.getItemAtPosition(position);
        // Rows that are not a UserProblem, such as the header, are ignored apart from the trace
        // calls.
        if (object instanceof UserProblem) {
            UserProblem problem = (UserProblem) object;
            // An unviewed question is marked as viewed locally, and the list is redrawn so its
            // unread state updates at once.
            if (!((UserProblem)object).isViewed()) {
                ((UserProblem)object).setIsViewed(true);
                this.getListAdapter().notifyDataSetChanged();
            }

            boolean isVip = UserAccount.getUser(getActivity().getApplicationContext()).isVip();
            // Statuses 9 and 10 send non-VIP users to the limit screen with different extras
            // instead of the question view; VIP users fall through to the normal view.
            if (problem.getProblemStatus() == 9 && !isVip) {
                NV.o(this.getActivity(), ProblemLimitActivity.class, "hp19", problem.getProblemId(), "hp15", 1, "hp16", 0);
                NBSEventTraceEngine.onItemClickExit();
                return;
            }

            if (problem.getProblemStatus() == 10 && !isVip) {
                NV.o(this.getActivity(), ProblemLimitActivity.class,
                                       "hp19", problem.getProblemId(), "hp16", 1, "normal_flag_key", false);
                NBSEventTraceEngine.onItemClickExit();
                return;
            }

            ToastManager.getInstance(this.getActivity()).hideToast(problem.getProblemId(), "graph");
            // Starts the question view for a result and uses the row id as the request code; the
            // cast to int truncates ids beyond int range.
            NV.or(this,
                                            (int) id,
                                            "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
                                            "f1",
                                            problem.getProblemId(),
                                            "f2",
                                            problem.getClinicId(),
                                            "h0",
                                            problem.getProblemStatus(),
                                            "problem_need_assess",
                                            problem.isNeedAssess(),
                                            "g9",
                                            problem.getProblemPrice());
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        // Returns true only when the delete dialog was shown, so a long press on any other row is
        // left to default handling.
        boolean ret = false;
        if (object instanceof UserProblem) {
            this.popupDeleteProblemDialog((UserProblem)object);
            ret = true;
        }

        return ret;
    }

    private void popupDeleteProblemDialog(final UserProblem problem) {
        final ChoiceDialogFragment fragment = new ChoiceDialogFragment();

        // Button 0 is the only choice; the listener gets both this fragment and the dialog so it
        // can act on the choice.
        fragment.setTitle(this.getString(AppResourceIds.StringRes2.delete_problem_confirm_title)).addButton(0, "删除").setOnButtonClickListener(
                new ProblemDeleteDialogClickListener(this, problem, fragment));

        Bundle arguments = new Bundle();
        arguments.putInt("hp10", 17);
        arguments.putInt("hp11", AppResourceIds.StyleIds.cyDialogTheme);
        fragment.setArguments(arguments);
        fragment.show(this.getFragmentManager(), "");
    }

    final void doDeleteProblem(UserProblem problem) {
        ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.show(this.getFragmentManager(), "");

        // The progress dialog and the problem are handed to ProblemDeleteCallback, which receives
        // the deletion result.
        new ProblemDeleter(this.getActivity(), problem.getProblemId()).deleteProblem( new ProblemDeleteCallback(this, pd, problem));
    }
}
