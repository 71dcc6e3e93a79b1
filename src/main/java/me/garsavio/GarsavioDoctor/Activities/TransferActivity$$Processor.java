/*
 * Copies the z4 and z5 extras into TransferActivity's type and url; with null extras or a missing
 * key, the field keeps its current value.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class TransferActivity$$Processor<T extends TransferActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            target.type = extras.getInt("z4", target.type);
            target.url = extras.getString("z5", target.url);
        }
    }
}
