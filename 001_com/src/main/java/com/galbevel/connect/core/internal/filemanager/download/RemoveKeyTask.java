/*
 * Runs on the delegate's Handler and calls access$100 for its key only if the collection from
 * access$000 still contains that key when the task runs.
 */
package com.galbevel.connect.core.internal.filemanager.download;

final class RemoveKeyTask implements Runnable {

    private HandlerPoster outer;
    private String key;

    RemoveKeyTask(HandlerPoster poster,String key) {
        outer = poster;
        this.key=key;
    }

    @Override
    public final void run() {
        if (DownloadDelegate.access$000(outer.owner).containsKey(key)) {
            DownloadDelegate.access$100(outer.owner, key);
        }
    }


}
