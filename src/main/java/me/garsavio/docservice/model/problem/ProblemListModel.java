/*
 * List model that loads user problems page by page. The base class asks for a range, and this
 * builds the matching API path and sends a JSON request parsed into UserProblem.
 */
package me.garsavio.docservice.model.problem;

import android.content.Context;

import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.data.UserProblem;
import me.garsavio.model.network.weboperations.GenericJsonOperation2;
import me.garsavio.g7network.NetworkRequestQueue;

import java.util.Locale;

public final class ProblemListModel extends ListModelWithHints
{
  private Context mContext;

  public ProblemListModel(Context context)
  {
    this.mContext = context;
  }

  @Override
  protected final void getDataByRange(int start, int amount)
  {
    // Locale.US keeps the digits ASCII. For example, start 20 and amount 10 give
    // /api/problem/?start_num=20&limit=10, and the callback is built with the same start.
    NetworkRequestQueue.getInstance(this.mContext.getApplicationContext()).sendRequest(new GenericJsonOperation2(String.format(Locale.US, "/api/problem/?start_num=%d&limit=%d", new Object[] { Integer.valueOf(start), Integer.valueOf(amount) }), UserProblem.class), defaultHttpCallback(start));
  }
}
