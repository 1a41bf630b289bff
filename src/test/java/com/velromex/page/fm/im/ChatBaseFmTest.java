/*
 * Before each test, opens the chat screen as user 1001 with user 1002 as the peer. The tests check
 * text both ways, a photo from the camera and a voice note. Messages from the peer are pushed with
 * TIMManager.serverSend. The peer's side of a sent message is checked by logging ImClient in as
 * 1002 with a capturing listener. Photo and voice messages are followed until they reach status 2
 * and their url resolves to a local file. List rows exist only after layout, so drawn runs inside
 * await conditions to let frames pass.
 */
package com.velromex.page.fm.im;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.velromex.R;
import com.velromex.bean.MsgImgInfo;
import com.velromex.bean.MsgInfo;
import com.velromex.bean.MsgVoiceInfo;
import com.velromex.chat.ImClient;
import com.velromex.db.dao.MsgDatabase;
import com.velromex.page.act.im.ChatBaseAct;
import com.velromex.view.item.ItemChatRightImg;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lib.frame.base.BaseFrameActivity;
import lib.frame.module.audio.AudioPlayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen of user 1001 with user 1002, over the IM and COS stand-ins. */
public class ChatBaseFmTest extends AppCase {

    private App app;
    private ChatBaseAct chat;

    /**
     * The IM signature follows the sig-plus-uid rule, e.g. sig-1001.
     */
    private static UserInfo user(long uid, String token, String nick) {
        UserInfo u = new UserInfo();
        u.setUid(uid);
        u.setToken(token);
        u.setIm_token("sig-" + uid);
        u.setNickName(nick);
        return u;
    }

    @Before
    public void openChat() {
        app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user(1001, "tk-demo", "Demo"));
        // The peer user is carried in the intent as the screen's value.
        chat = open(ChatBaseAct.class, BaseFrameActivity.createIntent(app, ChatBaseAct.class, "chat", user(1002, "tk-phone", "Phone")));
        // The screen is ready once IM reports 1001 as logged in and the list has been laid out
        // with a non-zero height.
        assertTrue(await(() -> TIMManager.getInstance().getLoginUser().equals("1001")
                && drawn() && chat.findViewById(R.id.fm_chat_base_list).getHeight() > 0));
    }

    /** Draws the frames due (the list lays out its rows in them). */
    private static boolean drawn() {
        // Idles 50 ms and always returns true, so chaining it with && in a condition advances the
        // looper on every poll.
        idleFor(50);
        return true;
    }

    private boolean listShows(String text) {
        return drawn() && shows(chat.findViewById(R.id.fm_chat_base_list), text);
    }

    @Test
    public void sentTextReachesThePeerAndTheList() {
        ((EditText) chat.findViewById(R.id.fm_chat_base_input)).setText("你好");
        chat.findViewById(R.id.fm_chat_base_send).performClick();
        assertTrue(await(() -> listShows("你好")));

        final List<MsgInfo> got = new ArrayList<>();
        ImClient.getInstance(app).setMessageListener(new ImClient.MessageListener() {
            public void onMessageReceived(MsgInfo msgInfo) {
                got.add(msgInfo);
            }

            public void onSendResult(MsgInfo msgInfo) {
            }
        });
        // Logging ImClient in as 1002 turns it into the receiving side; the message sent earlier
        // must then arrive once, as 你好 from uid 1001.
        ImClient.getInstance(app).login("1002", "sig-1002", null);
        assertTrue(await(() -> got.size() == 1));
        assertEquals("你好", got.get(0).getData());
        assertEquals(1001, got.get(0).getuId());
    }

    @Test
    public void receivedTextShowsInTheList() {
        // The peer's message carries its own uid and nickname, the chat target 1001 and the text,
        // and it is sent as JSON to 1001's C2C conversation.
        MsgInfo msg = new MsgInfo();
        msg.setuId(1002);
        msg.setNickName("Phone");
        msg.setChatWithUid(1001);
        msg.setData("在吗");
        TIMManager.serverSend(TIMConversationType.C2C, "1001", msg.toJsonStr());
        assertTrue(await(() -> listShows("在吗")));
    }

    /** The view under v that shows text. */
    private static View find(View v, String text) {
        // Searches depth-first, children in index order, and returns the first TextView whose
        // whole text equals text, or null when none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private MsgInfo newest() {
        ListView list = chat.findViewById(R.id.fm_chat_base_list);
        // The newest message is the adapter's last item; on an empty list the index would be -1.
        return (MsgInfo) list.getAdapter().getItem(list.getCount() - 1);
    }

    @Test
    public void photoGoesThroughTheUploadAndShows() throws Exception {
        chat.findViewById(R.id.fm_chat_base_more).performClick();
        // The more menu's item is found by its text anywhere in the window, after frames have been
        // drawn.
        assertTrue(await(() -> drawn() && find(chat.getWindow().getDecorView(), "拍照") != null));
        View item = find(chat.getWindow().getDecorView(), "拍照");
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        ((AdapterView<?>) item.getParent()).performItemClick(item, 1, 0);

        // The camera request is taken from the activities started for result; its EXTRA_OUTPUT
        // gives the URI for the photo.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes what the camera would have produced: a 40×30 ARGB bitmap as PNG, named by the
        // output URI's last path segment inside the files dir.
        try (OutputStream f = new FileOutputStream(new File(app.getFilesDir(), out.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        // Returns RESULT_OK with a null data intent, so only the output file carries the photo.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(await(() -> drawn() && newest().getMsgStatus() == 2));
        MsgImgInfo img = (MsgImgInfo) newest().getObject();
        assertTrue(new File(Uri.parse(img.getUrl()).getPath()).isFile());
        ListView list = chat.findViewById(R.id.fm_chat_base_list);
        // The last drawn row must be the right-hand image item.
        assertTrue(list.getChildAt(list.getChildCount() - 1) instanceof ItemChatRightImg);
    }

    @Test
    public void voiceNoteIsStoredAndPlays() throws Exception {
        chat.findViewById(R.id.fm_chat_base_voice).performClick();
        View record = chat.findViewById(R.id.fm_chat_base_send_voice);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(2000); // the button times the clip by the wall clock
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        // The note is taken as the newest message right after the release, before its file has any
        // content.
        MsgInfo msg = newest();
        String path = ((MsgVoiceInfo) msg.getObject()).getLocalPath();
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3}); // what the microphone gave; Robolectric's recorder writes nothing
        // The row's 2" matches the two seconds the button was held, and status 2 is awaited as it
        // is for the photo.
        assertTrue(await(() -> listShows("2\"") && msg.getMsgStatus() == 2));
        assertTrue(new File(Uri.parse(((MsgVoiceInfo) msg.getObject()).getUrl()).getPath()).isFile());
        // The msg row with this message's index must contain the local file's name in its content.
        Cursor row = MsgDatabase.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT content FROM msg WHERE idx = ?", new String[]{"" + msg.getIndex()});
        assertTrue(row.moveToFirst() && row.getString(0).contains(new File(path).getName()));

        // Registers the recorded path as a 2000 ms clip with no preparation delay, so that it can
        // be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ListView list = chat.findViewById(R.id.fm_chat_base_list);
        ((ViewGroup) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_chat_right_base_body)).getChildAt(0).performClick();
        // Clicking the first child of the newest row's body must leave the shared AudioPlayManager
        // player playing.
        assertTrue(await(() -> AudioPlayManager.getInstance(app).getPlayer().isPlaying()));
    }
}
