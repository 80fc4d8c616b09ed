/*
 * Checks that DomainSelector.fetchDomains sets the primary, API, socket and gallery hosts from the
 * stub server's list. It takes the first group whose API host answers. Every URL that ApiUrls
 * derives must follow those hosts. With the server stopped, the method returns false and hosts set
 * beforehand stay as they were.
 */
package com.quanevan.explorers.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixletro.engine.utils.SettingsUtil;
import com.quanevan.explorers.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomainSelectorTest {

    /**
     * The derived URLs are built from the api and gallery hosts only, so any host change that
     * skips rebuilding them fails here.
     */
    private static void assertHosts(String primary, String api, String socket, String gallery) {
        assertEquals(primary, ApiUrls.primaryHost);
        assertEquals(api, ApiUrls.apiHost);
        assertEquals(socket, ApiUrls.socketHost);
        assertEquals(gallery, ApiUrls.galleryHost);
        assertEquals(api + "/api.php", ApiUrls.defaultUrl);
        assertEquals(api + "/index.php?m=index&v=", ApiUrls.BASE_URL);
        assertEquals(api + "/index.php?m=index&v=radio", ApiUrls.radioUrl);
        assertEquals(gallery + "/app_google_stat.html", ApiUrls.googleStatUrl);
    }

    @Test
    public void startChoosesTheHostsOfTheServersIpList() {
        StubServer.ensureStarted();
        assertTrue(new DomainSelector().fetchDomains());
        assertHosts("http://primary.example", "http://api.example", "ws://socket.example", "http://gallery.example");
        // The whole list, the second group included, is saved under the IPS setting.
        assertTrue(((String) SettingsUtil.getSetting("IPS", "")).contains("http://api2.example"));

        // The first group whose api host answers wins: with api.example down, the second group.
        StubServer.get("http://localhost/_test/host?name=api.example&up=0");
        // The finally block marks api.example as up again even if an assertion fails, because the
        // stub server's host state outlives this test.
        try {
            assertTrue(new DomainSelector().fetchDomains());
            assertHosts("http://primary2.example", "http://api2.example", "ws://socket2.example", "http://gallery2.example");
        } finally {
            StubServer.get("http://localhost/_test/host?name=api.example&up=1");
        }
    }

    @Test
    public void withTheServerStoppedTheHostsStay() {
        StubServer.stop();
        // Hosts are set by hand and the URLs rebuilt, so the values to expect are known; primary
        // and api share one host.
        ApiUrls.primaryHost = ApiUrls.apiHost = "http://api.example";
        ApiUrls.socketHost = "ws://socket.example";
        ApiUrls.galleryHost = "http://gallery.example";
        ApiUrls.rebuildUrls();
        // A failed fetch returns false and leaves every host and URL unchanged.
        assertFalse(new DomainSelector().fetchDomains());
        assertHosts("http://api.example", "http://api.example", "ws://socket.example", "http://gallery.example");
    }
}
