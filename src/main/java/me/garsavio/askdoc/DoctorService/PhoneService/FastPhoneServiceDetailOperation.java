/*
 * GET request for a single fast phone order, whose response is parsed into a new
 * FastPhoneServiceDetail.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class FastPhoneServiceDetailOperation extends GetOperation
{
  private String mOrderId;

  public FastPhoneServiceDetailOperation(String orderId, NetworkOperation.OperationListener listener)
  {
    super(listener);
    this.mOrderId = orderId;
  }

  @Override
  public final String buildUrlQuery()
  {
    // The order id fills one path segment: "123" gives "/telephone/fast_phone/order/123/", and a
    // null id becomes the text "null".
    return String.format("/telephone/fast_phone/order/%s/", new Object[] { this.mOrderId });
  }

  @Override
  protected final JSONableObject prepareResultObject()
  {
    return new FastPhoneServiceDetail();
  }
}
