// Stand-in for the Qiyu customer-service SDK: supplies the buttons of the chat input's action panel.
package com.qiyukf.unicorn.api.customization.input;

import com.qiyukf.unicorn.api.customization.action.BaseAction;

import java.util.List;

public interface ActionListProvider {
    List<BaseAction> getActionList();
}
