/*
 * A dialog fragment whose annotated fields are filled from its arguments and bound to its views by
 * the processor registered for this class. It offers two exclusive choices, tracked by
 * mGraphSelected. The consult action passes the choice's class and key-value pairs to NV.o, then
 * closes the dialog. parseExtras must run in onCreate before onCreateView reads the argument
 * fields, and bindViews must run before any view field is touched.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskActivity;
import me.garsavio.askdoc.DoctorService.ServicePay.DoctorServicePayActivity;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Offered after a topic reply that reads like a question: the reply can go on as a paid graph
 * question to the topic's doctor or as a free question. One of the two is selected at a time, the
 * graph question first.
 */
public class TopicRepliesSendDialog extends CYDialogFragment {

    /**
     * The same keys, hp12, f4, f5 and g9, are used again when onClickConsult passes these values
     * on.
     */
    @IntentArgs(key = "hp12")
    protected String mAskContent;
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "f5")
    protected String mDoctorName;
    @IntentArgs(key = "g9")
    protected int mDoctorGraphicPrice;

    @ViewBinding(idStr = "dialog_topic_replies_send_ll_content")
    protected LinearLayout mContentLinearLayout;
    @ViewBinding(idStr = "dialog_topic_replies_send_tv_comment")
    protected TextView mTVComment;
    @ViewBinding(idStr = "dialog_topic_replies_send_tv_comment_no")
    protected TextView mTVCommentNo;
    @ViewBinding(idStr = "dialog_topic_replies_send_rl_graph")
    protected RelativeLayout mGraphRelativeLayout;
    @ViewBinding(idStr = "dialog_topic_replies_send_rl_ask")
    protected RelativeLayout mAskRelativeLayout;
    @ViewBinding(idStr = "dialog_topic_replies_send_tv_graph")
    protected TextView mTVGraph;
    @ViewBinding(idStr = "dialog_topic_replies_send_iv_graph")
    protected ImageView mIVGraph;
    @ViewBinding(idStr = "dialog_topic_replies_send_tv_price")
    protected TextView mTVPrice;
    @ViewBinding(idStr = "dialog_topic_replies_send_tv_ask")
    protected TextView mTVAsk;
    @ViewBinding(idStr = "dialog_topic_replies_send_iv_ask")
    protected ImageView mIVAsk;
    @ViewBinding(idStr = "dialog_topic_replies_send_tv_coin")
    protected TextView mTVCoin;

    /**
     * Starts true to match the preselected graph choice; selectAskType sets it again when the view
     * is built.
     */
    private boolean mGraphSelected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the style is set, the processor fills the @IntentArgs fields from the arguments
        // bundle.
        setStyle(STYLE_NO_TITLE, 0);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).parseExtras(this, getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The processor then binds each @ViewBinding field by its id name; those fields are null
        // until this runs.
        View view = inflater.inflate(AppResourceIds.LayoutRes2.dialog_topic_replies_send_askdoc_rest, container, false);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        mTVComment.setText(mAskContent);
        // The int price goes in as the format argument of the price string resource.
        mTVPrice.setText(getString(AppResourceIds.StringRes2.topic_replies_send_price_askdoc_rest, mDoctorGraphicPrice));
        // Every new view starts on the graph choice, which also resets mGraphSelected.
        selectAskType(true);
        return view;
    }

    /**
     * The graph row selects the graph question; any other view selects the free question.
     */
    protected void onClickAskType(View view) {
        selectAskType(view == mGraphRelativeLayout);
    }

    /**
     * Goes on with the selected kind: the graph question to the doctor's pay page, the free one to
     * a new question holding the reply.
     */
    protected void onClickConsult(View view) {
        if (mGraphSelected) {
            // The price is boxed so it can travel among the object pairs.
            NV.o(getActivity(), DoctorServicePayActivity.class,
                    "f4", mDoctorId,
                    "f5", mDoctorName,
                    "g9", Integer.valueOf(mDoctorGraphicPrice));
        } else {
            NV.o(getActivity(), StartAskActivity.class, "hp12", mAskContent, "k1", "Topic");
        }
        // Both branches close the dialog after the call.
        dismiss();
    }

    protected void onClickCancel(View view) {
        dismiss();
    }

    /**
     * The two rows, with their texts and icons, get opposite selected flags. Exactly one group
     * then shows as selected through state_selected selectors.
     */
    private void selectAskType(boolean graph) {
        mGraphSelected = graph;
        mGraphRelativeLayout.setSelected(graph);
        mTVGraph.setSelected(graph);
        mIVGraph.setSelected(graph);
        mAskRelativeLayout.setSelected(!graph);
        mTVAsk.setSelected(!graph);
        mIVAsk.setSelected(!graph);
    }
}
