package me.garsavio.G7Annotation.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.base.G7BaseDelegate;
import me.garsavio.G7Annotation.base.PermissionInterface;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Support fragment driven by its generated $$Processor: the arguments are parsed in onCreate, the
 * layout comes from the processor in onCreateView, annotated views are bound in onViewCreated
 * (then initView runs), and the declared local broadcasts are received until onDestroy.
 */
public class G7Fragment extends Fragment implements PermissionInterface {

    private V4FragmentProcessor mFragmentProcessor = null;
    /**
     * Set after the first lookup, so the registry is asked only once even when it finds no
     * processor.
     */
    private boolean mProcessorLooked = false;
    private BroadcastReceiver mBroadcastReceiver = null;
    /**
     * Once set, onCreateView hands out this same view again instead of making a new one.
     */
    private View mCachedContentView = null;
    /**
     * True from onCreateView until onViewCreated, so a view bound there is not bound a second
     * time.
     */
    private boolean mViewBound = false;
    private Context mAppContext = null;

    /**
     * Created in onAttach, so permission calls need an attached fragment.
     */
    G7BaseDelegate mG7BaseDelegate;

    /**
     * The processor generated for this class (or the nearest ancestor that has one); null when no
     * class in the chain has one.
     */
    @SuppressWarnings("rawtypes")
    public V4FragmentProcessor getFragmentProcessor() {
        if (!mProcessorLooked) {
            mFragmentProcessor = (V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass());
            mProcessorLooked = true;
        }
        return mFragmentProcessor;
    }

    /**
     * The application context, kept from onAttach so it is still there after the fragment is
     * detached.
     */
    public Context getAppContext() {
        // Before onAttach the context comes from the activity if there is one, else this returns
        // null.
        if (mAppContext == null && getActivity() != null) {
            mAppContext = getActivity().getApplicationContext();
        }
        return mAppContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAppContext = context.getApplicationContext();
        // A new delegate is made on every attach, with the attaching context.
        mG7BaseDelegate = new G7BaseDelegate(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V4FragmentProcessor processor = getFragmentProcessor();
        // Without a processor no extras are parsed and there is no receiver to unregister.
        if (processor != null) {
            processor.parseExtras(this, getArguments());
            // This receiver is unregistered from LocalBroadcastManager in onDestroy.
            mBroadcastReceiver = processor.createBroadcastReceiver(this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tab or page coming back gets its filled view again, as the fragments expect.
        mViewBound = true;
        // A cached view skips creation and binding, and initView does not run again for it.
        if (mCachedContentView != null) {
            return mCachedContentView;
        }
        V4FragmentProcessor processor = getFragmentProcessor();
        View view = processor != null ? processor.createView(this, inflater, container) : null;
        // Without a processor layout the Fragment default is used, which gives null unless a
        // subclass overrides it.
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        // A null view is neither bound, cached nor passed to initView.
        if (view != null) {
            if (processor != null) {
                processor.bindViews(this, view);
            }
            // Kept as the fragment's content view for code that fills it later (getCachedContentView).
            cacheContentView(view);
            initView(view);
        }
        return view;
    }

    /**
     * A subclass that inflates its own view in onCreateView (without this class's) gets the view
     * bound here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a view this class's onCreateView did not make is bound here; the flag is cleared
        // either way for the next view.
        if (!mViewBound) {
            if (getFragmentProcessor() != null) {
                getFragmentProcessor().bindViews(this, view);
            }
            initView(view);
        }
        mViewBound = false;
    }

    /**
     * Runs after the annotated views of the new content view are bound, before the fragment holds
     * the view (getView() is still null); subclasses fill their views here.
     */
    protected void initView(View view) {
    }

    /**
     * The view cached by cacheContentView, to be returned again from onCreateView.
     */
    protected View getCachedContentView() {
        return mCachedContentView;
    }

    protected void cacheContentView(View view) {
        mCachedContentView = view;
    }

    @Override
    public void onDestroyView() {
        // A cached view is handed out again, so it must leave its old parent first; one from a
        // <fragment> tag stays in the layout it was inflated into, which is handed out with it.
        if (mCachedContentView != null && !isInLayout() && mCachedContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCachedContentView.getParent()).removeView(mCachedContentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // getAppContext still answers after detach because onAttach kept the context.
        if (mBroadcastReceiver != null && getAppContext() != null) {
            LocalBroadcastManager.getInstance(getAppContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    // -- permissions

    /**
     * Empty by default; subclasses override it to react to the outcome of a request.
     */
    @Override
    public void onPermission(int requestCode, boolean granted, boolean option, String[] permissions) {
    }

    @Override
    public boolean requestPermissions(int requestCode, String... permissions) {
        return mG7BaseDelegate.requestPermissions(requestCode, permissions);
    }

    @Override
    public boolean requestPermissions(int requestCode, boolean option, String... permissions) {
        return mG7BaseDelegate.requestPermissions(requestCode, option, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A result that arrives before any attach skips the delegate; the base class hears it in
        // every case.
        if (mG7BaseDelegate != null) {
            mG7BaseDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // -- toasts, shown only while attached

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int textId) {
        showToast(textId, Toast.LENGTH_SHORT);
    }

    protected void showToast(String text, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, duration).show();
        }
    }

    public void showToast(int textId, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), textId, duration).show();
        }
    }

    // -- dialogs, kept in the fragment manager of the host under their tag

    /**
     * Nothing is shown while a fragment with the same tag is already there.
     */
    public void showDialog(DialogFragment dialog, String tag) {
        FragmentManager manager = getFragmentManager();
        // Not attached (no manager), or the tag is already taken: nothing is shown.
        if (manager != null && manager.findFragmentByTag(tag) == null) {
            try {
                // show commits a transaction, which throws IllegalStateException after the host
                // saved its state; the dialog is then not shown.
                dialog.show(manager, tag);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog(String message, String tag) {
        showDialog(new ProgressDialogFragment().setTitle(message), tag);
    }

    public void showDialog(int messageId, String tag) {
        showDialog(getString(messageId), tag);
    }

    /**
     * Like showDialog, but also works after the host saved its state.
     */
    public void showDialogAllowingStateLoss(DialogFragment dialog, String tag) {
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    public void dismissDialog(String tag) {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag(tag);
            // Only a DialogFragment under the tag is dismissed; allowing state loss lets this run
            // after the host saved its state.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
