/*
 * Launches GDMainActivity against a local HTTPS server on port 443 and checks how FakeManager
 * reacts to the JSON it fetches. A success answer, with code 0 and ext.status 0, must produce a
 * toast of ext.msg, then after a delay an ACTION_VIEW intent for ext.url and one call to exitApp.
 * Any other code or status must produce nothing. Each launch clears FakeManager's static instance
 * so the request is sent again, then waits for a field that the server thread writes.
 */
package celb.work;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.evmevex.buin.activity.GDMainActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeManagerTest.ShadowAppUtils.class)
public class FakeManagerTest {

    /** Counts exitApp instead of ending the test JVM with System.exit. */
    @Implements(AppUtils.class)
    public static class ShadowAppUtils {
        /**
         * Reset to zero before each launch and read only after the main looper has run.
         */
        static int exits;

        @Implementation
        protected static void exitApp() {
            exits++;
        }
    }

    private HttpsServer server;
    /**
     * The JSON body the handler returns; each test sets it before launching.
     */
    private String answer;
    /**
     * Volatile because the server's handler thread writes it while the test thread polls it.
     */
    private volatile String request;

    @Before
    public void serveConfig() throws Exception {
        // the config is fetched over TLS only; the test JVM trusts this key (see pom.xml)
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        // Any path under /fa/ gets the same body; the query is checked only by the assertions.
        server.createContext("/fa/", exchange -> {
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Recorded after the exchange is closed, so a non-null request means the app has
            // already received the whole body.
            request = exchange.getRequestURI().toString();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts the app as a new process would (FakeManager's request is sent once per process) and takes the answer. */
    private GDMainActivity launchAndTakeAnswer() throws Exception {
        // Clearing the static singleton by reflection makes the next launch create a new
        // FakeManager, which sends its request again.
        Field instance = FakeManager.class.getDeclaredField("mSignalManagerInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowAppUtils.exits = 0;
        request = null;
        GDMainActivity activity = Robolectric.buildActivity(GDMainActivity.class).setup().get();
        // Polls up to 100 times at 50 ms, about five seconds; if it times out, request stays null
        // and the assertions fail.
        for (int i = 0; i < 100 && request == null; i++) {
            Thread.sleep(50);
        }
        // Gives the app time to handle the response before idle runs what it has posted.
        Thread.sleep(500);
        // Runs only the main-looper tasks that are already due; delayed tasks stay queued.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void configMessageIsShownThenLinkOpensAndAppExits() throws Exception {
        answer = "{\"code\":0,\"msg\":\"ok\",\"ext\":{\"status\":0,\"msg\":\"新版本\",\"url\":\"http://example.org/new\"}}";
        GDMainActivity activity = launchAndTakeAnswer();

        // The path must carry the app id followed by .json, and the query must hold app_id,
        // channel_id, version and a numeric nonce.
        assertTrue(request, request.matches("/fa/5f0a1b2c3d4e5f6a7b8c9d0e\\.json\\?.*"));
        assertTrue(request, request.contains("app_id=5f0a1b2c3d4e5f6a7b8c9d0e"));
        assertTrue(request, request.contains("channel_id=mi_10086"));
        assertTrue(request, request.contains("version=1.0.0"));
        assertTrue(request, request.matches(".*nonce=\\d+.*"));
        assertEquals("新版本", ShadowToast.getTextOfLatestToast());
        // Nothing has started yet, which shows that opening the link waits on a delay.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing the looper clock by three seconds releases the delayed work that opens the
        // link and exits.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/new", view.getDataString());
        // Exactly one exit proves the exit step ran once for this launch.
        assertEquals(1, ShadowAppUtils.exits);
    }

    @Test
    public void otherCodeOrStatusShowsAndStartsNothing() throws Exception {
        // The first answer fails on code 1 and the second on ext.status 1; each is tried with its
        // own fresh launch.
        for (String answer : new String[] {
                "{\"code\":1,\"msg\":\"no\",\"ext\":{\"status\":0,\"msg\":\"m\",\"url\":\"http://example.org/x\"}}",
                "{\"code\":0,\"msg\":\"ok\",\"ext\":{\"status\":1,\"msg\":\"m\",\"url\":\"http://example.org/x\"}}"}) {
            this.answer = answer;
            GDMainActivity activity = launchAndTakeAnswer();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

            // The request was sent, so the silence below comes from the answer's contents and not
            // from a failed fetch.
            assertTrue(request != null);
            // getTextOfLatestToast returns null when no toast has been shown.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(0, ShadowAppUtils.exits);
        }
    }
}
