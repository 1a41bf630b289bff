/*
 * Runs a one-to-one chat screen. It keeps the conversation in an in-memory list shown through a
 * message adapter, and switches the bottom bar between typed text, voice recording, an emoji panel
 * and a more-options panel. Messages arrive from the recorder callback, from picked or captured
 * images in onActivityResult, from the ImClient send and receive listener, and from events passed
 * to onEvent. Each of these goes through addOrUpdateMessage, and most are followed by a delayed
 * handler message 100 that redraws the list and scrolls to its end. The partner uid from
 * setChatWith tags outgoing messages and filters listener traffic.
 */
package com.velromex.page.fm.im;

import am.widget.smoothinputlayout.SmoothInputLayout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.velromex.R;
import com.velromex.adapter.MsgAdapter;
import com.velromex.db.dao.MsgDatabase;
import com.velromex.bean.MsgImgInfo;
import com.velromex.bean.MsgInfo;
import com.velromex.bean.MsgVoiceInfo;
import com.velromex.chat.ImClient;
import com.velromex.view.block.BlockChatOptionBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.frame.base.BaseFragment2;
import lib.frame.bean.UserBaseInfo;
import lib.frame.util.DisplayUtils;
import lib.frame.util.ImageUtils;
import lib.frame.util.TimeUtils;
import lib.frame.view.dlg.DialogUtils;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.widget.WgRecordButton;

/**
 * The fragment is its own listener for the input layout's pane visibility, edits in the input box,
 * clicks on the bar buttons and touches on the list, so each callback below tells the views apart
 * by id.
 */
public class ChatBaseFm extends BaseFragment2 implements SmoothInputLayout.OnVisibilityChangeListener, TextWatcher, View.OnClickListener, View.OnTouchListener {

    private SmoothInputLayout inputLayout;
    private View voiceButton;
    private AppCompatEditText inputEdit;
    private View emojiButton;
    private WgRecordButton recordButton;
    private View moreButton;
    private View sendButton;
    private View emojiPanel;
    private View morePanel;
    private View inputPanel;

    private SwipyRefreshLayout refreshLayout;
    private ListView messageList;

    private BlockChatOptionBase optionBlock;

    private MsgAdapter msgAdapter;
    private List<MsgInfo> messages = new ArrayList<>();

    /**
     * Set by the layout listener in registerKeyboardListener when the content shrinks and cleared
     * otherwise; onBackPressed and onTouch read it.
     */
    private boolean keyboardOpen = false;

    private final int limit = 100;

    /**
     * Target file of the last camera request; onActivityResult starts from this path and replaces
     * it only for a gallery result.
     */
    private String photoPath;

    /** The user this chat is with. */
    private long chatWithUid;

    /**
     * Only the uid is kept; until this is called the field stays 0, and that is the value outgoing
     * messages get and listener traffic is compared with.
     */
    public void setChatWith(UserBaseInfo user) {
        chatWithUid = user.getUid();
    }

    /**
     * Dispatches on event type: 100 opens a picker chosen by params[1], 101 merges the message in
     * params[0], 200 removes it and 201 asks before deleting it; other types only reach the
     * superclass.
     */
    @Override
    public void onEvent(int type, Object[] params) {
        super.onEvent(type, params);
        switch (type) {
            case 100:

                // Action 0 starts the gallery pick and 1 the camera, and each passes its action as
                // the request code, which is how onActivityResult tells the two results apart.
                int action = (int) params[1];
                switch (action) {
                    case 0:
                        // 相册
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
                        break;
                    // The photo file is named after the current time inside the app's private
                    // files dir, and the camera app gets write access to it through a FileProvider
                    // content URI whose authority is the package name plus .fileprovider.
                    case 1:
                        // 拍照
                        photoPath = new File(context.getFilesDir(), "photo_" + TimeUtils.getCurrentTime() + ".jpg").getPath();
                        Uri out = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(photoPath));
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out)
                                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
                        break;
                    default:
                        break;
                }

                break;

            case 101:

                // A null payload is skipped here before the cast is used.
                if (params[0] != null)
                    addOrUpdateMessage((MsgInfo) params[0]);

                break;

            case 200:
                removeMessage((MsgInfo) params[0]);
                break;

            case 201:
                confirmDelete((MsgInfo) params[0]);
                break;

            default:

                break;
        }
    }

    /**
     * On confirm, the database row is deleted by index, then the list is searched for an entry
     * with the same index; only when one is found is the message removed, a redraw scheduled and
     * the dialog dismissed.
     */
    public void confirmDelete(final MsgInfo msgInfo) {
        DialogUtils.showDialog(context, "温馨提示", "确定删除该条聊天记录吗？",
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        MsgDatabase.getInstance(context).deleteMsg(msgInfo.getIndex());

                        for (int i = 0; i < messages.size(); i++) {
                            if (msgInfo.getIndex() == messages.get(i).getIndex()) {
                                messages.remove(msgInfo);
                                handler.sendEmptyMessageDelayed(100, 200);
                                dialog.dismiss();
                                break;
                            }
                        }

                    }
                },
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }

        );
    }

    /**
     * 删除消息
     */
    public void removeMessage(MsgInfo msgInfo) {
        // Deletes the stored row and drops the message from the list, then sets its status to 0
        // and passes it back through addOrUpdateMessage, which re-inserts it at the top unless
        // another entry still carries its index.
        MsgDatabase.getInstance(context).deleteMsg(msgInfo.getIndex());
        messages.remove(msgInfo);
        msgInfo.setMsgStatus(0);
        addOrUpdateMessage(msgInfo);
        handler.sendEmptyMessageDelayed(100, 200);
    }

    @Override
    protected void onListResult(List<String> result) {
        super.onListResult(result);
    }

    /**
     * Message 100 is the shared redraw request: it scrolls to the position one past the last item
     * and refreshes the adapter. Callers post it with a 200 ms delay.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {

            case 100:

                messageList.smoothScrollToPosition(messages.size());
                msgAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * While the keyboard or the panel area is open, back only closes them and clears all three bar
     * buttons, returning false instead of handing the press to the superclass.
     */
    @Override
    public boolean onBackPressed() {
        if (keyboardOpen || inputPanel.getVisibility() == View.VISIBLE) {
            voiceButton.setSelected(false);
            emojiButton.setSelected(false);
            moreButton.setSelected(false);
            inputLayout.closeKeyboard(true);
            inputLayout.closeInputPane();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    protected void onInitAdapter() {
        super.onInitAdapter();
        msgAdapter = new MsgAdapter(context);
        msgAdapter.setData(messages);

        messageList.setAdapter(msgAdapter);

    }

    @Override
    protected void onFindViews() {
        super.onFindViews();

        // Every view is looked up in rootView, so these ids must exist in fm_chat_base. The record
        // button gets a click listener here and its finished-record listener later in
        // initRecordListener.
        inputLayout = (SmoothInputLayout) rootView.findViewById(R.id.fm_chat_base_content);
        voiceButton = rootView.findViewById(R.id.fm_chat_base_voice);
        inputEdit = (AppCompatEditText) rootView.findViewById(R.id.fm_chat_base_input);
        emojiButton = rootView.findViewById(R.id.fm_chat_base_emoji);
        recordButton = (WgRecordButton) rootView.findViewById(R.id.fm_chat_base_send_voice);
        moreButton = rootView.findViewById(R.id.fm_chat_base_more);
        sendButton = rootView.findViewById(R.id.fm_chat_base_send);
        emojiPanel = rootView.findViewById(R.id.fm_chat_base_emoji_panel);
        morePanel = rootView.findViewById(R.id.fm_chat_base_more_panel);
        inputPanel = rootView.findViewById(R.id.fm_chat_base_panel);

        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.fm_chat_base_body);
        messageList = (ListView) rootView.findViewById(R.id.fm_chat_base_list);

        optionBlock = (BlockChatOptionBase) rootView.findViewById(R.id.fm_chat_base_block_option);


        emojiButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);


    }

    @Override
    protected void onSetLayout() {
        super.onSetLayout();
        layoutId = R.layout.fm_chat_base;
    }

    /**
     * Each finished recording becomes a voice message: the file path and time go into a voice
     * info, which is folded into a base message built by ImClient and shown through addNewMessage.
     */
    private void initRecordListener() {
        recordButton.setOnFinishedRecordListener(new WgRecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                MsgVoiceInfo voice = new MsgVoiceInfo();
                voice.setLocalPath(audioPath);
                voice.setDuration(time);
                MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
                voice.toMsgInfo(msgInfo);
                addNewMessage(msgInfo);
            }
        });
    }

    /**
     * Cancelled or failed results are ignored. Request 0 resolves the picked image's file path
     * from the DATA column and gives up if the query returns no row; any other code uses photoPath
     * from the camera branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = photoPath;
        if (requestCode == 0) {
            Cursor cursor = context.getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null)
                    cursor.close();
                return;
            }
            path = cursor.getString(0);
            cursor.close();
        }
        // Example: a 1200x900 image gives scale min(1, 300/1200) = 0.25 and a 300x225 thumbnail,
        // while a 200x100 image keeps scale 1. The inner max with 1 stops a 0x0 size from dividing
        // by zero, giving scale 1.
        int[] size = ImageUtils.getImageSize(path);
        // Thumbnails are at most 300 px on their longer side.
        float scale = Math.min(1f, 300f / Math.max(1, Math.max(size[0], size[1])));
        MsgImgInfo img = new MsgImgInfo();
        img.setLocalPath(path);
        img.setThumbnailSize((int) (size[0] * scale), (int) (size[1] * scale));
        MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
        img.toMsgInfo(msgInfo);
        addNewMessage(msgInfo);
    }

    /**
     * Shows a new message of mine to the partner; its row uploads and sends it.
     */
    private void addNewMessage(MsgInfo msgInfo) {
        // The partner uid is stamped before the message is shown, so it carries the value that
        // onSendResult compares against chatWithUid.
        msgInfo.setChatWithUid(chatWithUid);
        addOrUpdateMessage(msgInfo);
        handler.sendEmptyMessageDelayed(100, 200);
    }

    /**
     * Only a pull from the top reacts, passing the current list size to resetMessages as the
     * offset.
     */
    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP)
                    resetMessages(messages.size());
            }
        });
    }

    /**
     * The scroll listener has empty callbacks. The ImClient listener keeps send results by their
     * partner uid and received messages by their sender uid, and merges each kept one and
     * schedules a redraw.
     */
    private void initScrollListeners() {
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        ImClient.getInstance(context).setMessageListener(new ImClient.MessageListener() {
            @Override
            public void onSendResult(MsgInfo msgInfo) {
                // Only messages sent to this chat's partner are kept.
                if (msgInfo.getChatWithUid() == chatWithUid) {
                    addOrUpdateMessage(msgInfo);
                    handler.sendEmptyMessageDelayed(100, 200);
                }
            }

            @Override
            public void onMessageReceived(MsgInfo msgInfo) {
                // Received: kept when the partner sent it.
                if (msgInfo.getuId() == chatWithUid) {
                    addOrUpdateMessage(msgInfo);
                    handler.sendEmptyMessageDelayed(100, 200);
                }
            }
        });

    }

    /**
     * An offset of 0 clears the list, as onReset does; any other offset leaves it unchanged.
     */
    private void resetMessages(int offset) {
        if (offset == 0) {
            messages.clear();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        resetMessages(0);
    }

    /**
     * 注册软键盘显示监听器
     */
    protected void registerKeyboardListener() {
        // A drop in the refresh layout's bottom edge counts as the keyboard opening. If bottom
        // goes from 1800 to 1000, the difference is -800, so keyboardOpen becomes true and a
        // scroll to the end is scheduled; an unchanged or growing bottom clears the flag.
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if ((bottom - oldBottom) < 0) {
                    keyboardOpen = true;
                    handler.sendEmptyMessageDelayed(100, 200);
                } else
                    keyboardOpen = false;

            }

        });
    }


    @Override
    protected void onViewReady() {
        // Wires the list touch, text watcher, refresh, recorder, message and keyboard listeners
        // onto the views that onFindViews assigned.
        super.onViewReady();
        messageList.setOnTouchListener(this);
        inputEdit.addTextChangedListener(this);

        initRefreshListener();
        initRecordListener();
        initScrollListeners();

        registerKeyboardListener();
        inputLayout.setOnVisibilityChangeListener(this);

    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (visibility == View.GONE) {
            emojiButton.setSelected(false);
        } else {
            emojiButton.setSelected(emojiPanel.getVisibility() == View.VISIBLE);
            messageList.setSelection(messages.size());
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means whitespace-only text still shows the more button rather than send.
        if (s.toString().trim().length() > 0) {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // List touches collapse the keyboard and panels, and the voice button is cleared there
        // only while the keyboard is open. Returning false leaves the event to the view's own
        // handling.
        int id = v.getId();
        if (id == R.id.fm_chat_base_list) {
            if (keyboardOpen)
                voiceButton.setSelected(false);

            emojiButton.setSelected(false);
            moreButton.setSelected(false);
            inputLayout.closeKeyboard(true);
            inputLayout.closeInputPane();
        } else if (id == R.id.fm_chat_base_input) {
            voiceButton.setSelected(false);
            emojiButton.setSelected(false);
            moreButton.setSelected(false);
            afterTextChanged(inputEdit.getText());
        }

        return false;
    }


    public void sendText(String msg) {


        // TextUtils.isEmpty does not trim, so text of spaces passed here is sent. The box is
        // cleared before the text goes to ImClient together with the partner uid.
        if (!TextUtils.isEmpty(msg)) {
            inputEdit.setText("");
            ImClient.getInstance(context).sendText(msg, chatWithUid);
        } else {
            DisplayUtils.showToast(context, "请正确输入发送的信息");
        }
    }

    /**
     * Entries are matched by getIndex. A match is replaced in place; otherwise the message goes to
     * position 0, so new items stack at the front, and both branches of the size check end the
     * same way. A null message changes nothing.
     */
    protected void addOrUpdateMessage(MsgInfo msgInfo) {
        if (msgInfo != null) {
            boolean update = false;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getIndex() == msgInfo.getIndex()) {
                    messages.set(i, msgInfo);
                    msgAdapter.notifyDataSetChanged();
                    update = true;
                    break;
                }
            }
            if (!update) {
                if (messages.size() == 0) {
                    messages.add(msgInfo);
                } else {
                    messages.add(0, msgInfo);
                }
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Voice toggle: selecting closes the pane and keyboard and shows the recorder. Deselecting
        // returns to text input, whose hidePanels call brings the keyboard back.
        if (id == R.id.fm_chat_base_voice) {
            moreButton.setSelected(false);
            emojiButton.setSelected(false);
            if (voiceButton.isSelected()) {
                voiceButton.setSelected(false);
                showTextInput();
            } else {
                voiceButton.setSelected(true);
                inputLayout.closeInputPane();
                inputLayout.closeKeyboard(true);
                showVoiceInput();
            }
        } else if (id == R.id.fm_chat_base_send_voice) {
            Toast.makeText(context, "发送 语音", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.fm_chat_base_emoji) {
            moreButton.setSelected(false);
            if (emojiButton.isSelected()) {
                emojiButton.setSelected(false);
                hidePanels();
            } else {
                emojiButton.setSelected(true);
                showEmojiPanel();
            }
        } else if (id == R.id.fm_chat_base_more) {
            emojiButton.setSelected(false);
            voiceButton.setSelected(false);
            // The panel is hidden only when the more panel is visible and the button is
            // selected. Every other case shows the more panel.
            if (morePanel.getVisibility() == View.VISIBLE && moreButton.isSelected()) {
                moreButton.setSelected(false);
                hidePanels();
            } else {
                moreButton.setSelected(true);
                showMorePanel();
            }
        } else if (id == R.id.fm_chat_base_send) {

            sendText(inputEdit.getText().toString());
        }
    }

    /**
     * Restores text mode and lets afterTextChanged choose between more and send for the current
     * text before the panels are hidden.
     */
    private void showTextInput() {
        inputEdit.setVisibility(View.VISIBLE);
        emojiButton.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        afterTextChanged(inputEdit.getText());
        hidePanels();
    }

    /**
     * Voice mode shows more and hides send whatever text is in the box.
     */
    private void showVoiceInput() {
        inputEdit.setVisibility(View.GONE);
        emojiButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
    }

    /**
     * Panels are hidden by showing the keyboard in their place. The more button is deselected,
     * more and send are recomputed from the text, and a scroll to the end is scheduled.
     */
    private void hidePanels() {
        moreButton.setSelected(false);
        inputLayout.showKeyboard();
        afterTextChanged(inputEdit.getText());
        handler.sendEmptyMessageDelayed(100, 200);
    }

    private void showEmojiPanel() {
        emojiPanel.setVisibility(View.VISIBLE);
        morePanel.setVisibility(View.GONE);
        inputPanel.setVisibility(View.VISIBLE);
        inputLayout.showInputPane(true);
    }

    /**
     * Opening the more panel also forces text mode back, so the recorder hides and the input box
     * and emoji button return.
     */
    private void showMorePanel() {
        inputEdit.setVisibility(View.VISIBLE);
        emojiButton.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        emojiPanel.setVisibility(View.GONE);
        morePanel.setVisibility(View.VISIBLE);
        inputLayout.showInputPane(false);
    }
}
