/*
 * Receives each DownloadTracker update and wraps the id in a PostedCallback. It posts that
 * callback through the object returned by access$200, so the check and action run later instead of
 * inside onUpdate.
 */
package com.galbevel.connect.core.internal.filemanager.download;

import com.galbevel.connect.core.internal.filemanager.download.tracker.DownloadTracker;

final class ServerDomainListener implements DownloadTracker.Listener
{
    final DownloadDelegate outer;

    ServerDomainListener(DownloadDelegate download_Service)
    {
        outer = download_Service;
    }

    @Override
    public final void onUpdate(String s)
    {
        DownloadDelegate.access$200(outer).post(new PostedCallback(this, s));
    }
}
