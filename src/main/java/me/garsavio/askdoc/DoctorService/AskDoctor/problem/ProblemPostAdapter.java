/*
 * Builds the list adapter for a problem's posts by binding each post kind, named by a string key,
 * to the holder class that draws it. A PostHolderKeyGenerator built around this adapter supplies
 * the key for each item, and every holder is given the event bus as data, so rows and adapter
 * share one bus. The adapter also listens on that bus and redraws the whole list when an audio
 * upload result arrives.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.BuyDrugCardHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QAADHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QACommonCardHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QACouponHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QAMixCardHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QAPatientAssessHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QARecommendCardHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QASystemAskCardHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QATelRecommendHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.AudioUploadQueue;
import me.garsavio.base.adapter.QAAudioViewHolder;
import me.garsavio.base.adapter.QAImageViewHolder;
import me.garsavio.base.adapter.QASystemClickableMessageHolder;
import me.garsavio.base.adapter.QASystemMessageViewHolder;
import me.garsavio.base.adapter.QATextViewHolder;
import me.garsavio.base.adapter.QAUnknownHolder;
import me.garsavio.model.data.ProblemPost;

public final class ProblemPostAdapter extends G7BaseAdapter {
    /**
     * The caller's bus, listened on by this adapter and also passed to every holder.
     */
    private EventBus mEventBus;
    private Context mContext;

    public ProblemPostAdapter(Context context, EventBus eventBus) {
        super(context);
        this.mEventBus = eventBus;
        this.mContext = context;
        // Greenrobot EventBus rejects a subscriber that has no onEvent methods, so
        // onEventMainThread below must stay while this call remains; from here on the bus keeps a
        // reference to the adapter.
        this.mEventBus.register(this);
        // Installs the key generator, built with this adapter, before any holder is added.
        this.setHolderKeyGenerator(new PostHolderKeyGenerator(this));

        // Each addHolder call pairs a key with the item class, a holder class, an array of
        // parameter types and an array of values of the same length and order, and every call here
        // puts the adapter's bus first. Text posts use the same holder for the left and right
        // keys, as audio and image do below.
        this.addHolder("text_left", ProblemPost.class, QATextViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("text_right", ProblemPost.class, QATextViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        // Audio holders take a second Boolean argument, true for both sides.
        this.addHolder("audio_left", ProblemPost.class, QAAudioViewHolder.class, new Class[]{EventBus.class, Boolean.class}, new Object[]{this.mEventBus, true});
        this.addHolder("audio_right", ProblemPost.class, QAAudioViewHolder.class, new Class[]{EventBus.class, Boolean.class}, new Object[]{this.mEventBus, true});
        this.addHolder("image_left", ProblemPost.class, QAImageViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("image_right", ProblemPost.class, QAImageViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("buy_drug", ProblemPost.class, BuyDrugCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        // QASystemMessageViewHolder serves five keys: buy_emergency_graph, photo_tip and hint with
        // the bus alone, and qa_upgrade_tip and reward_tip with a drawable id as an extra Integer.
        this.addHolder("buy_emergency_graph", ProblemPost.class, QASystemMessageViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("photo_tip", ProblemPost.class, QASystemMessageViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        // The Integer.class entry in the types array must stay matched to the drawable id in the
        // values array.
        this.addHolder("qa_upgrade_tip", ProblemPost.class, QASystemMessageViewHolder.class, new Class[]{EventBus.class, Integer.class}, new Object[]{this.mEventBus, AppResourceIds.DrawableIds.multi_ask_upgrade_icon});
        // notice_user and refund_tip share the clickable variant of the system message holder.
        this.addHolder("notice_user", ProblemPost.class, QASystemClickableMessageHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("refund_tip", ProblemPost.class, QASystemClickableMessageHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("tel_recommend", ProblemPost.class, QATelRecommendHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("ad", ProblemPost.class, QAADHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("coupon", ProblemPost.class, QACouponHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("reward_tip", ProblemPost.class, QASystemMessageViewHolder.class, new Class[]{EventBus.class, Integer.class}, new Object[]{this.mEventBus, AppResourceIds.DrawableIds.icon_problem_doc_post_reward});
        // Six card keys, special_service_intro through clinic_appoint, all map to
        // QACommonCardHolder.
        this.addHolder("special_service_intro", ProblemPost.class, QACommonCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("survey_table", ProblemPost.class, QACommonCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("doctor_summary", ProblemPost.class, QACommonCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("topic", ProblemPost.class, QACommonCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("special_service", ProblemPost.class, QACommonCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("clinic_appoint", ProblemPost.class, QACommonCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("system_ask", ProblemPost.class, QASystemAskCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        // info, health and similar_problem share QARecommendCardHolder.
        this.addHolder("info", ProblemPost.class, QARecommendCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("health", ProblemPost.class, QARecommendCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("similar_problem", ProblemPost.class, QARecommendCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        // drug, check, operation and mix share QAMixCardHolder.
        this.addHolder("drug", ProblemPost.class, QAMixCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("check", ProblemPost.class, QAMixCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("operation", ProblemPost.class, QAMixCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("mix", ProblemPost.class, QAMixCardHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("patient_assess", ProblemPost.class, QAPatientAssessHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("hint", ProblemPost.class, QASystemMessageViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        // Welcome posts reuse the text holder, just as the long-press copy menu treats welcome
        // posts like text.
        this.addHolder("welcome", ProblemPost.class, QATextViewHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
        this.addHolder("unknown", ProblemPost.class, QAUnknownHolder.class, new Class[]{EventBus.class}, new Object[]{this.mEventBus});
    }

    /**
     * Greenrobot EventBus runs onEventMainThread methods on the main thread, so
     * notifyDataSetChanged runs on the UI thread even when the event is posted from a background
     * thread; the event's contents are not read.
     */
    public final void onEventMainThread(AudioUploadQueue.AudioResultEvent event) {
        this.notifyDataSetChanged();
    }
}
