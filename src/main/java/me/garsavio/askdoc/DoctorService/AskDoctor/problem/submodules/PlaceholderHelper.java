package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

/**
 * Holds no members.
 */
public final class PlaceholderHelper {
}
