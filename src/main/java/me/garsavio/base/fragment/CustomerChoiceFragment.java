/*
 * Shows a two-button choice dialog and acts on the tapped index in onChoice. Index 0 opens the
 * online service window, and index 1 opens the dialer with the service number. The login check is
 * read from the fragment arguments on every tap, and a guest is sent to the login screen instead
 * of the service.
 */
package me.garsavio.base.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.AppResources;
import me.garsavio.base.customerservice.CustomerService;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

/**
 * 联系客服：online customer service, or a call to the service line. With KEY_LOGIN_CHECK the
 * online service first asks a guest to log in.
 */
public class CustomerChoiceFragment extends ChoiceDialogFragment {

    public static final String KEY_LOGIN_CHECK = "me.garsavio.base.fragment.CustomerChoiceFragment.KEY_LOGIN_CHECK";

    private static final int ITEM_ONLINE = 0;
    private static final int ITEM_PHONE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        setTitle(context.getString(AppResources.StringRes.customer_choice_title));
        // Titles are added only when none exist yet, so they are not doubled and their order keeps
        // matching ITEM_ONLINE and ITEM_PHONE.
        if (getButtonTitles().isEmpty()) {
            addButton(context.getString(AppResources.StringRes.customer_choice_online));
            addButton(context.getString(AppResources.StringRes.customer_choice_phone));
        }
        setOnButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onChoice(which);
            }
        });
    }

    final void onChoice(int which) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // No arguments, or no flag in them, means no check.
        boolean loginCheck = getArguments() != null && getArguments().getBoolean(KEY_LOGIN_CHECK, false);
        if (which == ITEM_ONLINE) {
            if (loginCheck && !UserAccount.getUser(activity.getApplicationContext()).isLoggedIn()) {
                // The tap ends here; this code does not open the service window after login.
                NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
                return;
            }
            CustomerService.openCsWindow(activity);
        } else if (which == ITEM_PHONE) {
            // ACTION_DIAL fills in the number without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + activity.getString(AppResources.StringRes.customer_service_phone)));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app to handle dialing, the number is shown as a toast instead.
                showToast(activity.getString(AppResources.StringRes.customer_service_phone));
            }
        }
    }
}
