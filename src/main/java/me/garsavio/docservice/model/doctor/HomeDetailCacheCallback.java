/*
 * Stores a cached home detail on its owning DoctorDetailRequest after the asynchronous read
 * completes; a null read keeps whatever value is already there.
 */
package me.garsavio.docservice.model.doctor;

import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;
import me.garsavio.model.ObjectFileCache;

final class HomeDetailCacheCallback
  implements ObjectFileCache.ObjectReadListener
{
  final DoctorDetailRequest owner;

  HomeDetailCacheCallback(DoctorDetailRequest owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onObjectRead(Object object)
  {
    if (object != null)
      this.owner.doctorHomeDetail = ((ClinicDoctorHomeDetail)object);
  }
}
