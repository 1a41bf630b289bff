package com.gallania.amazing.bean;

/**
 * One line of a room's chat: who said it and what. Type 0 is a system line, 1 a player's line.
 */
public class ChatInfo {

    private String name;
    private String msg;
    private int type;

    public ChatInfo(String name, String msg) {
        this(name, msg, 0);
    }

    public ChatInfo(String name, String msg, int type) {
        this.name = name;
        this.msg = msg;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
