/*
 * Logout event; a subscriber closes its screen when isLogout is true.
 */
package com.lanrelia.news.luekantoutiao.event;

/**
 * 退出程序
 */
public class EventLogout {
    public boolean isLogout = false;
}
