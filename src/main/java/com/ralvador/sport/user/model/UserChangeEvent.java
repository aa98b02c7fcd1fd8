package com.ralvador.sport.user.model;

/**
 * EventBus 事件：用户信息变化，"我的" 页面据此刷新
 */
public class UserChangeEvent {
    /** 0 未认证，1 认证中，2 认证成功，3 认证失败 */
    public int identifyStatus;
}
