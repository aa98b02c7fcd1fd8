package com.ralvador.sport.base.util;

/**
 * 全局常量
 */
public class Const {
    /** 当前版本号和版本名，由 VersionUtils 在启动时填入 */
    public static int VERSIONCODE;
    public static String VERSION_NAME;

    /** 创建比赛的结果码：101 选择我的球队，102 选择对手，103 从网页创建 */
    public static final int CREATE_MATCH_RESULT_CODE3 = 103;
}
