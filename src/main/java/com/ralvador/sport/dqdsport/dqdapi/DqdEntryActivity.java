package com.ralvador.sport.dqdsport.dqdapi;

import com.android.dongqiudi.library.login.activity.BaseDqdEntryActivity;

/**
 * 伙伴应用登录后回到本应用的入口（SDK 的 BaseDqdEntryActivity 处理登录结果）
 */
public class DqdEntryActivity extends BaseDqdEntryActivity {
}
