/*
 * Callback contract for comment lists: reply item selection and like taps, by position.
 */
package com.lanrelia.news.luekantoutiao.interfaces;

/**
 * 评论操作（回复／点赞）接口
 */
public interface CommentOperateInterfaces {
    void onOperateHuiFuItem(int pos);//回复列表的某项被选中

    void onOperateZanItem(int pos);//赞列表的某项 点击点赞按钮
}
