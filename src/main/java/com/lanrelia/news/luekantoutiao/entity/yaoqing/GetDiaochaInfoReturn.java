/*
 * Server reply carrying survey questions. Each DataBean pairs a title with its option texts and
 * also records, on the device only, which option the user picked.
 */
package com.lanrelia.news.luekantoutiao.entity.yaoqing;

import cn.lorvitro.library.entitys.BaseReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查问卷的题目
 */
public class GetDiaochaInfoReturn extends BaseReturn {

    private ArrayList<DataBean> data = new ArrayList<>();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 题目 */
        private String title;
        /** 选项 */
        private List<String> data = new ArrayList<>();
        /** 选中的选项，-1表示未选，只在本地使用 */
        private int selectedChildPos = -1;

        public String getTitle() {
            return title;
        }

        public List<String> getData() {
            return data;
        }

        public int getSelectedChildPos() {
            return selectedChildPos;
        }

        /**
         * Stores an index into getData() without any range check. With three options the valid
         * values are 0, 1 and 2, and -1 clears the choice.
         */
        public void setSelectedChildPos(int selectedChildPos) {
            this.selectedChildPos = selectedChildPos;
        }
    }
}
