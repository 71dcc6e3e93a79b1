/*
 * Assessment request for a clinic order. Every argument goes unchanged to AssessOperation, and
 * only the URL is defined here.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.AssessOperation;

public final class PhoneServiceAssessOperation extends AssessOperation
{
  public PhoneServiceAssessOperation(String id, String content, boolean flag, String extra, ArrayList<String> tags, NetworkOperation.OperationListener listener)
  {
    super(id, content, flag, extra, tags, listener);
  }

  @Override
  public final String buildUrlQuery()
  {
    // mId belongs to AssessOperation; for an id "7" the path is "/api/clinic/order/7/assess/".
    return String.format("/api/clinic/order/%s/assess/", new Object[] { this.mId });
  }
}
