/*
 * Runs after a tracker update has been posted. It checks that the id is still a key in the
 * collection from DownloadDelegate.access$000, and only then passes it to access$100.
 */
package com.galbevel.connect.core.internal.filemanager.download;

final class PostedCallback
    implements Runnable
{
    private String value;
    private ServerDomainListener outer;

    PostedCallback(ServerDomainListener serverdomainlistener, String s)
    {
        outer = serverdomainlistener;
        value = s;
    }

    @Override
    public final void run()
    {
        if (DownloadDelegate.access$000(outer.outer).containsKey(value))
        {
            DownloadDelegate.access$100(outer.outer, value);
        }
    }
}
