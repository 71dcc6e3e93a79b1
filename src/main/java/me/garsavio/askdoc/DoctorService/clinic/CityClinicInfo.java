/*
 * Holds the clinic distribution response: a clinic_list array whose entries map the keys city and
 * num to cityName and num.
 */
package me.garsavio.askdoc.DoctorService.clinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CityClinicInfo
  extends JSONableObject
{
  @JSONDict(key="clinic_list")
  public ArrayList<Clinic> mClinics;
  
  public static class Clinic
    extends JSONableObject
  {
    @JSONDict(key="city")
    public String cityName;
    @JSONDict(key="num")
    public int num;
  }
}
