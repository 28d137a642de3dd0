/*
 * One page of results together with the count of all matches, which can be larger than the list's
 * size.
 */
package com.galdalix.tbd.cvideo.web.respvo;

import java.util.List;

public class PageData {

    private List<?> list;
    private long total;

    public PageData(List<?> list, long total) {
        this.list = list;
        this.total = total;
    }

    public List<?> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }
}
