/*
 * Listener base that turns each returned result into either a success or a failure callback,
 * leaving the start, progress and cancel notifications as no-ops.
 */
package me.garsavio.g7network;

public abstract class SimpleRequestListener
  implements RequestListener
{
  @Override
  public void onRequestStart()
  {
  }

  @Override
  public void onRequestReturn(RequestResult result)
  {
    // isStatusOK() alone picks the branch, so exactly one of the two abstract callbacks runs for
    // each result.
    if (result.isStatusOK())
    {
      onRequestSucceeded(result);
      return;
    }

    onRequestFailed(result);
  }

  @Override
  public void onRequestProgress(Integer... message)
  {
  }

  @Override
  public void onRequestCancelled(RequestResult result)
  {
  }

  public abstract void onRequestFailed(RequestResult result);

  public abstract void onRequestSucceeded(RequestResult result);
}
