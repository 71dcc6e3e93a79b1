/*
 * Shows a conversation's messages by mapping each item to a holder key and each key to a holder
 * class. The key generator chooses the key for each item, and the names registered here are the
 * keys it is matched against. Text, audio and image each have a left and a right key that share
 * one holder class. Common card, system message and unknown holders complete the set.
 */
package me.garsavio.base.model;

import android.content.Context;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.adapter.QAAudioViewHolder;
import me.garsavio.base.adapter.QACommonCardViewHolder;
import me.garsavio.base.adapter.QAImageViewHolder;
import me.garsavio.base.adapter.QASystemMessageViewHolder;
import me.garsavio.base.adapter.QATextViewHolder;
import me.garsavio.base.adapter.QAUnknownHolder;
import me.garsavio.model.data.ProblemPost;

/**
 * adapter用来显示问题的列表消息
 *
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class QAMessageAdapter extends G7BaseAdapter {

    private Context mContext;
    private EventBus mEventBus;

    public QAMessageAdapter(Context context, EventBus eventBus) {
        super(context);
        mEventBus = eventBus;
        mContext = context;

        // The keys this generator returns are matched against the names registered below.
        this.setHolderKeyGenerator(new MessageHolderKeyGenerator(this));

        // Each registration pairs the EventBus parameter type with this adapter's bus, so every
        // holder kind is built around the same bus that was passed to the constructor.
        this.addHolder("text_left", ProblemPost.class,
                QATextViewHolder.class, new Class[] { EventBus.class },
                new Object[] { mEventBus });
        this.addHolder("text_right", ProblemPost.class,
                QATextViewHolder.class, new Class[] { EventBus.class },
                new Object[] { mEventBus });
        this.addHolder("audio_left", ProblemPost.class,
                QAAudioViewHolder.class, new Class[] { EventBus.class },
                new Object[] { mEventBus });
        this.addHolder("audio_right", ProblemPost.class,
                QAAudioViewHolder.class, new Class[] { EventBus.class },
                new Object[] { mEventBus });
        this.addHolder("image_left", ProblemPost.class,
                QAImageViewHolder.class, new Class[] { EventBus.class },
                new Object[] { mEventBus });
        this.addHolder("image_right", ProblemPost.class,
                QAImageViewHolder.class, new Class[] { EventBus.class },
                new Object[] { mEventBus });
        // Common cards and system messages have one key each, with no left or right variant.
        this.addHolder("common_card", ProblemPost.class, QACommonCardViewHolder.class,
                new Class[] { EventBus.class }, new Object[] { mEventBus });
        this.addHolder("system_center_msg", ProblemPost.class,
                QASystemMessageViewHolder.class, new Class[] { EventBus.class },
                new Object[] { mEventBus });
        this.addHolder("unknown", ProblemPost.class, QAUnknownHolder.class,
                new Class[] { EventBus.class }, new Object[] { mEventBus });
    }
}
