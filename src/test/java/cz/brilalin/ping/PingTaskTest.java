package cz.brilalin.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ca.pelnolor.wifianalyser.TestSupport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

//the stats server is not reachable from here: https requests are served by the test itself
@RunWith(RobolectricTestRunner.class)
public class PingTaskTest {

    static final LinkedBlockingQueue<URL> requests = new LinkedBlockingQueue<URL>();
    static volatile boolean serverUp = true;

    static {
        try {
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new HttpURLConnection(url) {
                        @Override
                        public InputStream getInputStream() throws IOException {
                            if (!serverUp) {
                                throw new IOException("stats server down");
                            }
                            requests.add(getURL());
                            return new ByteArrayInputStream("ok".getBytes());
                        }

                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }
                    };
                }
            } : null);
        } catch (Error alreadySet) {
            // installed once for the JVM
        }
    }

    @After
    public void serverBackUp() {
        serverUp = true;
        requests.clear();
    }

    @Test
    public void startSendsOnePingWithTheAppAndDevice() throws Exception {
        TestSupport.start();
        URL request = requests.poll(10, TimeUnit.SECONDS);

        assertEquals("h.stats.example", request.getHost());
        String query = request.getQuery();
        assertTrue(query, query.startsWith("i=1&p=ca.pelnolor.wifianalyser&v=1.0&n=Wi-Fi+Analyser&"));
        assertTrue(query, query.contains("&dm=" + java.net.URLEncoder.encode(android.os.Build.MANUFACTURER, "utf-8") + "&"));
        assertTrue(query, query.contains("&dl=en&"));
        assertTrue(query, query.endsWith("&ra=&ha=0&ga=0.0&gl=0.0"));
    }

    @Test
    public void pingAnswersFalseWhenTheRequestFails() {
        PingTask task = new PingTask(new PingSender(), "p", "1", 1, "n", "s", "m", "d", "r", "15", "1x1", "", 0, 0, 0);
        assertTrue(task.ping());
        serverUp = false;
        assertFalse(task.ping());
    }
}
