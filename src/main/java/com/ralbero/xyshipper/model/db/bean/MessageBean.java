/*
 * Plain record of one stored message: owner id, title, content, a time value and a read flag,
 * built either all at once or through setters.
 */
package com.ralbero.xyshipper.model.db.bean;

/**
 * One push message kept for the message centre; read marks whether the user has seen it.
 */
public class MessageBean {
    /**
     * id and time are boxed Longs and may be null; read is a primitive and starts false when the
     * empty constructor is used.
     */
    private Long id;
    private String userId;
    private String title;
    private String content;
    private Long time;
    private boolean read;

    public MessageBean(Long id, String userId, String title, String content, Long time,
                       boolean read) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.content = content;
        this.time = time;
        this.read = read;
    }

    public MessageBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * The boolean accessor uses the get prefix, so the bean pair is getRead/setRead.
     */
    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
