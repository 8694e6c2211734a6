/*
 * Checked exception that the applyConfiguration contract in deployme modules declares.
 */
package org.ow2.jasmine.deployme.api.modules;

public class UnsupportDeploymeModuleException extends Exception {
}
