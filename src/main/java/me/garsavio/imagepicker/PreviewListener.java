/*
 * Callback for opening the preview at a grid position.
 */
package me.garsavio.imagepicker;

public interface PreviewListener {
    void goToPreview(int position);
}
