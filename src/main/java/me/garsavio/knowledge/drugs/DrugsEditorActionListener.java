/*
 * Starts a drug search from the fragment's query field when the keyboard's action key is pressed,
 * and shows a toast instead when the text is blank.
 */
package me.garsavio.knowledge.drugs;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.garsavio.knowledge.R;

final class DrugsEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final DrugsFragment fragment;

    DrugsEditorActionListener(DrugsFragment drugsfragment)
    {
        fragment = drugsfragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        // Returned only for the blank-text case, which consumes the action so no further handling
        // follows.
        boolean handled = true;
        // IME actions from search (3) to done (6), on key release when a key event is given
        if (actionId >= EditorInfo.IME_ACTION_SEARCH && actionId <= EditorInfo.IME_ACTION_DONE && (event == null || event.getAction() == KeyEvent.ACTION_UP))
        {
            // With a hardware key the event is non-null and only the release passes the check
            // above, so one press starts at most one query.
            String query = textView.getText().toString();
            // The trim check catches whitespace-only input: "  " trims to "" and shows the toast,
            // while "aspirin" goes on to startQuery.
            if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim()))
            {
                fragment.showToast(R.string.search_conent_empty_tip);
                return handled;
            }
            else
                fragment.startQuery(query);
        }
        // A started query and any action outside the range both return false, leaving the event
        // unconsumed.
        return false;
    }
}
