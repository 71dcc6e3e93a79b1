/*
 * Reads this fragment's launch arguments and resolves its list layout for the annotation
 * processor. It locates the layout by resource name at runtime, and copies the "post_id" and
 * "from_subject" extras into the fragment's fields.
 */
package me.garsavio.media.community.fragment;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommunityPostDetailFragment$$Processor<T extends CommunityPostDetailFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        // With a null bundle, or a bundle lacking a key, the fragment's field keeps the value it
        // already had, because each default passed to the getter is that same field.
        if (bundle != null) {
            fragment.mPostId = bundle.getInt("post_id", fragment.mPostId);
            fragment.mFromSubject = bundle.getBoolean("from_subject", fragment.mFromSubject);
        }
    }
}
