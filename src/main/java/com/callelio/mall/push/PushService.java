package com.callelio.mall.push;

import cn.jpush.android.service.JCommonService;

// 极光推送所需的 JCommonService 子类
public class PushService extends JCommonService {
}
