/*
 * Base fragment that manages child fragments tagged by class name, builds an action bar lazily,
 * ties Flurry analytics sessions to start and stop, and wraps toasts and dialogs so they do
 * nothing when detached. onCreate registers with BroadcastSender and onViewCreated binds the view
 * to it. onDestroy undoes that registration and unregisters every receiver recorded by
 * registerActivityBroadcastReceiver. findFragment, addFragment, replaceFragment and removeFragment
 * all use the class name as the tag, so they only see one another's fragments. onBackPressed
 * passes the press to each CYDoctorFragment child.
 */
package me.garsavio.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Utils.IntentBuilder;
import me.garsavio.base.AppResources;
import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.skyun.broadcastex.api.BroadcastSender;

public class CYDoctorFragment extends G7Fragment {
    protected static final String PROGRESS_DIALOG_TAG = "fragment_progress_dialog";

    private GarsavioActionBar mGarsavioActionBar = null;
    private List<BroadcastReceiver> mLocalReceivers = new ArrayList<BroadcastReceiver>();

    /**
     * Reuses a fragment already in the manager under the tag and returns it without applying args
     * or objs; only when none exists does it build, add and commit a new one.
     */
    public static CYDoctorFragment instantiate(Context context, FragmentManager fragmentManager,
            @IdRes int containerViewId, String className, String tag, Bundle args, Object... objs) {
        if (TextUtils.isEmpty(tag)) {
            // 如果没有为fragment设置指定的tag,设置类名为tag
            tag = className;
        }
        // 首先根据tag查找，如果commit过就添加过。
        CYDoctorFragment fragment = (CYDoctorFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Extras are built from objs first; args is then merged over them, so a key present in
            // both takes the value from args.
            Intent intent = IntentBuilder.buildIntent(context, "", objs);
            Bundle bundle = intent.getExtras();
            if (args != null) {
                bundle.putAll(args);
            }
            fragment = (CYDoctorFragment) instantiate(context, className, bundle);
            // The commit runs later, so the returned new fragment may not be attached yet when
            // this method returns.
            fragmentManager.beginTransaction().add(containerViewId, fragment, tag)
                    .commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * A failed build is not cached, so this call returns null and the next call tries again.
     */
    public GarsavioActionBar getGarsavioActionBar() {
        if (mGarsavioActionBar == null) {
            // The default path needs the host activity to be an AppCompatActivity.
            if (useDefaultActionBar()) {
                mGarsavioActionBar = new GarsavioActionBar((AppCompatActivity) getActivity());
            } else {
                mGarsavioActionBar = new GarsavioActionBar(getActivity(), getActivity().findViewById(
                        AppResources.IdIds.action_bar));
            }
            if (!mGarsavioActionBar.isViewInited()) {
                mGarsavioActionBar = null;
            }
        }
        return mGarsavioActionBar;
    }

    protected CYSupportActivity getCYSupportActivity() {
        FragmentActivity parent = getActivity();
        // Also throws while detached, since a null activity fails instanceof.
        if (!(parent instanceof CYSupportActivity)) {
            throw new java.lang.IllegalAccessError(
                    "Parent activity class mush be CYSupportActivity");
        }
        return (CYSupportActivity) parent;
    }

      public CYDoctorActivity40 getCYDoctorActivity() {
        FragmentActivity parent = getActivity();
        if (!(parent instanceof CYDoctorActivity40)) {
            throw new java.lang.IllegalAccessError(
                    "Parent activity class mush be CYDoctorActivity40");
        }
        return (CYDoctorActivity40) parent;
    }

    /**
     * 仅仅在CYDoctorFragment的子类中，才可调用，避免出现maybe null的情形
     */
    protected CYDoctorFragment getParentCYDoctorFragment() {
        // Also throws when there is no parent fragment.
        if (!(getParentFragment() instanceof CYDoctorFragment)) {
            throw new AssertionError("调用些函数时,自己确保parent也是CYDoctorFragment");
        }
        return (CYDoctorFragment) getParentFragment();
    }

    /**
     * Returns the existing child of that class if there is one; otherwise it creates one through
     * the public no-argument constructor. It returns null if reflection fails.
     */
    public <T extends Fragment> T addFragment(int id, Class<T> clazz) {
        T ret = findFragment(clazz);
        if (ret == null) {
            try {
                ret = clazz.newInstance();
                addFragment(id, ret);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
                ret = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                ret = null;
            }
        }
        return ret;
    }

    public void addFragment(int id, Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        String fragmentTag = fragment.getClass().getName();
        // Allows one child per class: a second instance of an already present class is silently
        // not added.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            fragmentManager.beginTransaction().add(id, fragment, fragmentTag).commitAllowingStateLoss();
        }
    }

    protected void replaceFragment(int id, Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        String fragmentTag = fragment.getClass().getName();
        // Skipped when a child of the same class already exists, so the container keeps its
        // current fragment.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            fragmentManager.beginTransaction().replace(id, fragment, fragmentTag)
                    .commitAllowingStateLoss();
        }
    }

    public <T extends Fragment> T findFragment(Class<T> clazz) {
        // The unchecked cast holds because the tag is the class name; fragments added under other
        // tags are not found.
        return (T) getChildFragmentManager().findFragmentByTag(clazz.getName());
    }

    public void removeFragment(Class<? extends Fragment> clazz) {
        Fragment fragment = findFragment(clazz);
        if (fragment != null) {
            removeFragment(fragment);
        }
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        BroadcastSender.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret;
        try{
            ret = super.onCreateView(inflater, container, savedInstanceState);
        }catch(java.lang.IllegalStateException e ){
            e.printStackTrace();
            throw new java.lang.IllegalStateException("Error creating view for " + getClass().getName(), e);
        }
        return ret;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sender is flushed only after this fragment's view has been bound.
        BroadcastSender.getInstance().bindView(this, view);
        BroadcastSender.flush();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Session start here is paired with onEndSession in onStop; each resume in between logs
        // one page view.
        FlurryAgent.onStartSession(getActivity(), getString(AppResources.string.flurry_key));
    }

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.onPageView();
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getActivity());
    }

    @Override
    public void onDestroy() {
        // Unregisters the same receivers that registerActivityBroadcastReceiver recorded, so local
        // receivers do not outlive the fragment.
        BroadcastSender.getInstance().unregister(this);
        for (BroadcastReceiver receiver : mLocalReceivers) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    public void hide() {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    public void show() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    public boolean isShow() {
        // isShown is also false when any ancestor view is hidden or the view is not attached.
        return getView() != null ? getView().isShown() : false;
    }

    /**
     * Looks a view up in this fragment's content view; null before the view exists or when the id
     * is not in it.
     */
    public View findViewById(int id) {
        return getView() != null ? getView().findViewById(id) : null;
    }

    protected boolean useDefaultActionBar() {
        return true;
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String title) {
        // A new dialog is created on every call; the no-argument overload passes a null title.
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setTitle(title);
        showDialogAllowingStateLoss(fragment, PROGRESS_DIALOG_TAG);
    }

    public void dismissProgressDialog() {
        dismissDialog(PROGRESS_DIALOG_TAG);
    }

    protected void registerActivityBroadcastReceiver(String action,
            BroadcastReceiver broadcastReceiver, Object... objs) {
        // While detached, nothing is registered or recorded.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter(action);
            // The activity's string and each extra object's string become categories; an intent
            // matches only if each of its categories is among them.
            intentFilter.addCategory(getActivity().toString());
            for (Object category : objs) {
                intentFilter.addCategory(category.toString());
            }
            LocalBroadcastManager.getInstance(getAppContext())
                    .registerReceiver(broadcastReceiver, intentFilter);
            mLocalReceivers.add(broadcastReceiver);
        }
    }

    public boolean onBackPressed() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Results are ORed, so the press counts as handled if any child handled it; for example,
        // children returning false, true, false give true. Children that are not CYDoctorFragment
        // leave the result unchanged.
        boolean ret = false;
        if (fragments != null) {
            for (Fragment fm : fragments) {
                // every child gets the back press, not only the first that handles it
                ret = fm instanceof CYDoctorFragment
                        ? ((CYDoctorFragment) fm).onBackPressed() | ret : ret;
            }
        }
        return ret;
    }

    public void showToast(String message, int gravity, int xOffset, int yOffset) {
        if (getActivity() != null) {
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(message,
                    gravity, xOffset, 0, yOffset);
        }
    }

    @Override
    protected void showToast(String text, int duration) {
        if (getActivity() != null) {
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(text,
                    duration);
        }
    }

    protected void showToast(String message, int gravity, int yoffset) {
        if (getActivity() != null) {
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(message,
                    gravity, yoffset);
        }
    }

    @Override
    public void showToast(String text) {
        if (getActivity() != null) {
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(text);
        }
    }

    @Override
    public void showToast(int textId) {
        if (getActivity() != null) {
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(textId);
        }
    }

    @Override
    public void showToast(int textId, int duration) {
        if (getActivity() != null) {
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(textId,
                    duration);
        }
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        // Does nothing when a fragment with this tag already exists, so repeated calls show only
        // one dialog per tag; otherwise this dialog instance is removed from the manager before it
        // is shown.
        if (getFragmentManager().findFragmentByTag(tag) == null) {
            getFragmentManager().beginTransaction().remove(dialog).commit();
            super.showDialog(dialog, tag);
        }
    }

    protected boolean isUIRefreshable() {
        // Callers should update views only when the fragment is attached, the activity is not
        // finishing, and the view exists.
        return getActivity() != null && !getActivity().isFinishing() && getView() != null;
    }

}
