package com.solreno.dgks;

import com.solreno.backend.BackendServer;

import java.io.File;
import java.net.URI;

/** Starts the backend stand-in at the address NetworkClient is pointed at (backend.url). */
class Backend {
	static final File DATA = new File("stubs/backend/data");
	static BackendServer server;

	/**
	 * One server per test JVM, on the port of backend.url. Later calls only point it at another
	 * folder. lastOrder is cleared so an earlier test's order cannot satisfy a wait.
	 */
	static BackendServer start(File folder) throws Exception {
		if (server == null) {
			server = new BackendServer(URI.create(System.getProperty("backend.url")).getPort(), folder);
		}
		server.use(folder);
		server.lastOrder = null;
		return server;
	}

	/**
	 * Dropping the reference lets the next start() bind a new server.
	 */
	static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}
}
