/*
 * Reports the outcome of a favor or unfavor request started by ProblemActionHelper.favorProblem.
 * It shows one of four toast strings. Only on success does it post a FavorChangeEvent on the
 * helper's bus and log an analytics event.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemFavorManager;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.datamanager.FavoriteManager;
import me.garsavio.model.utils.EventLogger;

final class FavorResultCallback implements FavoriteManager.FavoriteListener {
    final ProblemActionHelper owner;
    final boolean favor;
    final String problemId;

    FavorResultCallback(ProblemActionHelper helper, boolean favor, String problemId) {
        owner = helper;
        this.favor = favor;
        this.problemId = problemId;
    }

    @Override
    public final void onOperationFavorReturn(String id, boolean success) {
        // The outer choice is the requested action and the inner one is the outcome; for example,
        // favor=true with success=false picks favor_add_failed, and favor=false with success=true
        // picks favor_remove_ok.
        int prompt = favor ? success ? AppResourceIds.StringRes2.favor_add_ok : AppResourceIds.StringRes2.favor_add_failed
                : success ? AppResourceIds.StringRes2.favor_remove_ok : AppResourceIds.StringRes2.favor_remove_failed;
        ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(prompt);
        if (success) {
            FavorChangeEvent change = new FavorChangeEvent();
            // The event carries the state read back from ProblemFavorManager for problemId, not
            // the requested flag, so listeners see whatever the manager reports after the change.
            change.isFavor = ProblemFavorManager.getInstance(GarsavioApp.getAppContext()).
                    isFavored(problemId);
            owner.mEventBus.post(change);
            // The third argument records which action succeeded, chosen by the favor flag.
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("FavoriteQA", "focus_cancel", favor ? "关注" : "取消");
        }
    }
}
