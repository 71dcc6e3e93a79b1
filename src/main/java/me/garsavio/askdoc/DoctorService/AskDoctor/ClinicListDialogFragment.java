/*
 * Shows the clinic list from ClinicManager in a dialog where a row can be picked, with optional OK
 * and Cancel buttons. Callers configure it through the setters before it is shown, because
 * onCreateDialog and onCreateView each read the title and the confirm flag once. The adapter holds
 * the selected position, and every bound row redraws its selected and default-tip state from it.
 * ClinicChooseListener and ClinicCancelListener are only stored here, while the click and key
 * listener classes receive this fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.R;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.ClinicManager;
import me.garsavio.widget.dialog.CYDialogFragment;

public class ClinicListDialogFragment extends CYDialogFragment
{

    private ListView mListView;
    ClinicAdapter mClinicAdapter;

    ClinicCancelListener mOnCancelListener;
    ClinicChooseListener mOnChooseClinicListener;

    /**
     * When true, the dialog shows OK and Cancel and gets a key listener for back. When false, the
     * confirm bar is hidden.
     */
    boolean mNeedConfirm = false;

    private String mTitle;
    private TextView mTitleView;
    
    private String mDefaultSelectedName = "";
    
    public void setChooseClinicListener(ClinicChooseListener listener)
    {
        mOnChooseClinicListener = listener;
    }
    
    public void setOnCancelListener(ClinicCancelListener listener)
    {
        mOnCancelListener = listener;
    }

    public void setNeedConfirm(boolean needConfirm)
    {
        mNeedConfirm = needConfirm;
    }
    
    public void setTitle(String title)
    {
        mTitle = title;
    }

    public void setDefaultSelectedName(String name)
    {
        mDefaultSelectedName = name;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle has to be called here, before the dialog is created, for the no-title style and
        // the theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // onCreateDialog has already run, so getDialog is available here. The window wraps its
        // content instead of taking the theme's size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.dialog_clinic_list, container);

        mTitleView = (TextView)view.findViewById(R.id.clinic_list_title);
        // An empty or null title leaves the layout's own title text in place.
        if(!TextUtils.isEmpty(mTitle))
        {
            mTitleView.setText(mTitle);
        }

        initListView(view);
        initConfirmView(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // mNeedConfirm is read once, when the dialog is created. Calling setNeedConfirm later does
        // not attach the back-key listener.
        if (mNeedConfirm) {
            dialog.setOnKeyListener(new BackKeyListener(this));
        }
        return dialog;
    }

    private void initListView(View view)
    {
        mListView = (ListView) view.findViewById(R.id.clinics_listview);

        // init adapter and binding
        mClinicAdapter = new ClinicAdapter(getActivity());
        mClinicAdapter.setHolderForObject(ClinicInfo.class, DialogClinicsViewHolder.class);
        ArrayList<ClinicInfo> list = ClinicManager.getClinicList();
        // The whole list goes in as a single group with an empty title.
        mClinicAdapter.addGroup(list, "");
        mClinicAdapter.setDefaultSelectedPosition(getDefaultSelectedPosition());
        mListView.setAdapter(mClinicAdapter);
        mListView.setOnItemClickListener(new ClinicItemClickListener(this));
    }
    
    private int getDefaultSelectedPosition()
    {
        // Always -1, so no row is marked as the default.
        return -1;
    }
    
    private void initConfirmView(View view)
    {
        ViewGroup confirm = (ViewGroup)view.findViewById(R.id.clinic_list_layout_confirm);
        if (!mNeedConfirm) {
            confirm.setVisibility(View.GONE);
            return;
        } 
        else 
        {
            confirm.setVisibility(View.VISIBLE);

            View ok = view.findViewById(R.id.clinic_list_btn_ok);
            ok.setOnClickListener(new ClinicConfirmClickListener(this));

            View cancel = view.findViewById(R.id.clinic_list_btn_cancel);
            cancel.setOnClickListener(new ClinicCancelClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final static class ClinicAdapter extends G7BaseAdapter 
    {
        private int mSelectedPosition = -1;
        private int defaultSelectedPosition = -1;

        public ClinicAdapter(Context context) {
            super(context);
        }

        public final void setSelectedPosition(int pos)
        {
            mSelectedPosition = pos;
        }
        
        public final void setDefaultSelectedPosition(int pos)
        {
            defaultSelectedPosition = pos;
        }

        public final ClinicInfo getSelectedClinic()
        {
            // -1 means nothing is selected and yields null. Any other position must still be
            // within the list.
            return mSelectedPosition == -1 ? null : (ClinicInfo)getItem(mSelectedPosition);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter inflates or reuses the row and keeps its holder under tag_first.
            // Both flags are set on every call, so a reused row never shows another row's state.
            View view = super.getView(position, convertView, parent);
            DialogClinicsViewHolder holder = (DialogClinicsViewHolder) view
                    .getTag(R.id.tag_first);
            holder.setDefaultSelectedTip(defaultSelectedPosition == position);
            holder.setSelectedView(mSelectedPosition == position);
            return view;
        }
    }

    public static interface ClinicChooseListener {
        public void onClickClinic(ClinicInfo clinic);
    }

    public static interface ClinicCancelListener {
        public void onCancel();
    }
}
