/*
 * Stand-in for the client of the separate logging server, which can't be had here: it writes each
 * entry to this service's own log instead of sending it to that server.
 */
package ci.gouv.dgbf.system.logging.server.api;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class LogClient {

	private static final Logger LOGGER = Logger.getLogger(LogClient.class.getName());

	public void create(String message, String who, String session) {
		LOGGER.log(Level.INFO, "Journal. qui = {0}, session = {1} : {2}", new Object[] {who, session, message});
	}
}
