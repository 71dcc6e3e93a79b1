/*
 * Stand-in for the option picker library (com.bigkoo.pickerview) under the short names the code
 * also calls it by: a_2 is the picker, a_2.a_3 its builder (aM() builds) and a_2.b_2 the callback
 * that receives the chosen index. Everything is handed on to OptionsPickerView.
 */
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.List;

public class a_2 extends OptionsPickerView {

    /** Told the index of the option the user picked. */
    public interface b_2 {
        void v(int options1);
    }

    public static class a_3 extends OptionsPickerView.Builder {
        public a_3(Context context, b_2 listener) {
            super(context, listener);
        }

        public a_2 aM() {
            return new a_2(this);
        }
    }

    a_2(a_3 builder) {
        super(builder);
    }

    /** setPicker under its short name. */
    public void d(List<String> items) {
        setPicker(items);
    }
}
