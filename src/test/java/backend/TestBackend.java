/*
 * Owns one HomeServer for the whole test JVM behind synchronized static methods. Tests can
 * therefore call start() freely, because a call does nothing while a server is already running.
 */
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.util.AppConfig;

/**
 * The backend stand-in for the tests: started once on a free port of 127.0.0.1, with AppConfig's
 * base-URL setting pointed at it before the app reads it; stop() and start() keep the port.
 */
public final class TestBackend {
    private static HomeServer server;
    private static int port;

    private TestBackend() {
    }

    public static synchronized void start() {
        if (server == null) {
            try {
                // On the first start the port field still holds 0. After a stop it holds the
                // earlier port, so a restarted server keeps the URL the app has already read.
                server = new HomeServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            port = server.getPort();
            System.setProperty(AppConfig.BASE_URL_PROPERTY, server.getBaseUrl());
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
