/*
 * Central table of endpoint and page addresses, kept as public static fields. The fields are not
 * final, so any code can reassign them at run time. Request code such as AppViewModel concatenates
 * host in front of a relative entry on every call, so whatever host holds at that moment is used.
 * Entries are grouped by area: matches, users, payment, uploads, hosted web pages and app-level
 * services.
 */
package com.ralvador.sport.base.config;

public class ApiUrls {

    /**
     * Relative paths with no scheme. They only become full addresses after the host prefix is
     * joined in front of them.
     */
    public static String matchInfoUrl = "api.app.example/v3/sportsvideo/video/getMatchInfo";
    public static String operateMatchUrl = "api.app.example/v3/sportsvideo/video/operateMatch";
    public static String addMatchTempUrl = "api.app.example/v3/sportsvideo/video/addMatchtemp";

    public static String loginUrl = "api.app.example/v3/sportsvideo/user/login";

    public static String logoffUrl = "api.app.example/v3/sportsvideo/user/logoff";
    public static String sendSmsUrl = "api.app.example/v3/sportsvideo/user/sendSms";

    public static String isLoginUrl = "api.app.example/v3/sportsvideo/user/isLogin";

    public static String editInfoUrl = "api.app.example/v3/sportsvideo/user/editInfo";
    public static String identUrl = "api.app.example/v3/sportsvideo/user/ident";

    public static String orderInfoUrl = "api.app.example/v3/sportsvideo/pay/getOrderInfo";

    // 请求地址前缀
    public static String host = "";


    // 红包消息
    public static String redPacketSocketUrl = "ws://im-ap.app.example/redpacket";
    /**
     * A query string is already part of this entry, so any further parameter must be joined with
     * '&' rather than '?'.
     */
    public static String uploadImageUrl = "api.app.example/v3/upload/app/image/upload?type=user_init";

    /**
     * The following entries are pages rather than API endpoints, e.g. for loading into the web
     * view screen.
     */
    public static String liveMatchVideoUrl = "topic.app.example/webapp/live-match-video/live-match-video.html";

    public static String liveProduceUrl = "n.app.example/webapp/live-produce.html";
    public static String liveProduceJoinUrl = "n.app.example/webapp/live-produce-join.html";

    public static String userAgreementUrl = "topic.app.example/webapp/live-policy/live-user-agreement.html"; //注册协议
    public static String privacyUrl = "topic.app.example/webapp/live-policy/live-privacy.html"; //隐私协议
    public static String cancelAgreementUrl = "topic.app.example/webapp/live-policy/live-cancel-agreement.html"; //注销协议

    public static String buyFacilityUrl = "n.app.example/webapp/live-match-buy-facility.html"; //购买设备

    public static String upgradeUrl = "api.app.example/v3/sportsvideo/Upgrade/index"; //版本更新
    public static String feedbackUrl = "api.app.example/v3/sportsvideo/app/feedback"; //内容反馈
    public static String globalUrl = "api.app.example/v3/sportsvideo/app/global"; //全局信息

    //-------------------比赛
    public static String userMatchInfoUrl = "api.app.example/v3/sportsvideo/video/getUserMatchInfo"; //获取用户比赛信息
    public static String startMatchLiveUrl = "api.app.example/v3/sportsvideo/video/startMatchLive"; //更改直播状态 直播比赛
    public static String matchLiveStatusUrl = "api.app.example/v3/sportsvideo/video/matchLiveStatus"; // 获取比赛直播状态
    public static String liveDataUrl = "api.app.example/v3/sportsvideo/video/getLiveData"; //获取直播状态/事件参数
    public static String subUrl = "api.app.example/v3/sportsvideo/video/sub"; //更改比赛 变动选手
    public static String updateEventUrl = "api.app.example/v3/sportsvideo/video/updateEvent"; //更新比赛事件
    public static String deleteEventUrl = "api.app.example/v3/sportsvideo/video/deleteEvent"; //删除比赛事件
    public static String teamListUrl = "api.app.example/v3/sportsvideo/video/getTeamList";  //返回球队
    public static String searchTeamUrl = "api.app.example/v3/sportsvideo/video/searchiTeam"; //搜索球队
    /**
     * Same path as addTeamUrl with a fixed type=1 query. Pick this one when that parameter is
     * wanted, and don't append it to addTeamUrl a second time.
     */
    public static String addTeamTypeUrl = "api.app.example/v3/sportsvideo/video/addTeam?type=1";  //添加球队
    public static String addTeamUrl = "api.app.example/v3/sportsvideo/video/addTeam"; //添加球队
    public static String addMatchUrl = "api.app.example/v3/sportsvideo/video/addMatch"; //添加比赛
    public static String matchListUrl = "api.app.example/v3/sportsvideo/video/getMatchList"; //获取比赛列表
}
