/*
 * Wraps one call to the fragment's forceReload so the reload can be handed to anything that takes
 * a Runnable; each run triggers one reload.
 */
package me.garsavio.askdoc.DoctorService;

final class DocListReloadRunnable implements Runnable {

    final DocListVolunteerInquriyFragment fragment;

    DocListReloadRunnable(DocListVolunteerInquriyFragment docListVolunteerInquriyFragment) {
        this.fragment = docListVolunteerInquriyFragment;
    }

    @Override
    public final void run() {
        this.fragment.forceReload();
    }
}
