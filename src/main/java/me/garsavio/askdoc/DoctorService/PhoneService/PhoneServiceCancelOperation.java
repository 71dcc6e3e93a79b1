/*
 * POST request that cancels a phone service by its id. It can optionally send a cancel reason as
 * post data.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class PhoneServiceCancelOperation extends PostOperation
{
  private String mMsg;
  private String mServiceId;

  /**
   * With this constructor mMsg stays null, so getPostData returns no fields.
   */
  public PhoneServiceCancelOperation(String serviceId, NetworkOperation.OperationListener listener)
  {
    super(listener);
    this.mServiceId = serviceId;
  }

  public PhoneServiceCancelOperation(String serviceId, String msg, NetworkOperation.OperationListener listener)
  {
    super(listener);
    this.mServiceId = serviceId;
    this.mMsg = msg;
  }

  @Override
  public final String buildUrlQuery()
  {
    return String.format("/api/v6/phone/%s/cancel/", new Object[] { this.mServiceId });
  }

  @Override
  protected final String[] getPostData()
  {
    String[] postData;
    // A null or empty message gives an empty array. A message "busy" gives {"cancel_reason",
    // "busy"}, a key followed by its value.
    if (TextUtils.isEmpty(this.mMsg))
      postData = new String[0];
    else
    {
      ArrayList list = new ArrayList();
      list.add("cancel_reason");
      list.add(this.mMsg);
      postData = (String[])list.toArray(new String[0]);
    }
    return postData;
  }
}
