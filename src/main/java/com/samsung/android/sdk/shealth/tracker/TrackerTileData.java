/*
 * Holds the data for one tracker tile and carries it across an Android Parcel: package name, tile
 * id and type, the title texts, a date, an int value, an optional launch intent, an optional
 * action array and a status. writeToParcel and the Parcel constructor must handle fields in the
 * same order, and the two nullable parts (intent, action array) are each preceded by an int flag,
 * 1 when present and 0 when absent. clone copies every scalar and reference field, gives each
 * action its own InternalAction through copy(), and shares the Date and InternalIntent objects.
 * The nested InternalIntent and InternalAction types follow the same parcel pattern.
 */
package com.samsung.android.sdk.shealth.tracker;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;

final class TrackerTileData implements Parcelable
{
  /**
   * Android finds this static field by name when it rebuilds a TrackerTileData from a Parcel.
   */
  public static final Parcelable.Creator<TrackerTileData> CREATOR = new TileDataCreator();

  /**
   * Only the Parcel constructor fills this list, from mActionArray; elsewhere it starts empty with
   * room for one entry.
   */
  public ArrayList<InternalAction> mActionList = new ArrayList<>(1);
  public InternalAction[] mActionArray;
  public String mPackageName;
  public String mTileId;
  public String mTileType;
  public CharSequence mTitle;
  public String mSubtitle;
  public String mDescription;
  public String mFootnote;
  public Date mDate;
  public int mValue;
  public InternalIntent mIntent;
  public int mStatus;

  @Override
  public final Object clone() throws CloneNotSupportedException
  {
    // Builds the copy directly rather than through super.clone, so the declared exception is never
    // thrown from here; mActionList is not filled in the copy.
    TrackerTileData td = new TrackerTileData();
    td.mPackageName = mPackageName;
    td.mTileId = mTileId;
    td.mTileType = mTileType;
    td.mTitle = mTitle;
    td.mSubtitle = mSubtitle;
    td.mDescription = mDescription;
    td.mFootnote = mFootnote;
    td.mDate = mDate;
    td.mValue = mValue;
    td.mIntent = mIntent;
    // A null action array stays null in the copy; otherwise each element is copied, so a null
    // element would fail in copy().
    if (mActionArray != null) {
      td.mActionArray = new InternalAction[mActionArray.length];
      for (int i = 0; i < mActionArray.length; i++) {
        td.mActionArray[i] = mActionArray[i].copy();
      }
    }
    td.mStatus = mStatus;
    return td;
  }

  public TrackerTileData() {}

  public TrackerTileData(Parcel source)
  {
    mPackageName = source.readString();
    mTileId = source.readString();
    mTileType = source.readString();
    // Reads the title with the reader that matches TextUtils.writeToParcel, so spans written there
    // come back.
    mTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
    mSubtitle = source.readString();
    mDescription = source.readString();
    mFootnote = source.readString();
    // The date travels as epoch milliseconds.
    mDate = new Date(source.readLong());
    mValue = source.readInt();
    // Nonzero means writeToParcel found an intent and wrote it right after this flag.
    if (source.readInt() != 0) {
      mIntent = InternalIntent.CREATOR.createFromParcel(source);
    }
    if (source.readInt() != 0) {
      mActionArray = source.createTypedArray(InternalAction.CREATOR);
    }
    mStatus = source.readInt();
    // Mirrors the parsed actions into the list so both views hold the same objects.
    if (mActionArray != null)
      for (InternalAction action : mActionArray)
        mActionList.add(action);
  }

  public final int describeContents()
  {
    return 0;
  }

  public final void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mPackageName);
    dest.writeString(mTileId);
    dest.writeString(mTileType);

    TextUtils.writeToParcel(mTitle, dest, flags);

    dest.writeString(mSubtitle);
    dest.writeString(mDescription);
    dest.writeString(mFootnote);
    // mDate must be set before writing, since its milliseconds are always read.
    dest.writeLong(mDate.getTime());
    dest.writeInt(mValue);

    if (mIntent != null) {
      dest.writeInt(1);
      mIntent.writeToParcel(dest, 0);
    } else {
      dest.writeInt(0);
    }

    if (mActionArray != null) {
      dest.writeInt(1);
      dest.writeTypedArray(mActionArray, 0);
    } else {
      dest.writeInt(0);
    }

    // Status is written last and read last; new fields must keep both sides in the same order.
    dest.writeInt(mStatus);
  }

  /**
   * A title that also implements Parcelable is flattened to a plain String, losing its own type;
   * any other CharSequence, e.g. a String, is returned as is.
   */
  public static CharSequence sanitizeTitle(CharSequence title)
  {
    return title instanceof Parcelable ? title.toString() : title;
  }

  public static class InternalIntent implements Parcelable
  {
    public static final Parcelable.Creator<InternalIntent> CREATOR = new InternalIntentCreator();
    public int mType;
    public Intent mIntent;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
      return new InternalIntent(mType, mIntent);
    }

    private InternalIntent(int type, Intent intent) {
      // Normalizes the type: 1 stays 1, any other value such as 2 or -1 becomes 0; the Parcel
      // constructor does not normalize.
      mType = (type == 1 ? 1 : 0);
      mIntent = intent;
    }

    public InternalIntent(Parcel source)
    {
      mType = source.readInt();
      // Read with no presence flag, so the writer must always have a non-null intent.
      mIntent = Intent.CREATOR.createFromParcel(source);
    }

    public int describeContents()
    {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeInt(mType);
      mIntent.writeToParcel(dest, 0);
    }
  }

  public static class InternalAction implements Parcelable
  {
    public static final Parcelable.Creator<InternalAction> CREATOR = new InternalActionCreator();
    public CharSequence mTitle;
    public TrackerTileData.InternalIntent mIntent;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
      return copy();
    }

    public final TrackerTileData.InternalAction copy()
    {
      // The new action gets a sanitized title but shares the same InternalIntent.
      return new InternalAction(mTitle, mIntent);
    }

    private InternalAction() {}

    private InternalAction(CharSequence title, TrackerTileData.InternalIntent intent)
    {
      mTitle = TrackerTileData.sanitizeTitle(title);
      mIntent = intent;
    }

    private InternalAction(Parcel source)
    {
      mTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
      // The intent follows the title with no presence flag, so each action must carry one.
      mIntent = TrackerTileData.InternalIntent.CREATOR.createFromParcel(source);
    }

    // Lets the creator reach the private parcel constructor.
    InternalAction(Parcel source, byte dummy)
    {
      this(source);
    }

    public int describeContents()
    {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      TextUtils.writeToParcel(mTitle, dest, flags);
      mIntent.writeToParcel(dest, flags);
    }
  }
}
