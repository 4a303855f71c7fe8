// Stand-in for the Qiyu customer-service SDK: action panel settings of the chat input.
package com.qiyukf.unicorn.api.customization.input;

public class ActionPanelOptions {
    public ActionListProvider actionListProvider;
}
