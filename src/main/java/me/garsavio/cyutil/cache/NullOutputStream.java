/*
 * Output stream that discards every byte written to it.
 */
package me.garsavio.cyutil.cache;

import java.io.IOException;
import java.io.OutputStream;

/*package*/final class NullOutputStream extends OutputStream {

    @Override public final void write(int oneByte) throws IOException {
            // do nothing
    }

}
