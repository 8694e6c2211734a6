// Stand-in for the JOnAS configurator API, whose real implementation needs a JOnAS installation.
package org.ow2.jonas.tools.configurator.api;

public interface JonasConfigurator {
}
