// Stand-in for the minified name of Picasso's Callback (com.squareup.picasso 2.5.2) and its
// EmptyCallback, as the app's code extends them.
package com.squareup.a;

import com.squareup.picasso.Callback;

public interface l extends Callback {

    /** Callback.EmptyCallback. */
    class a_2 extends Callback.EmptyCallback implements l {
    }
}
