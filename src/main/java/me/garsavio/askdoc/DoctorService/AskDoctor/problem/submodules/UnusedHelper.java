/*
 * Declares an empty package-private final class with no members.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

final class UnusedHelper {
}
