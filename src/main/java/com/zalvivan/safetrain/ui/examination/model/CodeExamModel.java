/*
 * A read-only holder for the id, name and type strings of a scanned code; there are no setters.
 */
package com.zalvivan.safetrain.ui.examination.model;

/**
 * 扫码得到的内容（JSON）：type 为 exam 或 login
 */
public class CodeExamModel {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
