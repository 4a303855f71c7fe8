// Stand-in for the Qiyu customer-service SDK: session settings of a consultation.
package com.qiyukf.unicorn.api.lifecycle;

public class SessionLifeCycleOptions {
    public SessionLifeCycleListener listener;
    public boolean canCloseSession;
    public boolean canQuitQueue;
    public String quitQueuePrompt;

    public SessionLifeCycleOptions setSessionLifeCycleListener(SessionLifeCycleListener listener) {
        this.listener = listener;
        return this;
    }

    public SessionLifeCycleOptions setCanCloseSession(boolean canCloseSession) {
        this.canCloseSession = canCloseSession;
        return this;
    }

    public SessionLifeCycleOptions setCanQuitQueue(boolean canQuitQueue) {
        this.canQuitQueue = canQuitQueue;
        return this;
    }

    public SessionLifeCycleOptions setQuitQueuePrompt(String quitQueuePrompt) {
        this.quitQueuePrompt = quitQueuePrompt;
        return this;
    }
}
