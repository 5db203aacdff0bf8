package com.galbevel.connect.core.internal.filemanager.download;

import com.galbevel.connect.core.internal.filemanager.download.tracker.DownloadTracker;

final class ServerDomainListener implements DownloadTracker.Listener
{
    final DownloadManager outer;

    ServerDomainListener(DownloadManager download_Service)
    {
        outer = download_Service;
    }

    @Override
    public final void onUpdate(String s)
    {
        com.galbevel.connect.core.internal.filemanager.download.DownloadManager.access$200(outer).post(new PostedCallback(this, s));
    }
}
