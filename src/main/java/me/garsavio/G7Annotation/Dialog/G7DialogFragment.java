/*
 * Gives a support DialogFragment the two requestPermissions calls of PermissionInterface by
 * passing each one to a G7BaseDelegate. That delegate is built from the host activity and this
 * fragment in onAttach, so neither call may run before the fragment is attached.
 */
package me.garsavio.G7Annotation.Dialog;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.base.G7BaseDelegate;
import me.garsavio.G7Annotation.base.PermissionInterface;

@NBSInstrumented
public class G7DialogFragment extends DialogFragment implements PermissionInterface {

    G7BaseDelegate mG7BaseDelegate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaced on every attach. It is null until the first attach, so an earlier
        // requestPermissions call throws NullPointerException.
        mG7BaseDelegate = new G7BaseDelegate(activity, this);
    }

    @Override
    public boolean requestPermissions(int requestCode, String... permissions) {
        return mG7BaseDelegate.requestPermissions(requestCode, permissions);
    }

    @Override
    public boolean requestPermissions(int requestCode, boolean alwaysShowDialog, String... permissions) {
        return mG7BaseDelegate.requestPermissions(requestCode, alwaysShowDialog, permissions);
    }

    /**
     * Left empty, so results delivered here are ignored unless a subclass overrides it.
     */
    @Override
    public void onPermission(int requestCode, boolean allGranted, boolean grantedBefore, String[] permissions) {
    }


}
