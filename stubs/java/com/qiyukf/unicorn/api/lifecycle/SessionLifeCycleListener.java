// Stand-in for the Qiyu customer-service SDK: session events; no session starts, so it never fires.
package com.qiyukf.unicorn.api.lifecycle;

public interface SessionLifeCycleListener {
    void onLeaveSession();
}
