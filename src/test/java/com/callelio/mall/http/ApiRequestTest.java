/*
 * Sends requests through ApiHelper, mostly to the test server and once to a small local HTTP
 * server, and checks what the answer's errno leads to: a logout, a broadcast asking for a mall
 * choice or an upgrade, or a failure text handed to the callback. Before each test, a receiver
 * registered with LocalBroadcastManager records the actions it gets. Failure callbacks append
 * their text to a list of the test instance. Each check then waits with waitUntil, which runs the
 * main looper until the expected entry appears in one of those lists.
 */
package com.callelio.mall.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.callelio.mall.MallTest;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.User;
import com.callelio.mall.http.entity.UserInfo;
import com.callelio.mall.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The errno and data rules of ApiRequest, through ApiHelper against a local server. */
public class ApiRequestTest extends MallTest {

    /**
     * Received actions with the "android.intent.action." prefix cut off, in arrival order; each
     * test instance gets its own list.
     */
    private final List<String> broadcasts = new ArrayList<>();
    /**
     * Texts passed to onFailure by the user() callbacks and by the inline callbacks below, in
     * order.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter();
        for (String a : new String[]{"user_need_login", "user_need_select_mall", "app_upgrade"}) {
            filter.addAction("android.intent.action." + a);
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeping only the suffix lets assertions use the short names listed above.
                broadcasts.add(intent.getAction().substring("android.intent.action.".length()));
            }
        }, filter);
    }

    /**
     * Passes this test as ApiHelper's third argument, then runs settle so that answers arriving
     * within its short wait are delivered before the test looks.
     */
    private <T> void request(ApiRequest<HttpResponse<T>> request, ApiCallBack<HttpResponse<T>> callback) {
        ApiHelper.request(request, callback, this);
        settle();
    }

    /**
     * Records only failure texts; a successful answer is ignored.
     */
    private ApiCallBack<HttpResponse<User>> user() {
        return new ApiCallBack<HttpResponse<User>>() {
            @Override
            public void onFailure(Throwable e, String text) {
                failures.add(text);
            }
        };
    }

    @Test
    public void errnoDecidesLogoutMallChoiceUpgradeOrFailureMessage() throws Exception {
        // 125: the token is no longer known to the server, so the user is logged out and asked to log in.
        login();
        // reset restores the seed data, so the token the login just stored is unknown to the
        // server again and the next request is answered with 125.
        server.reset();
        request(Api.userMessage(), user());
        waitUntil(() -> broadcasts.contains("user_need_login"));
        // The logout clears both the login flag and the stored token.
        assertFalse(PreferenceUtil.getInstance().isLogin());
        assertEquals("", PreferenceUtil.getInstance().getToken());

        // 499: a mall the user is not bound to.
        login();
        // The stored CPid is set to a partner the account is not bound to; the user stays logged
        // in, as checked below.
        PreferenceUtil.getInstance().setCPid("2");
        request(Api.cartBadge(), new ApiCallBack<HttpResponse<Integer>>() {});
        waitUntil(() -> broadcasts.contains("user_need_select_mall"));
        assertTrue(PreferenceUtil.getInstance().isLogin());

        // 600: a forced upgrade the app has not installed.
        server.state().release(63, "6.3.0", "", true);
        // Release 63 was just registered as forced, so the same request is now answered with 600,
        // and the failure callback still runs with the upgrade text.
        request(Api.userMessage(), user());
        waitUntil(() -> broadcasts.contains("app_upgrade"));
        assertEquals("检查到应用更新！", failures.get(failures.size() - 1));

        // Any other errno: the server's message, nothing else happens.
        broadcasts.clear();
        // Reset again so the forced release and the session from the steps above give way to seed
        // data before the login attempt.
        server.reset();
        // A mobile number not in the seed data gets an ordinary error errno, whose message goes
        // straight to onFailure.
        request(Api.login("{\"mobile\":\"13900000000\",\"password\":\"x\"}"), new ApiCallBack<HttpResponse<UserInfo>>() {
            @Override
            public void onFailure(Throwable e, String text) {
                failures.add(text);
            }
        });
        waitUntil(() -> failures.contains("该手机号未注册"));
        // The list was cleared just before, so this proves the plain error sent no broadcast.
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void successWithoutDataIsAFailure() throws Exception {
        // Binding to port 0 takes a free port; every path gets errno 200 with null data.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            byte[] body = "{\"errno\":200,\"errmsg\":\"\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        empty.start();
        try {
            // Built directly so the URL points at this server.
            ApiRequest<HttpResponse<User>> request = new ApiRequest<>(Request.Method.GET,
                    "http://127.0.0.1:" + empty.getAddress().getPort() + "/app/userMessage", null);
            // Volley's cache is turned off so that no stored answer for this URL is used in place
            // of the server's.
            request.setShouldCache(false);
            request(request, user());
            waitUntil(() -> !failures.isEmpty());
            // The empty errmsg is not used: the first failure text must be the generic one.
            assertEquals("出错啦，请稍后重试", failures.get(0));
        } finally {
            // Stops with no delay even when an assertion fails, which frees the port.
            empty.stop(0);
        }
    }

    @Test
    public void aFailedRequestAlsoFinishes() {
        // Holds the failure text and "finish" in the order the callbacks run.
        List<String> calls = new ArrayList<>();
        request(Api.login("{\"mobile\":\"13900000000\",\"password\":\"x\"}"), new ApiCallBack<HttpResponse<UserInfo>>() {
            @Override
            public void onFailure(Throwable e, String text) {
                calls.add(text);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        waitUntil(() -> calls.contains("该手机号未注册"));
        // onFinish may come after onFailure, so the main looper runs again before the check.
        settle();
        assertTrue(calls.toString(), calls.contains("finish"));
    }
}
