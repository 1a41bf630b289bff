/*
 * Drives a WgList against the server with one auction per page. Its load listener records each
 * page number it is asked for and posts bidding/biddinglist for class 2. Refresh loads page 1,
 * giving [21]. A scroll to the end loads page 2, giving [21, 22]. A second refresh must replace
 * the list with [21] and restart the page count, so the asked pages read 1, 2, 1, 2.
 */
package lib.frame.view.recyclerView;

import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.logic.JsonParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pages the server's auctions (class 2 holds 21 and 22) one a page. */
public class WgListTest extends AppCase {

    /**
     * The pages WgList asked its listener for, in order.
     */
    private final List<Integer> asked = new ArrayList<>();

    /**
     * Renders the list's bidding ids as a string like "[21, 22]", or "none" before any data, so
     * await can compare them.
     */
    private static String ids(WgList<AuctionItemInfo> list) {
        List<Long> ids = new ArrayList<>();
        if (list.getList() == null) return "none";
        for (AuctionItemInfo a : list.getList()) ids.add(a.getBidding_id());
        return ids.toString();
    }

    /** A scroll down that ends at the bottom of the list. */
    @SuppressWarnings("unchecked")
    private static void scrollToEnd(RecyclerView rv) throws Exception {
        // Reads RecyclerView's private listener list by reflection and calls each listener
        // directly, as a real scroll would: a downward move of 10 pixels, then idle. The list is
        // copied first so a listener that adds or removes listeners does not break the loop.
        Field f = android.support.v7.widget.RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        for (OnScrollListener l : new ArrayList<>((List<OnScrollListener>) f.get(rv))) {
            l.onScrolled(rv, 0, 10);
            l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @Test
    public void pageOneReplacesTheNextPageAddsAndRefreshStartsAgain() throws Exception {
        WgList<AuctionItemInfo> list = new WgList<>(RuntimeEnvironment.getApplication());
        list.setAdapter(new BaseRecyclerAdapter<AuctionItemInfo>(RuntimeEnvironment.getApplication()) {
            // The test checks only the list's data, not its rows.
            protected RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
                return null;
            }

            protected void bindView(View view, int position) {
            }
        });
        list.setLoadDataListener((http, page) -> {
            asked.add(page);
            Map<String, String> p = new HashMap<>();
            p.put("id", "2");
            p.put("page", String.valueOf(page));
            p.put("pageSize", "1");
            // Page 1 sends JsonParser.FIRST_PAGE as the request object so the reply replaces the
            // list. Later pages send their number and are appended.
            http.post(1, "bidding/biddinglist", p, page == 1 ? JsonParser.FIRST_PAGE : page, false,
                    new TypeToken<AmazingHttpResult<List<AuctionItemInfo>>>() {});
        });
        list.refresh();
        assertTrue(await(() -> ids(list).equals("[21]")));
        scrollToEnd(list.getListView());
        assertTrue(await(() -> ids(list).equals("[21, 22]")));
        list.refresh();
        assertTrue(await(() -> ids(list).equals("[21]")));
        scrollToEnd(list.getListView());
        assertTrue(await(() -> ids(list).equals("[21, 22]")));
        // The fourth entry is 2, not 3, so refresh also reset the page count.
        assertEquals(Arrays.asList(1, 2, 1, 2), asked);
    }
}
