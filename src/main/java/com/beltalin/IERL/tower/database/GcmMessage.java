/*
 * Mutable holder with no checks: each field is read back exactly as set, and each starts null or 0
 * until its setter runs.
 */
package com.beltalin.IERL.tower.database;

/**
 * One stored push message: a row of MySQLiteHelper.TABLE_GCM_MESSAGE. readun is "no" until the
 * notifications screen has shown it, then "yes".
 */
public class GcmMessage {

    private int id;
    /**
     * Kept as text, so any ordering by it compares strings, not times.
     */
    private String dateTime;
    private String message;
    private String title;
    private String sender;
    /**
     * Nothing here limits it to "yes" or "no"; the setter takes any string.
     */
    private String readun;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReadun() {
        return readun;
    }

    public void setReadun(String readun) {
        this.readun = readun;
    }
}
