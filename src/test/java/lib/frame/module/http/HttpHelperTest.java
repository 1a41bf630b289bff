/*
 * Posts real requests to the inherited server field and logs each callback as a string in calls,
 * keeping the latest HttpResult in last. Each post yields an outcome callback (ok or error)
 * followed by finish, so every test waits for two entries. A success passes the result type,
 * request id and request object through, with data parsed into the TypeToken's type. A refused
 * request goes to the error callback with the server's result. A stopped server goes to the error
 * callback with no result.
 */
package lib.frame.module.http;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.zenbetia.bean.ClassInfo;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Posts to the loopback server and checks which callback gets the parsed result. */
public class HttpHelperTest extends AppCase {

    /**
     * Entries are in arrival order, for example "ok 1 7 3": result type 1, request id 7, request
     * object 3.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Only the ok and error callbacks set this, so after finish it still holds the outcome's
     * result.
     */
    private HttpResult<?> last;

    private HttpHelper helper() {
        HttpHelper http = new HttpHelper(RuntimeEnvironment.getApplication());
        http.setOnHttpCallBack(new HttpHelper.OnHttpCallBack() {
            public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
                calls.add("ok " + resultType + " " + reqId + " " + reqObject);
                last = httpResult;
            }

            public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
                calls.add("error " + resultType);
                last = httpResult;
            }

            public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
                calls.add("finish " + resultType);
            }
        });
        return http;
    }

    @Test
    public void successParsesTheDataIntoTheTypeGiven() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "tk-phone");
        // The request id 7 and the request object 3, the fourth argument, come back unchanged in
        // the ok callback.
        helper().post(7, server.baseUrl() + "Machineplaygame/getClassList", params, 3, false,
                new TypeToken<AmazingHttpResult<List<ClassInfo>>>() {});
        // The reply arrives after post returns, so the test polls until both the outcome and
        // finish are logged.
        assertTrue(await(() -> calls.size() == 2));
        assertEquals("ok 1 7 3", calls.get(0));
        assertEquals("finish 1", calls.get(1));
        // The unchecked cast holds because getResults gives the data parsed with the TypeToken
        // passed to post, here a list of ClassInfo.
        List<ClassInfo> classes = (List<ClassInfo>) last.getResults();
        assertTrue(classes.size() > 0 && classes.get(0).getName() != null);
    }

    @Test
    public void refusalGoesToTheErrorCallbackWithTheServersResult() {
        // No token is sent, and the test expects the server to refuse with a result whose
        // isNeedlogin is true.
        helper().post(1, server.baseUrl() + "user/index", new HashMap<>(), null, false,
                new TypeToken<AmazingHttpResult<Object>>() {});
        assertTrue(await(() -> calls.size() == 2));
        assertEquals("error " + HttpHelper.RESULT_FAIL, calls.get(0));
        assertTrue(last.isNeedlogin());
    }

    @Test
    public void failedConnectionGoesToTheErrorCallbackWithoutResult() {
        // With the server stopped, the connection fails before any reply exists, so last stays
        // null.
        server.stop();
        helper().post(1, server.baseUrl() + "user/index", new HashMap<>(), null, false,
                new TypeToken<AmazingHttpResult<Object>>() {});
        assertTrue(await(() -> calls.size() == 2));
        assertEquals("error " + HttpHelper.RESULT_ERROR, calls.get(0));
        assertNull(last);
        // Starts a fresh server and stores it, so later tests in this class have one to post to.
        server = GameServer.start();
    }
}
