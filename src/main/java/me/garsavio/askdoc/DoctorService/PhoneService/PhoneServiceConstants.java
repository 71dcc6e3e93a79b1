/*
 * String codes for phone service types and order statuses. It also has checks that compare a type
 * string against the three known type values.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

public final class PhoneServiceConstants
{
  /**
   * ORDER_TYPE and TYPE_APPOINT share the value "inquiry", so isAppoint accepts a value taken from
   * either.
   */
  public static final String ORDER_TYPE = "inquiry";
  public static final String STATUS_APPOINT_CONFIRMED = "c";
  public static final String STATUS_APPOINT_DECLINED = "d";
  public static final String STATUS_APPOINT_EXPIRED = "o";
  public static final String STATUS_APPOINT_EXPIRED_FIRST = "tf";
  public static final String STATUS_APPOINT_INIT = "i";
  public static final String STATUS_APPOINT_RESERVE_CANCEL = "ca";
  public static final String STATUS_APPOINT_SUBSCRIBED = "s";
  public static final String STATUS_COMPLETE = "t";
  public static final String STATUS_DIRECT_COMPLETE = "dt";
  public static final String STATUS_DIRECT_FAILED = "df";
  public static final String STATUS_DIRECT_INIT = "di";
  public static final String STATUS_DIRECT_SUBSCRIBED = "ds";
  public static final String TYPE_APPOINT = "inquiry";
  public static final String TYPE_DIRECT = "direct_phone";
  public static final String TYPE_FAMOUS = "famous_doctor";

  /**
   * Each check calls equals on the literal, so a null type returns false instead of throwing. The
   * match is case-sensitive, so "Inquiry" is not an appointment.
   */
  public static final boolean isAppoint(String type)
  {
    return "inquiry".equals(type);
  }

  public static final boolean isDirect(String type)
  {
    return "direct_phone".equals(type);
  }

  public static final boolean isFamous(String type)
  {
    return "famous_doctor".equals(type);
  }
}
