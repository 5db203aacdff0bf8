package com.galbevel.connect.core.internal.filemanager.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbevel.connect.core.internal.filemanager.download.status.DownloadStatus;

/**
 * One file to download: handed to the download service in its start intent, and sent back in its
 * update broadcasts with the state the download has reached.
 */
public final class DownloadRequest implements Parcelable {

    private final String url;
    private DownloadStatus status;
    private int progress;
    private long downloadedBytes;
    private long totalBytes;
    private String filePath;
    private String errorMessage;

    public DownloadRequest(String url) {
        this.url = url;
    }

    private DownloadRequest(Parcel in) {
        this.url = in.readString();
        int status = in.readInt();
        this.status = status < 0 ? null : DownloadStatus.values()[status];
        this.progress = in.readInt();
        this.downloadedBytes = in.readLong();
        this.totalBytes = in.readLong();
        this.filePath = in.readString();
        this.errorMessage = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeInt(progress);
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
        dest.writeString(filePath);
        dest.writeString(errorMessage);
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
