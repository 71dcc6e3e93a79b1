/*
 * Empty package-private class whose only member is a no-argument constructor.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

final class FamousDoctorPlaceholder {
    FamousDoctorPlaceholder() {
    }
}
