/*
 * Tells the caller of the delete window which choice was made; DeleteWindowClickListener calls
 * exactly one of these per click.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

public interface DeleteConfirmCallback {
	public abstract void onConfirmButton();
	public abstract void onCancelButton();
}
