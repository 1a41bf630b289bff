/*
 * Holds the result of one complaint: a question id, a status, the appeal and reply times, the
 * description and the reply text. All fields are private behind plain accessors.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

public class ComplainResultInfo implements Serializable {
    private long question;
    private int status;
    /**
     * Times here are Strings, unlike the long timestamps in the auction types, so this class does
     * no arithmetic on them.
     */
    private String appeal_time;
    private String back_time;
    private String msg;//描述
    private String back;//反馈内容

    public long getQuestion() {
        return question;
    }

    public void setQuestion(long question) {
        this.question = question;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getAppeal_time() {
        return appeal_time;
    }

    public void setAppeal_time(String appeal_time) {
        this.appeal_time = appeal_time;
    }

    public String getBack_time() {
        return back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }
}
