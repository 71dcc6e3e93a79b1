package me.garsavio.widget.widget.wheel;

/**
 * Told when the current item of a WheelView changes.
 */
public interface WheelChangedListener {
    /**
     * Receives the WheelView of this package, not the date wheel it extends.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
