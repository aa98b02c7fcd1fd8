package com.ralvador.sport.user.model;

/**
 * 用户信息（登录、isLogin、editInfo 接口的 data），同时以 "user_info" 缓存在 SpUtils 中
 */
public class UserInfoResponse {
    public String video_access_token;
    public String video_nick_name;
    public String video_avatar;
    /** 1 男，2 女，0 其他 */
    public String gender;
    /** 0 未认证，1 认证中，2 认证成功，3 认证失败 */
    public int is_verify;
    public String phone;
}
