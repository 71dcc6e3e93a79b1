/*
 * Binds the name input and save button of SetNameDialogFragment by looking up their resource names
 * under the fragment's search root.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SetNameDialogFragment$$Processor<T extends SetNameDialogFragment>
        extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View searchRoot) {

        target.editText = (EditText) getView(searchRoot, "modifyname_et", target.editText);
        target.saveBtn = (Button) getView(searchRoot, "modifyname_btn_save", target.saveBtn);
    }
}
