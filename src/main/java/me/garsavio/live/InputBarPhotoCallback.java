/*
 * Photo-picker callback for the live input bar: each result, a single picked URI or a list of
 * paths, is posted as a TabImagesEvent tagged with the input bar's tab id.
 */
package me.garsavio.live;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;

final class InputBarPhotoCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {

    final LiveInputBarFragment inputBarFragment;

    InputBarPhotoCallback(LiveInputBarFragment inputBarFragment) {
        this.inputBarFragment = inputBarFragment;
    }

    @Override
    protected final void onSuccess(Uri uri, final Context context) {
        // Only this single-URI form calls the parent's onSuccess before posting.
        super.onSuccess(uri, context);
        // The single URI is wrapped in a one-element list so both forms post the same event shape.
        List<String> l = new ArrayList<>();
        l.add(uri.toString());
        this.inputBarFragment.mEventBus.post(new LiveEvents.TabImagesEvent(this.inputBarFragment.mTabID, l));
    }

    @Override
    protected final void onSuccess(final List<String> list) {
        this.inputBarFragment.mEventBus.post(new LiveEvents.TabImagesEvent(this.inputBarFragment.mTabID, list));
    }
}
