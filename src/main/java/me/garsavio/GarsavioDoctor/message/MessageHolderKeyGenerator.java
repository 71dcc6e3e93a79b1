/*
 * Maps each adapter item to a string key that chooses its view holder. Summaries and unread counts
 * get fixed keys, messages get an image or default key depending on their type, and any other
 * object is keyed by its class name.
 */
package me.garsavio.GarsavioDoctor.message;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.dailyreq.MessageSummary;
import me.garsavio.model.dailyreq.UnreadCount;

final class MessageHolderKeyGenerator
        implements G7BaseAdapter.HolderKeyGenerator
{
    final MessageListFragment mFragment;

    MessageHolderKeyGenerator(MessageListFragment fragment)
    {
        this.mFragment = fragment;
    }

    @Override
    public final String getHolderKey(Object data) {
        String holderType = null;
        if (!(data instanceof MessageInfo)) {
            if ((data instanceof MessageSummary)) {
                holderType = "HOLDER_TYPE_LIST";
            } else if ((data instanceof UnreadCount)) {
                holderType = "HOLDER_TYPE_UNREAD";
            } else if (data != null) {
                // A null item matches none of the branches, so it gets a null key;
                // Class.getCanonicalName can also return null for anonymous and local classes.
                holderType = (data.getClass().getCanonicalName());
            }
        } else {
            MessageInfo info = (MessageInfo) data;
            String[] imageTypes = MessageInfo.HOLDER_TYPE_WITH_IMAGE_ARRAY;
            int count = imageTypes.length;
            // A message whose type equals any entry of HOLDER_TYPE_WITH_IMAGE_ARRAY gets the image
            // key, and the loop stops at the first match.
            for (int index = 0; index < count; ++index) {
                String type = imageTypes[index];
                if (type.equals(info.type)) {
                    holderType = "HOLDER_TYPE_WITH_IMAGE";
                    break;
                }
            }
            // When nothing matched, holderType is still null. For example, a type missing from the
            // array yields "HOLDER_TYPE_DEFAULT".
            if (TextUtils.isEmpty(holderType)) {
                holderType = "HOLDER_TYPE_DEFAULT";
            }
        }
        return holderType;
    }

}
