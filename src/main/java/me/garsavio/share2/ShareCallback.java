/*
 * Reports a share action's outcome: a failure with a message, or a plain return.
 */
package me.garsavio.share2;

public abstract interface ShareCallback
{
  public abstract void onShareFailed(String message);

  public abstract void onShareReturn();
}
