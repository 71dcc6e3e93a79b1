/*
 * Base activity that sends runtime permission requests and their results through a G7BaseDelegate,
 * which it builds with itself as both the context and the callback. A request goes to the
 * delegate. The system result arrives in onRequestPermissionsResult and is passed to the delegate,
 * which then calls onPermission on this activity. Subclasses override onPermission to act on the
 * outcome.
 */
package me.garsavio.G7Annotation.activity;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import me.garsavio.G7Annotation.base.G7BaseDelegate;
import me.garsavio.G7Annotation.base.PermissionInterface;

public class G7Activity extends AppCompatActivity implements PermissionInterface {

    G7BaseDelegate mG7BaseDelegate;

    public G7Activity() {
        // The delegate is built in the constructor, so it exists before any lifecycle callback can
        // ask for permissions.
        mG7BaseDelegate = new G7BaseDelegate(this,this);
    }

    /**
     * Empty by default, so the outcome that the delegate reports here is dropped unless a subclass
     * overrides this method.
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
        mG7BaseDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The delegate handles the result before super, so onPermission runs first; super still
        // lets the framework do its usual handling of the same result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void addOption(int requestCode,boolean isOption){
        mG7BaseDelegate.addOption(requestCode,isOption);
    }
}
