/*
 * Chat screen that hosts a ChatBaseFm declared in its layout and passes events and back-key
 * decisions to it. initLayout picks the layout, initView finds the action bar and the fragment,
 * and initListener wires the bar's left button to goBack. onEvent and onTagEvent use the fragment,
 * so they depend on initView having run first.
 */
package com.velromex.page.act.im;

import android.view.KeyEvent;

import com.velromex.R;
import com.velromex.page.fm.im.ChatBaseFm;

import lib.frame.base.BaseFrameActivity;
import lib.frame.bean.UserBaseInfo;
import lib.frame.view.widget.WgActionBarBase;

public class ChatBaseAct extends BaseFrameActivity {

    protected WgActionBarBase actionBar;
    protected ChatBaseFm bodyFragment;


    public @Override void onEvent(int eventType, Object[] arrObj){
        super.onEvent(eventType, arrObj);
        // The fragment gets each event after the base class has handled it.
        bodyFragment.onEvent(eventType,arrObj);
    }

    public @Override void onTagEvent(String eventType, Object... obj){
        super.onTagEvent(eventType, obj);
        // Whatever the tag, the first argument must be a UserBaseInfo: the user to chat with.
        bodyFragment.setChatWith((UserBaseInfo)obj[0]);
    }

    @Override protected void initData(){
        super.initData();
    }

    @Override protected void initListener(){
        super.initListener();
        actionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener(){
            @Override public void onBarClick(int position){
                switch (position){
                    // 左侧返回按钮
                    case WgActionBarBase.POSITION_LEFT:
                        goBack();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes a fixed status code into the shared app each time this screen comes back to the
        // foreground.
        app.curRunningStatus = 4;
    }

    @Override protected void initView(){
        super.initView();
        actionBar = (WgActionBarBase)findViewById(R.id.a_chat_base_actionbar);
        actionBar.setBarLeft(R.mipmap.back,"");
        // The title is read once, from app.getUserInfo(), and setChatWith does not change it.
        actionBar.setTitle(app.getUserInfo().getNickName());
        // The fragment comes from the layout, so it is looked up by id rather than added here.
        bodyFragment = ((ChatBaseFm) getSupportFragmentManager().findFragmentById(R.id.a_chat_base_body));
    }

    @Override protected void initLayout(){
        super.initLayout();
        layoutId = R.layout.a_chat_base;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // 页面未处理返回键时才交给默认处理，否则消费该事件
            res = bodyFragment.canGoBack();
            if(res){
                res = super.onKeyDown(keyCode, event);
            }
            else{
                res = true;
            }
        }
        else{
          // Keys other than back always get the default handling.
          res =  super.onKeyDown(keyCode, event);
        }
        return res;
    }
}
