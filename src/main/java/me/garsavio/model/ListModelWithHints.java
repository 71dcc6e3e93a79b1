/*
 * Supplies the text and icon a list view shows for the empty and error states. The strings are
 * looked up from the application's resources on each call, and the icons are resource ids.
 */
package me.garsavio.model;

import me.garsavio.model.app.GarsavioApp;

public abstract class ListModelWithHints<T> extends ListModel<T> {
    
    public String emptyHint() {
        return GarsavioApp.getInstance().getResources().getString(AppResources.StringIds.listview_load_data_empty);
    }
    
    public int emptyIcon() {
        return AppResources.ClinicIconIds.icon_load_empty;
    }
    
    public String errorHint() {
        return GarsavioApp.getInstance().getResources().getString(AppResources.StringIds.listview_load_data_failed_and_retry);
    }
    
    public int errorIcon() {
        return AppResources.ClinicIconIds.icon_load_error;
    }
}
