/*
 * Stores a cached doctor detail on its owning DoctorDetailRequest once the asynchronous file read
 * finishes; a null read leaves the current value unchanged.
 */
package me.garsavio.docservice.model.doctor;

import me.garsavio.model.ObjectFileCache;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class DoctorDetailCacheCallback
  implements ObjectFileCache.ObjectReadListener
{
  final DoctorDetailRequest owner;

  DoctorDetailCacheCallback(DoctorDetailRequest owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onObjectRead(Object object)
  {
    if (object != null)
      this.owner.doctorDetail = ((ClinicDoctorDetail)object);
  }
}
