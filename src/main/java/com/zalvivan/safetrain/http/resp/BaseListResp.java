package com.zalvivan.safetrain.http.resp;

import java.util.List;

/**
 * 分页数据 {"records":[...],"total":N,"current":c,"size":s}。
 * total is kept as text and parsed with DataUtils.paseInt, so a number or a numeric string both
 * work.
 */
public class BaseListResp<T> {

    private List<T> records;
    private String total;

    public List<T> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }
}
