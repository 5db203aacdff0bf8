package com.galbevel.connect.core.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galbevel.connect.core.internal.DomainSelector;
import com.galbevel.connect.core.internal.ServerDomain;
import com.galbevel.connect.core.internal.ServerDomainHolder;

import org.junit.Test;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Waiting for a server domain: at once when one of the wanted domains is current, else until a
 * change to one of them is announced.
 */
public class ServerDomainTest {

    private final ServerDomain[] alternateOnly = {ServerDomain.ALTERNATE};

    @Test
    public void selectorWaitsForAWantedDomain() throws Exception {
        DomainSelector.setDomain(ServerDomain.DEFAULT);
        assertEquals(ServerDomain.DEFAULT, DomainSelector.select(DomainSelector.DOMAINS));

        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            Future<ServerDomain> waiting = pool.submit(() -> DomainSelector.select(alternateOnly));
            Thread.sleep(200);
            assertTrue(!waiting.isDone());
            DomainSelector.setDomain(ServerDomain.ALTERNATE);
            assertEquals(ServerDomain.ALTERNATE, waiting.get(5, TimeUnit.SECONDS));
            assertTrue(DomainSelector.isCurrent(ServerDomain.ALTERNATE));
        } finally {
            pool.shutdownNow();
        }
    }

    @Test
    public void holderWaitsForAWantedDomain() throws Exception {
        ServerDomainHolder.setDomain(ServerDomain.DEFAULT);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            Future<ServerDomain> waiting = pool.submit(() -> ServerDomainHolder.waitFor(alternateOnly));
            Thread.sleep(200);
            assertTrue(!waiting.isDone());
            ServerDomainHolder.setDomain(ServerDomain.ALTERNATE);
            assertEquals(ServerDomain.ALTERNATE, waiting.get(5, TimeUnit.SECONDS));
        } finally {
            pool.shutdownNow();
        }
    }
}
