/*
 * Keeps one process-wide current server domain and lets threads wait for it. setDomain stores the
 * value under LOCK and then notifies listeners. select returns at once if a requested domain is
 * current. Otherwise it registers a one-shot DomainLatch in the shared listener list and blocks
 * until a matching setDomain arrives.
 */
package com.galbevel.connect.core.internal;

import com.galbevel.connect.core.internal.util.WeakReferenceList;

import java.util.concurrent.CountDownLatch;

public final class DomainSelector
{
    public static final ServerDomain[] DOMAINS = { ServerDomain.DEFAULT, ServerDomain.ALTERNATE };

    private final static Object LOCK = new Object();
    private final static WeakReferenceList<DomainListener> listeners = new WeakReferenceList<>();

    private static volatile ServerDomain currentDomain = ServerDomain.DEFAULT;

    /**
     * Waits for the first notification that names any of its domains. The latch starts at one, so
     * later matches have no further effect.
     */
    static final class DomainLatch implements DomainListener
    {
        private final CountDownLatch latch = new CountDownLatch(1);
        private final ServerDomain[] domains;

        public DomainLatch(final ServerDomain[] domains)
        {
            this.domains = domains;
        }

        @Override
        public final void onDomainChanged(final ServerDomain domain)
        {
            for(final ServerDomain _domain : this.domains)
            {
                if(domain == _domain)
                    this.latch.countDown();
            }
        }

        public final void await()
        {
            try
            {
                // An interrupt also ends the wait, and select then returns the current domain,
                // which need not be one it asked for.
                this.latch.await();
            }
            catch(final InterruptedException ex) { }
        }
    }

    public interface DomainListener
    {
        void onDomainChanged(final ServerDomain domain);
    }

    public static void setDomain(final ServerDomain domain)
    {
        synchronized(LOCK)
        {
            currentDomain = domain;
        }

        // Callbacks run after LOCK is released and over a copy, so the list can change during
        // callbacks without affecting this loop.
        for(final DomainListener listener : snapshotListeners())
        {
            if(listener != null)
                listener.onDomainChanged(domain);
        }
    }

    private static ServerDomain getDomain()
    {
        synchronized(LOCK)
        {
            return currentDomain;
        }
    }

    public static boolean isCurrent(final ServerDomain domain)
    {
        if(getDomain() != domain)
            return false;

        return true;
    }

    public static boolean isNotCurrent(final ServerDomain domain)
    {
        if(getDomain() == domain)
            return false;

        return true;
    }

    public static ServerDomain select(final ServerDomain[] domains)
    {
        return select(domains, null);
    }

    // Blocks until one of the given domains is current, unless the filter
    // domain is set and not current.
    private static ServerDomain select(final ServerDomain[] domains, final ServerDomain filter)
    {
        final DomainLatch latch = new DomainLatch(domains);

        // The checks and the add share one hold of LOCK. A racing setDomain is therefore either
        // seen by the checks or takes its snapshot after the latch is added.
        synchronized(LOCK)
        {
            if(filter != null)
            {
                if(isNotCurrent(filter))
                    return getDomain();
            }

            for(final ServerDomain domain : domains)
            {
                if(isCurrent(domain))
                    return getDomain();
            }

            synchronized(LOCK)
            {
                listeners.add(latch);
            }
        }

        latch.await();

        synchronized(LOCK)
        {
            listeners.remove(latch);
        }

        // Read again after the wait, so any change made after the latch fired is reflected.
        return getDomain();
    }

    private static WeakReferenceList<DomainListener> snapshotListeners()
    {
        synchronized(LOCK)
        {
            return new WeakReferenceList<>(listeners);
        }
    }
}
