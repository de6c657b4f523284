/*
 * Application class with no members of its own, inheriting everything from AbstractApplication.
 */
package ci.gouv.dgbf.system.file.server.impl;

import ci.gouv.dgbf.extension.server.service.impl.AbstractApplication;

public class FileApplication extends AbstractApplication {

}
