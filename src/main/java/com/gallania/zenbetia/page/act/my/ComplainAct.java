/*
 * Shows a paged list of complaint records and, alongside it, loads a list of questions. The base
 * list class fetches from `url`, parses with `parser` and fills `adapter`. `requestData` also
 * sends a second request tagged 234 on the same HTTP helper. `onHttpCallBack` stores that reply in
 * `questions`, which `getQuestions` exposes.
 */
package com.gallania.zenbetia.page.act.my;

import com.google.gson.reflect.TypeToken;
import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.amazing.page.base.ActListBase;
import com.gallania.zenbetia.adapter.ComplainAdapter;
import com.gallania.zenbetia.bean.QuestionInfo;
import com.gallania.zenbetia.bean.RecordInfo;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.module.http.HttpResult;

public class ComplainAct extends ActListBase<RecordInfo> {
    /**
     * Declared `final` with a literal so it is a compile-time constant, which lets it serve as a
     * `case` label in `onHttpCallBack`.
     */
    private final int questionRequestId = 234;
    /**
     * Stays null until the question response arrives, and each later response replaces it.
     */
    private List<QuestionInfo> questions;

    Topbar topBar;

    @Override
    protected void initLayout() {
        layoutId = R.layout.a_complain;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar =  (Topbar) findViewById(R.id.top_bar);
    }

    @Override
    protected void initListener() {
        super.initListener();

        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int position) {
                switch (position){
                    case Topbar.ACTION_BACK:
                        goBack();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initList() {
        // `url`, `parser` and `adapter` are all assigned before the base list setup runs last.
        url = "Much/collar";
        // The anonymous `TypeToken` subclass keeps the full generic type, so Gson can parse the
        // body as a list of `RecordInfo`.
        parser = new TypeToken<AmazingHttpResult<List<RecordInfo>>>() {};
        adapter = new ComplainAdapter(context);
        super.initList();
    }

    @Override
    public void requestData() {
        // The base list request goes out first, then the question request tagged 234.
        super.requestData();
        AmazingApi.loadQuestions(questionRequestId, getHttpHelper());
    }

    @Override
    public void onHttpCallBack(int httpId, int httpTag, String httpResult, Object httpParams, HttpResult result) {
        // The base class handles the list response before this class checks the tag.
        super.onHttpCallBack(httpId, httpTag, httpResult, httpParams, result);
        switch (httpTag){
            case questionRequestId:
                questions = (List<QuestionInfo>) result.getResults();
                break;
            default:
                break;
        }

    }

    /**
     * Callers get null if the question response has not yet arrived.
     */
    public List<QuestionInfo> getQuestions(){
        return questions;
    }
}
