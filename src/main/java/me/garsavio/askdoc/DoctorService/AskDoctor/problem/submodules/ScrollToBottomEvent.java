package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

/**
 * Asks the problem screen to scroll its post list to the last post. It carries no fields.
 */
public final class ScrollToBottomEvent {
}
