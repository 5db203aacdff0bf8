package com.galbevel.connect.core.net;

import static org.junit.Assert.assertThrows;

import com.galbevel.connect.core.enums.ICEnvironment;
import com.galbevel.connect.core.internal.environment.EnvironmentResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server domain: the app's configured domain, or the one its environment selects.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDomainTest {

    @Test
    public void domainResolutionEndsAtTheEnvironmentTable() {
        // the resolver loads its hidden region table first, which is empty here
        assertThrows(ExceptionInInitializerError.class,
                () -> EnvironmentResolver.resolveDomain("127.0.0.1", ICEnvironment.UK));
    }
}
