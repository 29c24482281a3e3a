/*
 * Turns one tombstone file into a CrashInfo. readTombstoneFile yields the key-value map, and
 * buildCrashInfo copies selected keys, taking the versions and debug state from CrashManager when
 * the report is built rather than when the crash happened.
 */
package app.crash.tombstone;

import cn.rongcloud.xcrash.j_2;
import cn.rongcloud.xcrash.l_2;

import app.crash.CrashManager;
import app.crash.report.CrashInfo;
import app.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 从 xCrash tombstone 文件读取并构建崩溃上报信息
 */
public final class CrashInfoReader {

    /**
     * 构建崩溃信息
     *
     * @param kvMap xCrash 解析出的键值对
     * @return CrashInfo 对象，失败时返回 null
     */
    public static CrashInfo buildCrashInfo(Map<String, String> kvMap) {
        try {
            // Any exception, such as a null kvMap or one thrown by TimeUtils.parseTimeMillis,
            // makes the whole result null; a missing key just leaves its field null.
            CrashInfo crashInfo = new CrashInfo<>();

            crashInfo.appName = kvMap.get("App ID");
            crashInfo.appVersion = CrashManager.getInstance().getAppVersion();
            crashInfo.rtcVersion = CrashManager.getInstance().getRtcVersion();
            crashInfo.crashTimestamp = TimeUtils.parseTimeMillis(kvMap.get("Crash time"));
            crashInfo.abi = kvMap.get("ABI");
            crashInfo.apiLevel = kvMap.get("API level");
            crashInfo.brand = kvMap.get("Brand");
            crashInfo.model = j_2.a();
            crashInfo.foreground = kvMap.get("foreground");
            crashInfo.isDebug = CrashManager.getInstance().isDebug();

            return crashInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取 tombstone 文件
     *
     * @param file 文件对象
     * @return 键值对，读取失败时返回 null
     */
    public static Map<String, String> readTombstoneFile(File file) {
        try {
            // Only IOException is mapped to null; other exceptions reach the caller.
            return l_2.a(file);
        } catch (IOException e) {
            return null;
        }
    }
}
