/*
 * Builds a GET request for the per-city clinic distribution. The optional city is URL-encoded into
 * the query string, and the response is parsed into the CityClinicInfo that prepareResultObject
 * creates.
 */
package me.garsavio.askdoc.DoctorService.clinic;

import android.text.TextUtils;

import java.net.URLEncoder;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class CityClinicDistributionRequest
  extends GetOperation
{
  private String city;
  
  public CityClinicDistributionRequest(String city, NetworkOperation.OperationListener listener)
  {
    super(listener);
    this.city = city;
  }
  
  @Override
  public final String buildUrlQuery()
  {
    StringBuilder builder = new StringBuilder("/api/v7/garsavio_clinic/distribution/");
    // A null or empty city gives the bare path with no query. A city of "a b" yields
    // ".../distribution/?city=a+b".
    if (!TextUtils.isEmpty(this.city)) {
      builder.append("?city=" + URLEncoder.encode(this.city));
    }
    return builder.toString();
  }
  
  @Override
  protected final JSONableObject prepareResultObject()
  {
    return new CityClinicInfo();
  }
}
