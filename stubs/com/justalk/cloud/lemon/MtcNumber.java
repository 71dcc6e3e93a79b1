/*
 * Stand-in for the video call SDK's out-parameter holder (com.justalk.cloud.lemon).
 */
package com.justalk.cloud.lemon;

public final class MtcNumber {
    private int mValue;

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }
}
