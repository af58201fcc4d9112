package com.ralbero.xyshipper.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务（LoginActivity中初始化推送时启动）
 */
public class GeTuiPushService extends PushService {
}
