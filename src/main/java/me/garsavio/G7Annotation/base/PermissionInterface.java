/*
 * Contract shared by a permission host and G7BaseDelegate: two ways to start a request, the raw
 * system result entry point, and onPermission, which receives the granted flag, the option flag
 * and the denied permissions.
 */
package me.garsavio.G7Annotation.base;

public interface PermissionInterface {
    void requestPermissions(String[] permissions,int requestCode);
    void onPermission(int requestCode,boolean granted,boolean option, String[] permissions);

    boolean requestPermissions(int requestCode,String... permissions);
    boolean requestPermissions(int requestCode,boolean option,String... permissions);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
