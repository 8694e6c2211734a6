/*
 * Makes a deployment module that accepts only JaxrsType configuration objects and names "jaxrs" as
 * its server service. Each public method either calls its private Impl counterpart directly or,
 * when the iPOJO instance manager has registered that method, wraps the call in onEntry, onExit
 * and onError callbacks. The three interception flags are set once, when the constructor passes
 * its instance manager to _setInstanceManager.
 */
package org.ow2.jasmine.deployme.module.jaxrs;

import java.util.Set;

import org.apache.felix.ipojo.ComponentInstance;
import org.apache.felix.ipojo.InstanceManager;
import org.apache.felix.ipojo.Pojo;
import org.ow2.jasmine.deployme.api.modules.UnsupportDeploymeModuleException;
import org.ow2.jasmine.deployme.module.AbstractDeploymeModule;
import org.ow2.jasmine.deployme.v2.generated.JaxrsType;
import org.ow2.jonas.tools.configurator.api.JonasConfigurator;

public class Jaxrs extends AbstractDeploymeModule implements Pojo {
    /**
     * Used for callbacks and returned as the component instance; it stays null when the object is
     * built through the public constructor.
     */
    private InstanceManager instanceManager;
    public static final String JONAS_SERVICE = "jaxrs";
    // Set when the instance manager has registered an interceptor for the method
    private boolean isSupportIntercepted;
    /**
     * Works like isSupportIntercepted for the other two public methods; the flags are set only in
     * _setInstanceManager and are never cleared.
     */
    private boolean applyConfigurationIntercepted;
    private boolean getJOnASServiceIntercepted;

    public Jaxrs() {
        // Passing null leaves every interception flag false, so each public method calls its Impl
        // directly and no callbacks run.
        this(null);
    }

    private Jaxrs(InstanceManager im) {
        _setInstanceManager(im);
    }

    public boolean isSupport(Object conf) {
        if (!isSupportIntercepted) {
            return isSupportImpl(conf);
        } else {
            boolean res;
            try {
                // The method id joins the name and parameter type names with '$', with dots
                // replaced by underscores; it must match the id checked in _setInstanceManager.
                this.instanceManager.onEntry(this, "isSupport$java_lang_Object", new Object[]{conf});
                res = isSupportImpl(conf);
                // The result is boxed because onExit takes an Object.
                this.instanceManager.onExit(this, "isSupport$java_lang_Object", new Boolean(res));
                return res;
            } catch (Throwable ex) {
                // The error is reported and then rethrown unchanged, so callers still get the
                // original exception and onExit is skipped.
                this.instanceManager.onError(this, "isSupport$java_lang_Object", ex);
                throw ex;
            }
        }
    }

    private boolean isSupportImpl(Object conf) {
        // True for a JaxrsType or a subclass instance; a null conf gives false because isInstance
        // returns false for null.
        return JaxrsType.class.isInstance(conf);
    }

    public void applyConfiguration(JonasConfigurator configurator, Object conf) throws UnsupportDeploymeModuleException {
        if (!applyConfigurationIntercepted) {
            applyConfigurationImpl(configurator, conf);
            return;
        }
        try {
            this.instanceManager.onEntry(this, "applyConfiguration$org_ow2_jonas_tools_configurator_api_JonasConfigurator$java_lang_Object", new Object[]{configurator, conf});
            applyConfigurationImpl(configurator, conf);
            // Null is passed as the result because the method returns nothing.
            this.instanceManager.onExit(this, "applyConfiguration$org_ow2_jonas_tools_configurator_api_JonasConfigurator$java_lang_Object", null);
        } catch (Throwable th) {
            this.instanceManager.onError(this, "applyConfiguration$org_ow2_jonas_tools_configurator_api_JonasConfigurator$java_lang_Object", th);
            throw th;
        }
    }

    private void applyConfigurationImpl(JonasConfigurator configurator, Object conf) throws UnsupportDeploymeModuleException {
    }

    public String getJOnASService() {
        if (!getJOnASServiceIntercepted) {
            return getJOnASServiceImpl();
        } else {
            String res;
            try {
                this.instanceManager.onEntry(this, "getJOnASService", new Object[0]);
                res = getJOnASServiceImpl();
                this.instanceManager.onExit(this, "getJOnASService", res);
                return res;
            } catch (Throwable ex) {
                this.instanceManager.onError(this, "getJOnASService", ex);
                throw ex;
            }
        }
    }

    private String getJOnASServiceImpl() {
        return JONAS_SERVICE;
    }

    private void _setInstanceManager(InstanceManager im) {
        if (im == null) {
            return;
        }
        this.instanceManager = im;
        if (this.instanceManager.getRegistredFields() != null) {
        }
        // A flag is set only when its method id is in this set; a null set leaves all three flags
        // false.
        Set<String> methods = this.instanceManager.getRegistredMethods();
        if (methods != null) {
            if (methods.contains("isSupport$java_lang_Object")) {
                this.isSupportIntercepted = true;
            }
            if (methods.contains("applyConfiguration$org_ow2_jonas_tools_configurator_api_JonasConfigurator$java_lang_Object")) {
                this.applyConfigurationIntercepted = true;
            }
            if (methods.contains("getJOnASService")) {
                this.getJOnASServiceIntercepted = true;
            }
        }
    }

    public ComponentInstance getComponentInstance() {
        // Returns null when no instance manager was supplied.
        return this.instanceManager;
    }
}
