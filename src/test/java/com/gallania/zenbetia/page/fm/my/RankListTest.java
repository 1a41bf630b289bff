package com.gallania.zenbetia.page.fm.my;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class RankListTest extends AppCase {

    @Test
    public void showsTheServersRanking() {
        for (String openid : new String[]{"wx-a", "wx-b"}) {
            MyPageTest.catchOne(MyPageTest.api("login/loginByWechatOrQQ", "openid=" + openid).getAsJsonObject().get("token").getAsString());
        }
        MyPageTest.catchOne("tk-phone");
        MyPageTest.catchOne("tk-demo");
        MainActivity main = MyPageTest.openMe();
        main.findViewById(R.id.btn_rank).performClick();
        assertTrue(await(() -> shows(main, "Demo") && shows(main, "抓到1次")));
    }
}
