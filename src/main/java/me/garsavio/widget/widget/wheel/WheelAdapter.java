package me.garsavio.widget.widget.wheel;

/**
 * The text items of a WheelView.
 */
public interface WheelAdapter {
    int getItemsCount();

    /**
     * The index runs from 0 to getItemsCount() - 1.
     */
    String getItem(int index);

    /**
     * The length of the longest item, or 0 when unknown.
     */
    int getMaximumLength();
}
