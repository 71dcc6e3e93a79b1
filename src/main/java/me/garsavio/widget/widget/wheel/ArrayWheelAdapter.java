/*
 * Adapts an array to the wheel's item contract: the count is the array length (0 for a null array)
 * and each item is its element's string value.
 */
package me.garsavio.widget.widget.wheel;

/**
 * The items of an array, shown with toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return String.valueOf(items[index]);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            // i stays in range, so getItem never returns null here; a null element becomes the
            // text "null" and counts as length 4.
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
