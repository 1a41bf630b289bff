/*
 * Declares the calls that drive a room session: entering and leaving by room and group id, playing
 * and switching two streams, scaling, a pay token, member counts and messages.
 */
package com.zenbetia;

public interface ZenbeTiaControl {

    void setMid(long mid);

    void enterRoom(String roomId, String groupId);

    void leaveRoom();

    /**
     * The first and second arguments are the streams that selectStream addresses as index 0 and 1.
     */
    void startPlaying(String stream1, String stream2);

    /**
     * index 索引为0表示选择第一个流，1为第二个流
     * @param index
     */
    void selectStream(int index);

    void toggleStream();

    void setScaleType(int type);

    void enableUltraSource();

    void disableUltraSource();

    boolean isPayTokenEmpty();

    void clearPayToken();

    void setPayToken(String payToken);

    void queryMemberCount();

    void sendMessage(String msg);

    void stopAllStreams();

    void startPlayback();
}
