package me.garsavio.assistant.frag;

/**
 * Fills today's views with the live count, then plays the arc and number animation once.
 */
final class ShowAnimationRunnable implements Runnable {
    ShowAnimationRunnable(HealthDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The runnable may run after the fragment has left its activity. It then does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        // The views are filled first, so the animation runs towards the live values.
        fragment.invalidate();
        fragment.showAnimation();
    }

    private final HealthDailyFragment fragment;
}
