package com.galbevel.connect.core.internal.filemanager.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file to download, handed to the download service in its start intent.
 */
public final class DownloadRequest implements Parcelable {

    private final String url;

    public DownloadRequest(String url) {
        this.url = url;
    }

    private DownloadRequest(Parcel in) {
        this.url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<DownloadRequest> CREATOR = new Creator<DownloadRequest>() {
        @Override
        public DownloadRequest createFromParcel(Parcel in) {
            return new DownloadRequest(in);
        }

        @Override
        public DownloadRequest[] newArray(int size) {
            return new DownloadRequest[size];
        }
    };
}
