package com.galbevel.connect.core.internal.filemanager.download.db;

/**
 * One row of the download table: a part of a download, under its key, and the bytes from start to
 * end with the progress made in it.
 */
public final class DownloadEntry {
    private int id;
    private String key;
    private String name;
    private String part;
    private long start;
    private long end;
    private long progress;

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
