/*
 * Click handler for a QAImageLayout that posts a PostImageEvent onto the layout's event bus. The
 * event carries the layout's mProblemPost as read at click time.
 */
package me.garsavio.base.view;

import android.view.View;

import me.garsavio.base.adapter.QAEvents;

final class ImageLayoutClickListener implements View.OnClickListener {

    final QAImageLayout imageLayout;

    ImageLayoutClickListener(QAImageLayout QAImageLayout) {
        this.imageLayout = QAImageLayout;
    }

    @Override
    public final void onClick(View v) {
        imageLayout.mEventBus.post(new QAEvents.PostImageEvent(imageLayout.mProblemPost));
    }

}
