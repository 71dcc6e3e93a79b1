/*
 * Shows a dialog with a title, a description and two buttons. newInstance packs the texts, the
 * type and the problem id into a Bundle. It also hands the listener and the EventBus to the
 * instance directly. onCreate copies the Bundle into the annotated fields through the registered
 * processor. onCreateView sizes the window, binds the views, fills their texts and attaches the
 * button listeners. dismissAndReProcess closes the dialog. When a dialog type is set, it also
 * records a flag for that type and problem id in preferences and posts an AlertEvent carrying the
 * type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * <p>Summary: 弹框通用组件(2个按钮，1个提示)</p>
 * <p>Description: 可设置title、desc、confirm button、cancel button</p>
 */
public class CommonTipAndSelectDialoag extends CYDialogFragment{

    /**
     * This field has no initializer. If no type argument is present it stays null, and
     * dismissAndReProcess then skips both the preference write and the event.
     */
    @IntentArgs(key = Args.ARG_DIALOG_TYPE)
    protected String mDialogType;

    @IntentArgs(key = Args.ARG_TITLE)
    protected String mTitle = "";

    @IntentArgs(key = Args.ARG_DESC)
    protected String mDesc = "";

    @IntentArgs(key = Args.ARG_CONFIRM_BUTTON)
    protected String mConfirmButtonText = "";

    @IntentArgs(key = Args.ARG_CANCEL_BUTTON)
    protected String mCancelButtonText = "";

    /**
     * This id is the second key part of the preference flag written in dismissAndReProcess. It
     * defaults to "0" when no id is passed.
     */
    @IntentArgs(key =Args.ARD_PROBLEM_ID)
    protected String mProblemId = "0";

    @ViewBinding(idStr = "dialog_title")
    protected TextView mTitleView;

    @ViewBinding(idStr = "dialog_desc")
    protected TextView mDescView;

    @ViewBinding(idStr = "dialog_confirm")
    protected TextView mConfirmView;

    @ViewBinding(idStr = "dialog_cancel")
    protected TextView mCancelView;

    /**
     * The bus is not part of the arguments Bundle and is set only in newInstance. An instance
     * built any other way has a null bus, and dismissAndReProcess posts nothing.
     */
    private EventBus mEventBus;

    /**
     * These are the Bundle keys shared by newInstance and the generated processor, which reads the
     * same literal strings.
     */
    static class Args{
        private static final String ARG_DIALOG_TYPE = "z4";
        private static final String ARG_TITLE = "d5";
        private static final String ARG_DESC = "ARG_DESC";
        private static final String ARG_CONFIRM_BUTTON = "ARG_CONFIRM_BUTTON";
        private static final String ARG_CANCEL_BUTTON = "ARG_CANCEL_BUTTON";
        private static final String ARD_PROBLEM_ID = "f1";
    }

    /**
     * Every text value goes into the Bundle, so the values survive through getArguments. The
     * listener and the bus are assigned to fields only, so they are held just by this instance.
     */
    public static CommonTipAndSelectDialoag newInstance(String type, CYDialogFragment.DialogActionListener listener, String title, String desc, String confirmButton, String cancelButton, String problemId, @NonNull EventBus aEventBus) {
        Bundle args = new Bundle();
        args.putSerializable(Args.ARG_DIALOG_TYPE, type);
        args.putSerializable(Args.ARG_TITLE, title);
        args.putSerializable(Args.ARG_DESC, desc);
        args.putSerializable(Args.ARG_CONFIRM_BUTTON, confirmButton);
        args.putSerializable(Args.ARG_CANCEL_BUTTON, cancelButton);
        args.putSerializable(Args.ARD_PROBLEM_ID, problemId);
        CommonTipAndSelectDialoag comonDialog = new CommonTipAndSelectDialoag();
        comonDialog.setArguments(args);
        comonDialog.mOnSelectListener = listener;
        comonDialog.mEventBus = aEventBus;
        return comonDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, AppResourceIds.StyleRes2.Widget_Dialog_Theme);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).parseExtras(this, getArguments());
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // two button listeners.
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The width is the screen width minus 30dp. For example, on a 1080px-wide screen with 3px
        // per dp this is 1080 - 90 = 990px. The height follows the content.
        params.width = this.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(this.getActivity(), 30);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(AppResourceIds.LayoutRes2.dialog_common_tip_and_select, container);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        mTitleView.setText(mTitle);
        mDescView.setText(mDesc);
        mConfirmView.setText(mConfirmButtonText);
        mConfirmView.setOnClickListener(new DialogConfirmListener(this));
        mCancelView.setText(mCancelButtonText);
        mCancelView.setOnClickListener(new DialogCancelListener(this));
        return view;
    }

    /**
     * The dialog is dismissed first. The preference flag is written as true under the dialog type
     * and problem id only when an activity is available and the type is non-empty. After that
     * write, the AlertEvent is posted if a bus was supplied.
     */
    protected void dismissAndReProcess() {
        dismiss();
        if(getActivity()!=null && !TextUtils.isEmpty(mDialogType)) {
            PreferenceUtils.setTo(getActivity(), mDialogType, mProblemId ,true);
            if (mEventBus != null) {
                mEventBus.post(new ProblemEvents.AlertEvent(mDialogType));
            }
        }
    }
}
