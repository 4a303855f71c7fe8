// Stand-in for the Qiyu customer-service SDK: quick entry button of the chat page.
package com.qiyukf.unicorn.api;

public class QuickEntry {
    private final long id;

    public QuickEntry(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
