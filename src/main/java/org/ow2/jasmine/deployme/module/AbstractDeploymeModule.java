/*
 * Contract for deployme modules: a caller first checks isSupport on a configuration object, then
 * passes it with a JonasConfigurator to applyConfiguration; getJOnASService names the service.
 */
package org.ow2.jasmine.deployme.module;

import org.ow2.jasmine.deployme.api.modules.UnsupportDeploymeModuleException;
import org.ow2.jonas.tools.configurator.api.JonasConfigurator;

public abstract class AbstractDeploymeModule {
    public abstract boolean isSupport(Object conf);

    public abstract void applyConfiguration(JonasConfigurator configurator, Object conf) throws UnsupportDeploymeModuleException;

    public abstract String getJOnASService();
}
