/*
 * Base for the Robolectric tests. Before each test it starts an ApiServer from the test data file
 * and stores its URL and company key 5 in the app's preferences. After each test it stops the
 * server. The helpers drive views by id, read the latest toast, and read the local collection
 * store. await keeps running the main looper, because server answers are posted there and
 * Robolectric runs queued main-thread work only when the looper is idled.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the API server replacement on a free port with the tests' own data file and points the
 * app's stored configuration at it, as the settings screen would.
 */
public abstract class AppTestBase {

    protected ApiServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(Paths.get("src/test/resources/test-data.json"));
        // Port 0 lets the server take any free port, which is read back with getPort below.
        server.start(0);
        context = RuntimeEnvironment.getApplication();
        // The URL ends with "/", which Retrofit requires of a base URL.
        setUrl("http://127.0.0.1:" + server.getPort() + "/api/");
        // Key 5 is the company the data file names "FILIAL TESTE", as HomeTest's header text
        // shows.
        setEmpKey(5);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void setUrl(String url) {
        // commit writes synchronously, so the value is stored before the activity under test reads
        // it.
        context.getSharedPreferences("url", Context.MODE_PRIVATE).edit().putString("url", url).commit();
    }

    protected void setEmpKey(int key) {
        context.getSharedPreferences("emp_key", Context.MODE_PRIVATE).edit().putInt("emp_key", key).commit();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The main looper is idled after the click so that work the click posts has run before the
     * test asserts anything.
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The local collection store, read as the collection screen reads it. */
    protected List<ProdutoColeta> rows() throws Exception {
        return new ColetaBLL(context).getProdutosColeta();
    }

    /** Runs the main looper until the server's answers have reached the screen. */
    protected static void await(BooleanSupplier condition) {
        // The condition gets up to 10 seconds and is polled every 10 ms. Each round first runs
        // pending main-thread work.
        long limit = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < limit) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling continues until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }
}
