/*
 * Wraps a problem's bottom detail in its own type so it can be posted as an event-bus payload.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import me.garsavio.base.model.ProblemDetail;

public final class BottomDetailHolder {
    public ProblemDetail.BottomDetail mBottomDetail;

    public BottomDetailHolder(ProblemDetail.BottomDetail bottomDetail) {
        this.mBottomDetail = bottomDetail;
    }
}
