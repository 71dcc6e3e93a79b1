/*
 * View contract with two callbacks, declared without any behaviour of its own.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

public abstract interface SelectEntryView
{
  public abstract void setAlreadyUriList();

  public abstract void showSelectEntry();
}
