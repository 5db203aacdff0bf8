package com.galbevel.connect.core.internal.filemanager.download.e;

/**
 * One row of the download table of the 001 DAO: a part of a download, its id and URL, its file and name,
 * the bytes from start to end offset, and the progress made in it.
 */
public final class ICConfig {
    private int id;
    private String url;
    private String path;
    private String name;
    private long startOffset;
    private long endOffset;
    private long progress;

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
