/*
 * Stand-in for Walle (com.meituan.android.walle:library), which no registry serves: reads the
 * channel written into the installed package (here: a META-INF/channel entry), or null when the
 * package has none, e.g. when no APK is installed.
 */
package com.meituan.android.walle;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) return null;
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry("META-INF/channel");
            if (entry == null) return null;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(zip.getInputStream(entry), "UTF-8"))) {
                String channel = reader.readLine();
                return channel == null ? null : channel.trim();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
