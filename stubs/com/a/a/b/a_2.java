/*
 * Obfuscated name of the Qiniu upload SDK's Configuration (and its Builder as a_3), kept for the
 * app's callers; hands on to com.qiniu.android.storage.Configuration of the served SDK.
 */
package com.a.a.b;

import com.qiniu.android.storage.Configuration;

public final class a_2 {
    final Configuration configuration;

    a_2(Configuration configuration) {
        this.configuration = configuration;
    }

    public static final class a_3 {
        private final Configuration.Builder builder = new Configuration.Builder();

        /** zone(Zone) */
        public a_3 a(y zone) {
            builder.zone(zone.toZone());
            return this;
        }

        /** putThreshhold(int): files above this size are uploaded in blocks. */
        public a_3 H(int putThreshold) {
            builder.putThreshhold(putThreshold);
            return this;
        }

        /** build() */
        public a_2 cI() {
            return new a_2(builder.build());
        }
    }
}
