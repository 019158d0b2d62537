package com.brinovik;

import com.brinovik.agcourse.general.Constants;
import com.brinovik.stubserver.StubServer;

/** Starts the replacement server once and points the app's server URLs at it; call it in a @BeforeClass. */
public final class TestServer {

    /**
     * Static, so one stub server is shared by every test class in the JVM.
     */
    private static StubServer server;

    private TestServer() {
    }

    /**
     * Starts the server only once, but sets the URL override on every call and returns the base
     * URL.
     */
    public static String start() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        Constants.SERVER_URL_OVERRIDE = server.baseUrl();
        return server.baseUrl();
    }
}
