package com.ralvador.sport.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.util.CrashHandler;
import com.ralvador.sport.base.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startOn(0);
        System.setProperty("sport.server", server.baseUrl());
    }

    @Test
    public void applicationStartsWhole() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertEquals(server.baseUrl(), ApiUrls.host);
        assertFalse(SpUtils.getInstance().getUUID().isEmpty());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
