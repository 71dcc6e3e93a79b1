/*
 * Shared permission logic that an activity or fragment hands its requests and system results to. A
 * request checks the code, stores the option flag for that code in mOptionMap and asks
 * DynamicPermissionUtils to start the request; if that call returns false, a grant is reported at
 * once. The later system result is masked back to the same 8-bit code and its stored flag is
 * looked up. The denied permissions are then passed, with that flag, to the owner's onPermission.
 */
package me.garsavio.G7Annotation.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.garsavio.G7Annotation.Utils.DynamicPermissionUtils;
import me.garsavio.G7Annotation.activity.G7Activity;

public class G7BaseDelegate implements PermissionInterface {

    private Context mContext;
    /**
     * Option flag for each request code. addOption writes it and onRequestPermissionsResult reads
     * it when the result comes back.
     */
    private SparseBooleanArray mOptionMap = new SparseBooleanArray();
    private PermissionInterface mInterface;

    public G7BaseDelegate(Context context,PermissionInterface permissionInterface){
        mContext = context;
        mInterface = permissionInterface;
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        mInterface.requestPermissions(permissions, requestCode);
    }

    @Override
    public void onPermission(int requestCode, boolean granted, boolean option, String[] permissions) {

    }

    @Override
    public boolean requestPermissions(int requestCode, String... permissions) {
        return requestPermissions(requestCode,true,permissions);
    }

    @Override
    public boolean requestPermissions(int requestCode, boolean option, String... permissions) {
        // Any bit above the low 8 is rejected: 255 passes and 256 (0x100) throws.
        if ((requestCode & ~0xFF)!=0){
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        boolean result = false;
        // Below Android M, or with a null or empty list, no system request is made and no option
        // flag is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null && permissions.length > 0) {
            addOption(requestCode,option);
            List<String> permissionList = Arrays.asList(permissions);
            result = DynamicPermissionUtils.requestPermissions(mContext,mInterface,requestCode,permissionList);
        }
        // When no request was started, the owner still gets exactly one callback, marked granted,
        // with an empty denied list.
        if (!result){
            mInterface.onPermission(requestCode,true,option,new String[0]);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Keeps only the low 8 bits, so a code with higher bits set, such as 0x0305, maps back to
        // 0x05, the key addOption stored.
        requestCode = convertRequestCodeIfNeed(requestCode);
        Boolean isDialogOption = mOptionMap.get(requestCode);
        if (isDialogOption == null){
            isDialogOption = true;
        }
        String[] deniedPermissions = requestResult(permissions,grantResults);
        boolean isGranted = (deniedPermissions.length == 0);
        mInterface.onPermission(requestCode,isGranted,isDialogOption,deniedPermissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private String[] requestResult(String[] permission, int[] by) {
        List<String> notGranted = new ArrayList<String>();
        for (int index = 0; index < by.length; ++index) {
            if (by[index] != PackageManager.PERMISSION_GRANTED && DynamicPermissionUtils.isOverMarshmallow()) {
                notGranted.add(permission[index]);
            }
        }
        String[] requestPermissions = new String[notGranted.size()];
        int index = 0;
        for (String str : notGranted) {
            requestPermissions[index++] = str;
        }
        return requestPermissions;
    }


    private int convertRequestCodeIfNeed(int requestCode) {
        return requestCode & 0xFF;
    }
    public void addOption(int requestCode,boolean option){
        mOptionMap.put(requestCode,option);
        // When the owner is a fragment inside a G7Activity, the flag is also stored in the
        // activity's delegate, because that delegate reads only its own map when it handles a
        // result.
        if (mInterface instanceof Fragment && mContext instanceof G7Activity){
            ((G7Activity)mContext).addOption(requestCode,option);
        }
    }

}
