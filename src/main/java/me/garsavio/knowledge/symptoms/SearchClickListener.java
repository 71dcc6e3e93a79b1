/*
 * On each click, passes the activity and the search-suggestion action string to NV.o.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class SearchClickListener
  implements View.OnClickListener
{
  final AvatarActivity activity;
  
  SearchClickListener(AvatarActivity activity) {
    this.activity = activity;
  }
  
  public final void onClick(View view) {
    NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION");
  }
}
