/*
 * Hot-word response nested two levels deep: word, then data, a list of entries each holding one
 * word string. Both outer levels start non-null and empty, so an absent field leaves an empty
 * list.
 */
package com.lanrelia.news.luekantoutiao.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热词
 */
public class GetHotWordReturn extends BaseReturn {

    private WordBean word = new WordBean();

    public WordBean getWord() {
        return word;
    }

    public static class WordBean {
        private List<DataBean> data = new ArrayList<>();

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String word;

            public String getWord() {
                return word;
            }
        }
    }
}
