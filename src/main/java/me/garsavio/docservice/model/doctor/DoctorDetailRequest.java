/*
 * Holds one doctor's detail, home detail and topic list in public fields. These are filled first
 * from a file cache and then from network calls. The constructor starts three asynchronous cache
 * reads. Each update method sends a request whose listener writes the result into these fields,
 * saves it to the cache under a tag ending in the doctor id, and then calls the caller's callback.
 * Topics, follow, invite and personal-type calls go through an OperationRunner. Detail and home
 * detail go through the shared NetworkRequestQueue.
 */
package me.garsavio.docservice.model.doctor;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.docservice.model.doctor.expectation.ServiceExpectationRequest;
import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;
import me.garsavio.docservice.model.doctor.home.DoctorHomeDetailRequest;
import me.garsavio.docservice.model.doctor.personal.PersonalDocTypeRequest;
import me.garsavio.docservice.model.doctor.topic.DoctorTopicsRequest;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ObjectFileCache;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.OperationRunner;

public final class DoctorDetailRequest
{
  public ClinicDoctorDetail doctorDetail = null;
  public ClinicDoctorHomeDetail doctorHomeDetail = null;
  /**
   * Cache keys get the doctor id appended in the constructor, so doctor id 42 gives
   * DoctorHome_ClinicDoctorDetail_42. These fields are package-private so the listeners can pass
   * them to writeObject2File.
   */
  String mDetailCacheTag = "DoctorHome_ClinicDoctorDetail_";
  private String mDoctorId;
  String mHomeCacheTag = "DoctorHome_ClinicDoctorHomeDetail_";
  private String mPersonalTypeTag = "DoctorHome_PersonType_";
  private String mQueryId;
  private OperationRunner mScheduler;
  private Context mContext;
  String mTopicCacheTag = "DoctorHome_TopicDetail_";
  public ArrayList<TopicDetail> topicDetails = new ArrayList();

  public DoctorDetailRequest(Context context, String doctorId)
  {
    this.mDoctorId = doctorId;
    // Keeps the application context, not the caller's, so the runner and the request queue built
    // from it hold no short-lived context.
    this.mContext = context.getApplicationContext();
    this.mScheduler = new OperationRunner(this.mContext);
    this.mDetailCacheTag += doctorId;
    this.mHomeCacheTag += doctorId;
    this.mTopicCacheTag += doctorId;
    this.mPersonalTypeTag += doctorId;
    // Must run after all tags have the doctor id appended; reading earlier would look up the bare
    // prefix keys.
    loadDoctorHomeInfoFromLocal();
  }

  private void loadDoctorHomeInfoFromLocal()
  {
    ObjectFileCache.readObjectAsync(this.mDetailCacheTag, new DoctorDetailCacheCallback(this));
    ObjectFileCache.readObjectAsync(this.mHomeCacheTag, new HomeDetailCacheCallback(this));
    ObjectFileCache.readObjectAsync(this.mTopicCacheTag, new TopicsCacheCallback(this));
  }

  /**
   * The write is asynchronous and passes no listener, so callers get no report of whether it
   * finished or failed.
   */
  final void writeObject2File(Object object, String cacheTag)
  {
    ObjectFileCache.writeObjectAsync(cacheTag, object, null);
  }

  public final void updatePersonDocTypeInfo()
  {
    // PersonTypeListener has empty handlers, so this call changes no field here and reports
    // nothing back.
    this.mScheduler.sendOperation(new PersonalDocTypeRequest(this.mDoctorId, new PersonTypeListener(this)));
  }

  public final void toggleDoctorFollowStatuse(boolean follow, FollowCallback callback)
  {
    // follow is the requested follow state. The listener changes doctorDetail only when the
    // operation succeeds.
    this.mScheduler.sendOperation(new DoctorFollowRequest(this.mDoctorId, follow, new FollowOperationListener(this, follow, callback)));
  }

  /**
   * On success the listener replaces doctorDetail and caches it. On failure the callback gets the
   * current value, which may come from the cache or be null, together with the exception.
   */
  public final void updateDoctorDetail(DetailCallback callback)
  {
    // Fully qualified because the request class in the detail package has the same simple name as
    // this class.
    NetworkRequestQueue.getInstance(this.mContext).sendRequest(new me.garsavio.docservice.model.doctor.detail.DoctorDetailRequest(this.mDoctorId), new DoctorDetailRequestListener(this, callback));
  }

  public final void updateDoctorHomeDetail(String moreParams, HomeDetailCallback callback)
  {
    NetworkRequestQueue.getInstance(this.mContext).sendRequest(new DoctorHomeDetailRequest(this.mDoctorId, moreParams, this.mQueryId), new HomeDetailRequestListener(this, callback));
  }

  /**
   * A successful page replaces topicDetails as a whole rather than appending to it.
   */
  public final void updateDoctorTopics(int page, TopicsCallback callback)
  {
    this.mScheduler.sendOperation(new DoctorTopicsRequest(this.mDoctorId, page, new TopicsOperationListener(this, callback)));
  }

  /**
   * Only an exception, or null on success, is reported back; no field on this object changes.
   */
  public final void inviteDoctor2Open(String serviceType, DoctorOperationCallback callback)
  {
    this.mScheduler.sendOperation(new ServiceExpectationRequest(this.mDoctorId, serviceType, new InviteOperationListener(this, callback)));
  }

  public static abstract interface DoctorOperationCallback
  {
    public abstract void onDoctorOperationReturn(Exception exception);
  }

  public static abstract interface FollowCallback
  {
    public abstract void onDoctorFollowChanged(boolean followed, Exception exception);
  }

  public static abstract interface TopicsCallback
  {
    public abstract void onDoctorTopicsLoadedListener(ArrayList<TopicDetail> topics, Exception exception);
  }

  /**
   * On failure the data argument carries the last known home detail, not fresh data.
   */
  public static abstract interface HomeDetailCallback
  {
    public abstract void onDoctorHomeDetailLoadedListener(ClinicDoctorHomeDetail homeDetail, Exception exception);
  }

  public static abstract interface DetailCallback
  {
    public abstract void onDoctorDetailLoadedListener(ClinicDoctorDetail doctorDetail, Exception exception);
  }
}
