/*
 * Replaces the owner's topic list with the cached list once the asynchronous read completes; a
 * null read keeps the existing list.
 */
package me.garsavio.docservice.model.doctor;

import java.util.ArrayList;

import me.garsavio.model.ObjectFileCache;

final class TopicsCacheCallback
  implements ObjectFileCache.ObjectReadListener
{
  final DoctorDetailRequest owner;

  TopicsCacheCallback(DoctorDetailRequest owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onObjectRead(Object object)
  {
    if (object != null)
      this.owner.topicDetails = ((ArrayList)object);
  }
}
