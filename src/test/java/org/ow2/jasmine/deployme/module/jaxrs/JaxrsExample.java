/*
 * Runs the Jaxrs module over two configuration objects and prints, for each, whether the module
 * takes it and which service it names. isSupport gates applyConfiguration, so the "<web/>" string,
 * which the tests expect to be refused, never reaches the configurator.
 */
package org.ow2.jasmine.deployme.module.jaxrs;

import org.ow2.jasmine.deployme.module.AbstractDeploymeModule;
import org.ow2.jasmine.deployme.v2.generated.JaxrsType;
import org.ow2.jonas.tools.configurator.api.JonasConfigurator;

public class JaxrsExample {
    public static void main(String[] args) throws Exception {
        AbstractDeploymeModule module = new Jaxrs();
        // In place of the configurator of a JOnAS installation
        JonasConfigurator configurator = new JonasConfigurator() {
        };
        for (Object conf : new Object[]{new JaxrsType(), "<web/>"}) {
            if (module.isSupport(conf)) {
                module.applyConfiguration(configurator, conf);
                System.out.println(conf.getClass().getSimpleName() + ": enable JOnAS service " + module.getJOnASService());
            } else {
                System.out.println(conf + ": not taken by this module");
            }
        }
    }
}
