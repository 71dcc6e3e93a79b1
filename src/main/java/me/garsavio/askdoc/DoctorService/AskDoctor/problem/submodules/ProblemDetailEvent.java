/*
 * Carries the loaded problem detail, together with the activity it belongs to and flags about the
 * problem's state, to EventBus subscribers such as ReviewTipsEventHandler.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.model.ProblemDetail;

public final class ProblemDetailEvent {
    public CYSupportNetworkActivity activity;
    public boolean isAddComment;
    public boolean isFirstFetched;
    public boolean isNewCreated;
    public boolean isPhoneAsk;
    public boolean isVideoProblem;
    public ProblemDetail problemDetail;
}
