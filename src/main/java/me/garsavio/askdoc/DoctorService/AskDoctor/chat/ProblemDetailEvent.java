/*
 * Public mutable holder pairing a ProblemDetail with its BaseChatActivity and three boolean flags;
 * it has no behaviour of its own.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import me.garsavio.model.data.ProblemDetail;

public final class ProblemDetailEvent {
    public BaseChatActivity activity;
    public boolean isFirstFetched;
    public boolean isPhoneAsk;
    public boolean isVideoProblem;
    public ProblemDetail problemDetail;
}
