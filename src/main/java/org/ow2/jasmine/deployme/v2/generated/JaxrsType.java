/*
 * Empty type whose instances the tests expect the Jaxrs module to accept.
 */
package org.ow2.jasmine.deployme.v2.generated;

public class JaxrsType {
}
