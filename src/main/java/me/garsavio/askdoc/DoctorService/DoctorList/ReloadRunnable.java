/*
 * Deferred task that makes the fragment force a reload of its data when run, with no checks of its
 * own.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class ReloadRunnable implements Runnable {

    final DocListVolunteerGraphFragment fragment;

    ReloadRunnable(DocListVolunteerGraphFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {

        this.fragment.forceReload();
    }
}
