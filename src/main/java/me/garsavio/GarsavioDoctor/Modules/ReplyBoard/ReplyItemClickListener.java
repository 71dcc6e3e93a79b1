package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.Data.Reply;

/**
 * Opens the screen that a tapped reply belongs to, using the Intent that Reply.getIntent builds.
 */
final class ReplyItemClickListener implements AdapterView.OnItemClickListener
{
  final ReplyBoardListFragment fragment;

  ReplyItemClickListener(ReplyBoardListFragment replyBoardListFragment)
  {
    this.fragment = replyBoardListFragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position is reduced by the ListView's header count before the lookup. With one header,
    // tapping position 3 reads item 2.
    Reply reply = (Reply)parent.getItemAtPosition(position - this.fragment.getListView().getHeaderViewsCount());
    // getIntent is null for types other than news and topic, so tapping such a row does nothing.
    if (reply.getIntent(this.fragment.getActivity()) != null)
      this.fragment.startActivity(reply.getIntent(this.fragment.getActivity()));
  }
}
