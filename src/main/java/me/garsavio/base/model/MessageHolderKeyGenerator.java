/*
 * Picks the view-holder key for each list item: posts get a key derived from their content type
 * text, any other object gets its class's canonical name, and null gets a null key.
 */
package me.garsavio.base.model;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.model.data.ProblemPost;

final class MessageHolderKeyGenerator implements G7BaseAdapter.HolderKeyGenerator {

    final QAMessageAdapter adapter;

    MessageHolderKeyGenerator(QAMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final String getHolderKey(Object object) {
        String key = null;
        if (object instanceof ProblemPost) {
            ProblemPost post = (ProblemPost) object;
            key = post.parseMessageTypeForHolder(post.contentTypeText);
        } else if (object != null) {
            key = object.getClass().getCanonicalName();
        }
        return key;
    }
};
