/*
 * Reacts to the outcome of a post sent from the unlimited QA screen by refreshing that activity's
 * list.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.base.model.ProblemPostCallback;
import me.garsavio.base.model.QAUnlimitListDetail;
import me.garsavio.model.data.ProblemPost;

final class QAUnlimitPostCallback
  implements ProblemPostCallback
{
  final QAUnlimitActivity activity;

  QAUnlimitPostCallback(QAUnlimitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(Exception exception)
  {
    this.activity.getAdapter().notifyDataSetChanged();
  }

  @Override
  public final void onStart(ProblemPost post)
  {
  }

  @Override
  public final void onSuccess(ProblemPost post)
  {
    // Image posts refresh the adapter and are appended to the loaded message list, but only when
    // the fragment, its model and its data all exist. Every other content type calls onLoadMore on
    // the list fragment instead.
    if ("image".equals(post.getContentTypeText()))
    {
      this.activity.getAdapter().notifyDataSetChanged();
      if ((this.activity.mQAUnlimitListFragment != null) && (this.activity.mQAUnlimitListFragment.getModel() != null)
          && (this.activity.mQAUnlimitListFragment.getModel().getData() != null))
      {
        QAUnlimitListDetail listDetail = (QAUnlimitListDetail)this.activity.mQAUnlimitListFragment.getModel().getData();
        listDetail.messageList.add(listDetail.parseProblemPostToUnlimit(post));
      }
      return;
    }
    this.activity.mQAUnlimitListFragment.onLoadMore();
  }
}
