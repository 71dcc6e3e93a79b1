/*
 * Wires DoctorQuickFindActivity to its layout, its views and its launch extras by resource-name
 * strings. layoutResource names the layout. bindViewsInternal attaches the two card click
 * listeners and fills the activity's view fields. parseExtrasInternal copies the "z13" flag into
 * mBackToHome. The id strings match the @ContentView, @ViewBinding, @ClickResponder and
 * @IntentArgs values declared on the activity, so renaming one side without the other breaks the
 * lookup.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class DoctorQuickFindActivity$$Processor<T extends DoctorQuickFindActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T component, Context ctx) {
        // getIdentifier looks the layout up by name in the app's package and yields 0 when no
        // layout of that name exists.
        return component.getResources().getIdentifier("activity_doctor_quick_find", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T component) {
        View famousGrabView;
        // Null is passed as the fallback here, and the listener is attached only when a view with
        // this id was found, so a layout without the card simply gets no click handling for it.
        famousGrabView = this.getView(component, "find_doc_rl_famous_grab_layout", null);
        if (famousGrabView != null) {
            famousGrabView.setOnClickListener(new FamousGrabClickListener(this, component));
        }

        View volunteerView = this.getView(component, "find_doc_rl_volunteer_layout", null);
        if (volunteerView != null) {
            volunteerView.setOnClickListener(new VolunteerClickListener(this, component));
        }

        View previousSearchBox = component.mSearchBoxET;
        // Each field's current value is handed to getView next to its id string, and the looked-up
        // view replaces it after being cast to the field's declared widget type.
        component.mSearchBoxET = (EditText) this.getView(component, "quick_find_text_content", previousSearchBox);
        View previousDepartment = component.mDepartmentGV;
        component.mDepartmentGV = (GridView) this.getView(component, "gview_department", previousDepartment);
        View previousVolunteerIcon = component.mVolunteerIcon;
        component.mVolunteerIcon = (WebImageView) this.getView(component, "find_doc_iv_volunteer_icon", previousVolunteerIcon);
        View previousVolunteerTitle = component.mVolunteerTitle;
        component.mVolunteerTitle = (TextView) this.getView(component, "find_doc_tv_volunteer_body", previousVolunteerTitle);
        View previousVolunteerDesc = component.mVolunteerDesc;
        component.mVolunteerDesc = (TextView) this.getView(component, "find_doc_tv_volunteer_desc", previousVolunteerDesc);
        View previousFamousDocIcon = component.mFamousDocIcon;
        component.mFamousDocIcon = (WebImageView) this.getView(component, "find_doc_iv_famous_grab_icon", previousFamousDocIcon);
        View previousFamousDocTitle = component.mFamousDocTitle;
        component.mFamousDocTitle = (TextView) this.getView(component, "find_doc_tv_famous_grab_body", previousFamousDocTitle);
        View previousFamousDocDesc = component.mFamousDocDesc;
        component.mFamousDocDesc = (TextView) this.getView(component, "find_famous_doc_tv_desc", previousFamousDocDesc);
        View previousNewTag = component.mNewTag;
        component.mNewTag = this.getView(component, "new_tag", previousNewTag);
    }

    @Override
    protected void parseExtrasInternal(T component, Bundle extras) {
        boolean backToHome;
        // With null extras nothing changes, so mBackToHome keeps its false default; when the
        // bundle lacks "z13", getBoolean returns the current value, so the field is again left as
        // it was.
        if (extras != null) {
            backToHome = component.mBackToHome;
            component.mBackToHome = extras.getBoolean("z13", backToHome);
        }

    }
}
