package ci.gouv.dgbf.extension.server.service.impl;

import jakarta.ws.rs.core.Application;

/**
 * Serves every resource of the application at the root path.
 */
public abstract class AbstractApplication extends Application {

}
