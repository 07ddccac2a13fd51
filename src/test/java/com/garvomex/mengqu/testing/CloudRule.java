package com.garvomex.mengqu.testing;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import cloudserver.CloudServer;

/**
 * Runs the cloud stand-in (cloudserver.CloudServer) in-process for one Robolectric test, on a free
 * port with a fresh data folder, and points the LeanCloud SDK stand-in at it (system property
 * leancloud.server). Each test starts signed out.
 *
 * <pre>
 * &#64;Rule public CloudRule cloud = new CloudRule();
 *
 * cloud.function("check_version_update_v2", "{\"versionCode\":3}"); // what the callback gets
 * cloud.functionError("follow_user", 600, "not signed in");          // an AVException instead
 * cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
 * cloud.logIn("13800000000", "pw");          // sign in through the SDK (current user)
 * ... run the app's code ...
 * cloud.settle();                            // until every SDK request is answered and its
 *                                            // callback ran on the main looper
 * CloudServer.Call call = cloud.lastCall("check_version_update_v2");
 * assertEquals(5, call.params.get("versionCode").getAsInt());
 * </pre>
 * The data format is in CloudServer's javadoc; {@link #dir()} gives the folder for anything else.
 */
public class CloudRule extends ExternalResource {
    private File dir;
    private CloudServer server;

    @Override
    protected void before() throws IOException {
        dir = Files.createTempDirectory("cloud").toFile();
        server = CloudServer.start(dir, 0);
        System.setProperty("leancloud.server", server.url());
        System.setProperty("weixin.api", server.url()); // WeChat sign-in answered by the stand-in too
        AVOSCloud.initialize(RuntimeEnvironment.getApplication(), "test", "test");
        AVUser.logOut();
        ButterKnifeClicks.reset();
    }

    @Override
    protected void after() {
        // An answer still on its way would reach the main looper during the next test's set-up.
        long end = System.currentTimeMillis() + 10_000;
        while (AVOSCloud.pendingRequests() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        server.stop();
        System.clearProperty("leancloud.server");
        System.clearProperty("weixin.api");
        try (Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
            files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
            // a temp folder left behind does no harm
        }
    }

    public File dir() {
        return dir;
    }

    public CloudServer server() {
        return server;
    }

    /** The cloud function name answers result (JSON text: exactly what the app's callback gets), and no longer fails. */
    public void function(String name, String resultJson) {
        new File(dir, "functions/" + name + ".error.json").delete();
        write("functions/" + name + ".json", resultJson);
    }

    /** The cloud function name fails with an AVException(code, message). */
    public void functionError(String name, int code, String message) {
        write("functions/" + name + ".error.json",
                "{\"code\":" + code + ",\"error\":\"" + message.replace("\"", "\\\"") + "\"}");
    }

    /** users.json: a JSON array of users (objectId, username, mobilePhoneNumber, password, smsCode, authData, fields). */
    public void users(String usersJson) {
        write("users.json", usersJson);
    }

    /** Signs in through AVUser.logInInBackground and waits; fails if the server refuses. */
    public AVUser logIn(String username, String password) {
        final AVException[] error = new AVException[1];
        AVUser.logInInBackground(username, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                error[0] = e;
            }
        });
        settle();
        assertTrue("sign-in failed: " + error[0], error[0] == null && AVUser.getCurrentUser() != null);
        return AVUser.getCurrentUser();
    }

    /** Every function call so far, oldest first. */
    public List<CloudServer.Call> calls() {
        return server.calls();
    }

    /** How many calls of the function asked for the page (its "page" or "pageIndex"). */
    public int pagesAsked(String function, int page) {
        int asked = 0;
        for (CloudServer.Call call : server.calls()) {
            asked += call.function.equals(function)
                    && call.params.get(call.params.has("page") ? "page" : "pageIndex").getAsInt() == page ? 1 : 0;
        }
        return asked;
    }

    /** count JSON items, comma-separated: the item with each # replaced by its index. */
    public static String items(String item, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i == 0 ? "" : ",").append(item.replace("#", String.valueOf(i)));
        }
        return items.toString();
    }

    /** The latest call of the function; fails if there was none. */
    public CloudServer.Call lastCall(String function) {
        List<CloudServer.Call> calls = server.calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).function.equals(function)) {
                return calls.get(i);
            }
        }
        fail("no call of " + function + " in " + calls.size() + " calls");
        return null;
    }

    /** Runs the main looper until no SDK request is in flight (callbacks that send more are waited for too). */
    public void settle() {
        await(() -> {
            if (AVOSCloud.pendingRequests() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle(); // the answers posted last
            return AVOSCloud.pendingRequests() == 0;
        });
    }

    /** Runs the main looper until done says true; fails after 10 s. */
    public void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the cloud stand-in");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void write(String path, String text) {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
