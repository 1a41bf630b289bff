/*
 * Checks how JsonParser merges a parsed server reply into a caller's list and stops the refresh
 * spinner. The first page replaces the rows, later pages append, a null reply changes nothing, and
 * a rich list returns its detail while appending its list.
 */
package lib.frame.logic;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.http.AmazingHttpResult;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.frame.bean.RichListInfo;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class JsonParserTest extends AppCase {

    private final JsonParser parser = JsonParser.getInstance();
    /**
     * The rows start with "old" so a test can tell a replace from an append; JUnit makes a new
     * test object for each test, so every test starts from ["old"].
     */
    private final List<String> rows = new ArrayList<>(Arrays.asList("old"));

    /**
     * Wraps the data in a reply with code 0: data "[\"c\"]" becomes {"code":0,"data":["c"]}. The
     * TypeToken carries the full generic type, so Gson can build List<String> despite erasure.
     */
    private <T> AmazingHttpResult<T> reply(String data, TypeToken<AmazingHttpResult<T>> type) {
        return parser.fromJson("{\"code\":0,\"data\":" + data + "}", type);
    }

    @Test
    public void firstPageReplacesTheRowsOtherPagesAddThemAndTheSpinnerStops() {
        TypeToken<AmazingHttpResult<List<String>>> type = new TypeToken<AmazingHttpResult<List<String>>>() {};
        SwipyRefreshLayout spinner = new SwipyRefreshLayout(RuntimeEnvironment.getApplication());
        spinner.setRefreshing(true);
        // FIRST_PAGE turns ["old"] into ["a","b"] and clears the spinner's refreshing state.
        parser.handleList(spinner, null, JsonParser.FIRST_PAGE, rows, reply("[\"a\",\"b\"]", type));
        assertEquals(Arrays.asList("a", "b"), rows);
        assertFalse(spinner.isRefreshing());
        // Page 2 appends, giving ["a","b","c"]; the spinner argument may be null, as here.
        parser.handleList(null, null, 2, rows, reply("[\"c\"]", type));
        // a failed request (no reply) leaves the rows
        parser.handleList(null, null, 3, rows, null);
        assertEquals(Arrays.asList("a", "b", "c"), rows);
    }

    @Test
    public void aRichListHandsItsDetailAndAddsItsList() {
        // Page 2 appends "x" to ["old"], and the parsed RichListInfo comes back so its detail "d"
        // can be read.
        RichListInfo<String, String> info = parser.handleRichList(null, null, 2, rows,
                reply("{\"detail\":\"d\",\"list\":[\"x\"]}", new TypeToken<AmazingHttpResult<RichListInfo<String, String>>>() {}));
        assertEquals("d", info.getDetail());
        assertEquals(Arrays.asList("old", "x"), rows);
    }
}
