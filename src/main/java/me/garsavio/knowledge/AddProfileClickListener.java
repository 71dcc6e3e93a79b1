/*
 * Handles the tap on the popup's add-profile row. It closes the ProfileDialog popup, then logs an
 * event and opens the add-profile screen, passing whether a self profile already exists.
 */
package me.garsavio.knowledge;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

 final class AddProfileClickListener implements View.OnClickListener {

     final ProfileDialog popup;

     AddProfileClickListener(ProfileDialog popup) {
         this.popup = popup;
     }

     @Override
     public final void onClick(View v) {
         this.popup.mNamePopWindow.dismiss();
         // The navigation call needs an Activity, so with any other context the popup closes and
         // nothing else happens.
         if (this.popup.mContext instanceof Activity) {
             EventLogger.getInstance(this.popup.mContext.getApplicationContext()).addEvent(
                     "SymptomSelfAddFilesClick");
             NV.or((Activity) this.popup.mContext, 144, "me.garsavio.GarsavioIntent.ACTION_SELF_CHECK_ADD_NEW_PROFILE", "ARG_PROFILE_HAS_SELF", Boolean.valueOf(this.popup.mHasProfileSelf));
         }
     }

}
