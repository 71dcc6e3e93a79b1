/*
 * Receives the outcome of deleteService; on failure the CommonResult is null when no parsed reply
 * is available.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import me.garsavio.model.data.CommonResult;

public interface DeleteServiceListener {
	public void onDeleteServiceSucceded();
	public void onDeleteServiceFailed(CommonResult result);
}
