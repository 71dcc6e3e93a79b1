/*
 * Builds the nickname dialog: it inflates dialog_set_name, fills editText and saveBtn through the
 * processor registered for the concrete subclass, and wires the save button. Being abstract, it is
 * only used through a subclass that supplies onSubmit.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Asks for a nickname; SetNameSubmitClickListener checks it and hands it to onSubmit.
 */
public abstract class SetNameDialogFragment extends CYDialogFragment {

    @ViewBinding(idStr = "modifyname_et")
    EditText editText;
    @ViewBinding(idStr = "modifyname_btn_save")
    Button saveBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(me.garsavio.GarsavioDoctorHD.R.layout.dialog_set_name, container, false);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        // saveBtn is set by the binding call just above; getClass() is the concrete subclass, so
        // its processor must be registered, or the button stays null here.
        this.saveBtn.setOnClickListener(new SetNameSubmitClickListener(this));
        return view;
    }

    /**
     * Receives the accepted name after the dialog has closed.
     */
    protected abstract void onSubmit(String name);
}
