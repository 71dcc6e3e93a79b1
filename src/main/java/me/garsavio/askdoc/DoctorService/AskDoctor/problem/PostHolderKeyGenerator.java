/*
 * Picks the view-holder key for an adapter item: a ProblemPost's key comes from its own
 * parseMessageTypeForHolder applied to its contentTypeText, any other object uses its class's
 * canonical name, and null gets a null key.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.model.data.ProblemPost;

final class PostHolderKeyGenerator implements G7BaseAdapter.HolderKeyGenerator {
    final ProblemPostAdapter owner;

    PostHolderKeyGenerator(ProblemPostAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final String getHolderKey(Object item) {
        String key;

        if (item instanceof ProblemPost) {
            key = ((ProblemPost) item).parseMessageTypeForHolder(((ProblemPost) item).contentTypeText);
        } else {
            if (item != null) {
                key = item.getClass().getCanonicalName();
            } else {
                key = null;
            }
        }

        return key;
    }
}
