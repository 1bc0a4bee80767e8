package host;

import api.stub.FundApiServer;
import keystore.AndroidKeyStoreProvider;

import org.junit.rules.ExternalResource;

/**
 * The API replacement for one test: the device-keystore stand-in is installed, the replacement
 * starts on a free port of 127.0.0.1 and the app is pointed at it; it stops after the test.
 */
public final class ApiServer extends ExternalResource {
    private FundApiServer server;

    @Override
    protected void before() {
        AndroidKeyStoreProvider.install();
        server = FundApiServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String url() {
        return server.url();
    }
}
