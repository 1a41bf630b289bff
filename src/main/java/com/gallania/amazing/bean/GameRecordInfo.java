/*
 * Record of one finished game, stored in the t_game_record_info table through the
 * lib.frame.module.db annotations and also Serializable. Most fields are plain columns. init fills
 * them in one pass from a ResultInfo, a UserInfo and a local file path. It derives a file name and
 * a remote path on the way.
 */
package com.gallania.amazing.bean;

import com.velromex.cloud.upload.CosClientManager;
import com.zenbetia.bean.ResultInfo;

import java.io.Serializable;

import lib.frame.module.db.annotation.Column;
import lib.frame.module.db.annotation.Id;
import lib.frame.module.db.annotation.Table;
import lib.frame.util.TimeUtils;

@Table(name = "t_game_record_info")
public class GameRecordInfo implements Serializable {
    @Column(length = 20, type = "", name = "_index")
    @Id
    private transient int index;
    @Column(length = 100, type = "String", name = "recordFilePath")
    private String recordFilePath;
    @Column(length = 100, type = "String", name = "cosFilePath")
    private String cosFilePath;
    @Column(length = 10, type = "Long", name = "time")
    private long time;
    @Column(length = 10, type = "Integer", name = "isGetWaWa")
    private int isGetWaWa;
    @Column(length = 10, type = "Long", name = "machineId")
    private long machineId;
    @Column(length = 10, type = "String", name = "fileName")
    private String fileName;
    @Column(length = 10, type = "Long", name = "csid")
    private long csid;
    @Column(length = 100, type = "String", name = "cosUrl")
    private String cosUrl;
    private ResultInfo gameResult;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRecordFilePath() {
        return this.recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getCosFilePath() {
        return this.cosFilePath;
    }

    public void setCosFilePath(String cosFilePath) {
        this.cosFilePath = cosFilePath;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsGetWaWa() {
        return this.isGetWaWa;
    }

    public void setIsGetWaWa(int isGetWaWa) {
        this.isGetWaWa = isGetWaWa;
    }

    public long getMachineId() {
        return this.machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCsid() {
        return this.csid;
    }

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public String getCosUrl() {
        return this.cosUrl;
    }

    public void setCosUrl(String cosUrl) {
        this.cosUrl = cosUrl;
    }

    /**
     * Order matters: gameResult must be stored first, because machineId and csid are read from it.
     * fileName needs csid, and cosFilePath needs machineId. A null result fails at the first read.
     * A null userInfo fails only at the last step, after the other fields were already set.
     */
    public void init(String filePath, UserInfo userInfo, ResultInfo result) {
        this.gameResult = result;
        this.setMachineId(this.gameResult.getmId());
        this.setIsGetWaWa(this.gameResult.getStatus());
        this.setTime(TimeUtils.getCurrentTime());
        this.setRecordFilePath(filePath);
        this.setCsid(this.gameResult.getCsid());
        // For csid 42 the name is "42_" followed by TimeUtils.getFileTimestamp() and ".mp4".
        this.setFileName("" + this.csid + "_" + TimeUtils.getFileTimestamp() + ".mp4");
        // Builds bucket + "/record/" + date path + "/" + machineId + "/android/18071655/" + uid +
        // "/". For machineId 7 and uid 9 this gives
        // "<bucket>/record/<date>/7/android/18071655/9/".
        this.setCosFilePath("" + CosClientManager.bucket + "/record/" + TimeUtils.getDatePath() + "/" + this.machineId + "/android/18071655/" + userInfo.getUid() + "/");
    }
}
