package app.video.picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable video entry. The read order in the Parcel constructor must match writeToParcel
 * exactly. A field added to only one of them shifts every value read after it.
 */
public final class VideoFileInfo implements Parcelable {
    public static final Creator<VideoFileInfo> CREATOR = new Creator<VideoFileInfo>() {

        /**
         * @param in A Parcel containing the flattened contents of a VideoFileInfo instance
         * @return A new VideoFileInfo instance with the data provided by {@code in}
         * @see #writeToParcel(Parcel, int)
         */
        @Override
        public VideoFileInfo createFromParcel(Parcel in) {
            return new VideoFileInfo(in);
        }

        /**
         * @param i The size of the array to be allocated, in elements
         * @return A new array of size {@code i}
         * @see #writeToParcel(Parcel, int)
         */
        @Override
        public VideoFileInfo[] newArray(int i) {
            return new VideoFileInfo[i];
        }
    };

    public int fileId;

    public String filePath;

    public String fileName;

    public String thumbPath;

    public boolean selected;

    public long duration;

    public Uri coverUri;

    public VideoFileInfo() {
    }

    public VideoFileInfo(Parcel in) {
        this.fileId = in.readInt();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.thumbPath = in.readString();
        // selected is written as one byte, 1 for true, and any nonzero byte reads back as true.
        this.selected = in.readByte() != 0;
        this.duration = in.readLong();
        this.sourceType = in.readInt();
        // coverUri may be null, and writeParcelable/readParcelable carry the null through.
        this.coverUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public final String toString() {
        // sourceType and coverUri are left out of this text.
        StringBuilder sb = new StringBuilder("TCVideoFileInfo{fileId=").append(this.fileId).append(", filePath='").append(this.filePath).append('\'');
        StringBuilder sb2 = new StringBuilder(", fileName='").append(this.fileName).append('\'').append(", thumbPath='").append(this.thumbPath).append('\'').append(", isSelected=");
        return sb.append(sb2.append(this.selected).append(", duration=").append(this.duration).append('}').toString()).toString();
    }

    /**
     * @return always 0
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fileId);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.thumbPath);
        dest.writeByte(this.selected ? (byte) 1 : 0);
        dest.writeLong(this.duration);
        dest.writeInt(this.sourceType);
        dest.writeParcelable(this.coverUri, flags);
    }

    /**
     * Declared last but serialized between duration and coverUri. VideoListAdapter shows a
     * duration label only for entries where this is 0.
     */
    public int sourceType;
}
