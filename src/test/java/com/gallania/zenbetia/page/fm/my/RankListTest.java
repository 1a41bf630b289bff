package com.gallania.zenbetia.page.fm.my;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class RankListTest extends AppCase {

    /** The seed's earlier rounds rank 小美 (5), then 4 and 3 catches, and 糖糖 (2) fourth; a round played now counts too. */
    @Test
    public void showsTheServersRanking() {
        MyPageTest.catchOne("tk-demo");
        MainActivity main = MyPageTest.openMe();
        main.findViewById(R.id.btn_rank).performClick();
        assertTrue(await(() -> shows(main, "抓中 5次") && shows(main, "抓中 4次") && shows(main, "抓中 3次") && shows(main, "糖糖") && shows(main, "抓到2次") && shows(main, "Demo")));
    }
}
