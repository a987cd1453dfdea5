package com.norvavio.excellentclass.ui.search.bean;

import java.util.List;

/**
 * "data" of course/popular/search/keyword: {list:[{keyword}]}.
 */
public class HotSearchBean {

    public List<HotItem> list;

    public static class HotItem {
        public String keyword;
    }
}
