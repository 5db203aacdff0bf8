package com.galbevel.connect.core.net;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.PolicyUpdateWorker;
import com.galbevel.connect.core.internal.policy.server.domain.ServerDomainPolicy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start-up of the policy: the manager builds the stored policy, whose first part, the server
 * domain, reads its stored value under a hidden key whose decoder step is native. Its refresh: the
 * policy timer hands the update to a one-time worker, tagged with a hidden name.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void policyStartEndsAtTheServerDomainPartsHiddenKey() {
        // a native step's missing library, or its class's failed start when another test met it first
        LinkageError stop = assertThrows(LinkageError.class,
                () -> PolicyManager.init(RuntimeEnvironment.getApplication()));
        assertTrue(Arrays.stream(stop.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(ServerDomainPolicy.class.getName())));
        assertNull(PolicyManager.getInstance());
    }

    @Test
    public void policyRefreshEndsAtTheUpdateWorkersHiddenTag() {
        LinkageError stop = assertThrows(LinkageError.class,
                () -> PolicyUpdateWorker.load(RuntimeEnvironment.getApplication()));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("load")
                && frame.getClassName().equals(PolicyUpdateWorker.class.getName())));
    }
}
