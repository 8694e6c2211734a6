/*
 * Tests the Jaxrs module in two setups: created plainly, and built around a mocked iPOJO
 * InstanceManager. managedBy tells the mock which method ids are registered and then builds the
 * module through its InstanceManager constructor. The tests expect calls to registered methods to
 * be reported to the manager through onEntry, onExit or onError. Calls to unregistered methods run
 * without any report.
 */
package org.ow2.jasmine.deployme.module.jaxrs;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.felix.ipojo.InstanceManager;
import org.junit.Test;
import org.ow2.jasmine.deployme.v2.generated.JaxrsType;
import org.ow2.jonas.tools.configurator.api.JonasConfigurator;

public class JaxrsTest {
    /**
     * Manager id for applyConfiguration: the method name, then each parameter's qualified type
     * with dots turned into underscores, all joined by dollar signs.
     */
    private static final String APPLY = "applyConfiguration$org_ow2_jonas_tools_configurator_api_JonasConfigurator$java_lang_Object";
    private final JonasConfigurator configurator = new JonasConfigurator() {
    };

    /**
     * Stubs the registered ids before construction so they are already set whenever Jaxrs reads
     * them; setAccessible lets the test reach the constructor whatever its access.
     */
    private static Jaxrs managedBy(InstanceManager im, String... methods) throws Exception {
        when(im.getRegistredMethods()).thenReturn(new HashSet<>(Arrays.asList(methods)));
        Constructor<Jaxrs> constructor = Jaxrs.class.getDeclaredConstructor(InstanceManager.class);
        constructor.setAccessible(true);
        return constructor.newInstance(im);
    }

    @Test
    public void supportsOnlyJaxrsElementAndNamesJaxrsService() throws Exception {
        Jaxrs jaxrs = new Jaxrs();
        JaxrsType conf = new JaxrsType();
        assertTrue(jaxrs.isSupport(conf));
        assertFalse(jaxrs.isSupport("<web/>"));
        assertFalse(jaxrs.isSupport(null));
        jaxrs.applyConfiguration(configurator, conf);
        assertEquals("jaxrs", jaxrs.getJOnASService());
    }

    @Test
    public void registeredMethodsReportEntryAndExitToTheManager() throws Exception {
        InstanceManager im = mock(InstanceManager.class);
        Jaxrs jaxrs = managedBy(im, "isSupport$java_lang_Object", APPLY);
        JaxrsType conf = new JaxrsType();

        assertTrue(jaxrs.isSupport(conf));
        verify(im).onEntry(jaxrs, "isSupport$java_lang_Object", new Object[]{conf});
        verify(im).onExit(jaxrs, "isSupport$java_lang_Object", Boolean.TRUE);

        jaxrs.applyConfiguration(configurator, conf);
        verify(im).onEntry(jaxrs, APPLY, new Object[]{configurator, conf});
        // For a void method, onExit carries null as the result.
        verify(im).onExit(jaxrs, APPLY, null);

        assertEquals("jaxrs", jaxrs.getJOnASService());
        // getJOnASService is missing from this registered set, so the manager must see neither an
        // entry nor an exit for it.
        verify(im, never()).onEntry(any(), eq("getJOnASService"), any());
        verify(im, never()).onExit(any(), eq("getJOnASService"), any());
        assertSame(im, jaxrs.getComponentInstance());
    }

    @Test
    public void errorInInterceptedMethodGoesToManagerAndCaller() throws Exception {
        InstanceManager im = mock(InstanceManager.class);
        Jaxrs jaxrs = managedBy(im, "getJOnASService");
        IllegalStateException failure = new IllegalStateException("stopped");
        // A method with no arguments is reported with an empty array. Making onEntry throw checks
        // that the failure goes to onError, reaches the caller unchanged and skips onExit.
        doThrow(failure).when(im).onEntry(jaxrs, "getJOnASService", new Object[0]);
        try {
            jaxrs.getJOnASService();
            fail("the manager's failure must reach the caller");
        } catch (IllegalStateException e) {
            assertSame(failure, e);
        }
        verify(im).onError(jaxrs, "getJOnASService", failure);
        verify(im, never()).onExit(any(), anyString(), any());
    }
}
