/*
 * Declares an empty public event class with no fields or behavior.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

public final class PlaceholderEvent {
}
