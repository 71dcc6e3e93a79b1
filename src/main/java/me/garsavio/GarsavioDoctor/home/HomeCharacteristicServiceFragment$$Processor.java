/*
 * Connects HomeCharacteristicServiceFragment to its layout and views by resource name:
 * layoutResource resolves the layout at runtime, and bindViewsInternal fills the list container
 * and more button fields once the view exists.
 */
package me.garsavio.GarsavioDoctor.home;

public class HomeCharacteristicServiceFragment$$Processor<T extends HomeCharacteristicServiceFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {
    
    @Override
    protected int layoutResource(T target, android.content.Context context) {
        // getIdentifier returns 0 when the running app package has no layout of this name.
        return target.getResources().getIdentifier("doc_home_characteristic_service_layout","layout",context.getPackageName());
    }
    
    @Override
    protected void bindViewsInternal(T target, android.view.View view) {
        target.mServiceList = (android.widget.LinearLayout) 
            getView(view, "home_characteristic_service_list", target.mServiceList);
        target.mMoreButton = (android.widget.TextView) 
            getView(view, "home_characteristic_service_more", target.mMoreButton);
    }
}
