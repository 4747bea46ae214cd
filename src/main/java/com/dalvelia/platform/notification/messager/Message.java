/*
 * Plain holder for one notification; MessageProvider implementations produce these in lists.
 */
package com.dalvelia.platform.notification.messager;

/**
 * 一条提醒：标题、HTML 内容、点击后打开的地址和提醒来源。
 */
public class Message {
    private String title;
    private String content;
    /**
     * Address opened when the notification is clicked.
     */
    private String visitTarget;
    /**
     * Identifies which module supplied the notification.
     */
    private String provider;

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

    public String getVisitTarget() {
        return visitTarget;
    }

    public void setVisitTarget(String visitTarget) {
        this.visitTarget = visitTarget;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
