/*
 * Holds one reply-board entry read from JSON through @JSONDict field mappings, with two nested
 * JSON types. ReplyOrigin describes the item the reply was posted on, and ReplyQuote describes an
 * earlier reply it quotes. Plain getters expose the parsed fields. getIntent combines mReplyType
 * with mReplyOrigin to build an Intent toward the news or topic screen that the reply belongs to.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard.Data;

import android.content.Context;
import android.content.Intent;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.data.ClinicDoctor;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class Reply extends JSONableObject
{
  /**
   * These values are compared against mReplyType. getIntent has branches only for the news and
   * topic values, so an "hp" reply yields no Intent.
   */
  public static final String TYPE_HEALTH_PROGRAM = "hp";
  public static final String TYPE_NEWS = "news";
  public static final String TYPE_TOPIC = "topic";

  @JSONDict(key={"doctor"})
  private ClinicDoctorDetail doctor;

  @JSONDict(key={"content"})
  private String mContent;

  @JSONDict(key={"created_time"})
  private String mCreatedTime;

  @JSONDict(key={"image"})
  private String mImageUrl;

  @JSONDict(key={"nickname"})
  private String mNickname;

  @JSONDict(key={"quote"})
  private Reply.ReplyQuote mQuote;

  @JSONDict(key={"id"})
  private int mReplyId;

  /**
   * The annotation names three keys, one for each of the three reply kinds in the type constants.
   * getIntent and MyReplyViewHolder read this field for news, topic and "hp" replies.
   */
  @JSONDict(key={"program", "news", "topic"})
  private Reply.ReplyOrigin mReplyOrigin;

  /**
   * The "tip" key is mapped to a second origin field. It is exposed only through getReplyOrigin2
   * and is not read by getIntent.
   */
  @JSONDict(key={"tip"})
  private Reply.ReplyOrigin mReplyOrigin2;

  @JSONDict(key={"type"})
  private String mReplyType;

  public String getContent()
  {
    return this.mContent;
  }

  public String getCreatedTime()
  {
    return this.mCreatedTime;
  }

  public ClinicDoctorDetail getDoctor()
  {
    return this.doctor;
  }

  public String getImageUrl()
  {
    return this.mImageUrl;
  }

  /**
   * Picks the target screen from mReplyType and fills its extras from mReplyOrigin. News passes
   * the origin id as an Integer, while topic passes it as a String along with the topic text and
   * image. For example, origin id 42 becomes Integer 42 for news but "42" for topic, so each
   * receiving screen reads a different type.
   */
  public Intent getIntent(Context context)
  {
    Intent intent = null;
    if ("news".equals(this.mReplyType))
      intent = NV.buildIntent(context, NewsDetailActivity.class, new Object[] { "z0", Integer.valueOf(this.mReplyOrigin.getOriginId()), "d5", this.mReplyOrigin.getContent() });
    else if ("topic".equals(this.mReplyType))
      intent = NV.buildIntent(context, TopicRepliesActivity.class, new Object[] { "topic_id", Integer.toString(this.mReplyOrigin.getOriginId()), "topic_content", this.mReplyOrigin.getContent(), "topic_image", this.mReplyOrigin.getImageUrl() });
    // Any type other than news or topic returns null, so callers must check for null before
    // starting an activity.
    return intent;
  }

  public String getNickname()
  {
    return this.mNickname;
  }

  public Reply.ReplyQuote getQuote()
  {
    return this.mQuote;
  }

  public int getReplyId()
  {
    return this.mReplyId;
  }

  public Reply.ReplyOrigin getReplyOrigin()
  {
    return this.mReplyOrigin;
  }

  public Reply.ReplyOrigin getReplyOrigin2()
  {
    return this.mReplyOrigin2;
  }

  public String getReplyType()
  {
    return this.mReplyType;
  }

  /**
   * The item a reply was posted on. Its id, text and image feed getIntent and the quote box in
   * MyReplyViewHolder.
   */
  public static class ReplyOrigin extends JSONableObject
  {

    /**
     * The text is taken from either "content" or "title", so news items and topics can share this
     * one field.
     */
    @JSONDict(key={"content", "title"})
    private String mContent;

    @JSONDict(key={"image"})
    private String mImageUrl;

    @JSONDict(key={"id"})
    private int mOriginId;

    @JSONDict(key={"type"})
    private String mType;

    public String getContent()
    {
      return this.mContent;
    }

    public String getImageUrl()
    {
      return this.mImageUrl;
    }

    public int getOriginId()
    {
      return this.mOriginId;
    }

    public String getType()
    {
      return this.mType;
    }
  }

  /**
   * An earlier reply that this reply quotes. Its "doctor" key maps to ClinicDoctor here, unlike
   * the outer reply, which uses ClinicDoctorDetail.
   */
  public static class ReplyQuote extends JSONableObject
  {

    @JSONDict(key={"doctor"})
    private ClinicDoctor mClinicDoctor;

    @JSONDict(key={"content"})
    private String mContent;

    @JSONDict(key={"created_time"})
    private String mCreatedTime;

    @JSONDict(key={"image"})
    private String mImageUrl;

    @JSONDict(key={"nickname"})
    private String mNickname;

    @JSONDict(key={"id"})
    private int mReplyId;

    public ClinicDoctor getClinicDoctor()
    {
      return this.mClinicDoctor;
    }

    public String getContent()
    {
      return this.mContent;
    }

    public String getCreatedTime()
    {
      return this.mCreatedTime;
    }

    public String getImageUrl()
    {
      return this.mImageUrl;
    }

    public String getNickname()
    {
      return this.mNickname;
    }

    public int getReplyId()
    {
      return this.mReplyId;
    }
  }
}
