/*
 * Common crash callback. Each call creates a random UUID and passes it, with tombstonePath and
 * UUID_KEY, to k_2.a. In debug mode it also writes a JSON file of the map l_2.a returns and logs
 * both arguments. Subclasses supply only getCrashType, which names the JSON file and prefixes the
 * log line.
 */
package app.crash.callback;

import cn.rongcloud.xcrash.f_2;
import cn.rongcloud.xcrash.k_2;
import cn.rongcloud.xcrash.l_2;
import cn.rongcloud.xcrash.o;

import app.crash.CrashConstants;
import app.crash.CrashManager;
import app.util.Logger2;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 崩溃回调基类
 *
 * 功能：
 * - 实现 xCrash f_2 接口，处理崩溃事件
 * - 向崩溃日志写入 UUID
 * - 在 Debug 模式下生成额外的 debug 日志
 */
public abstract class BaseCrashCallback implements f_2 {

    @Override
    public void a(String tombstonePath, String crashInfo) throws Exception {
        // Generated on every call; the same value goes into the record and into the debug JSON
        // file name.
        String uuid = UUID.randomUUID().toString();
        
        // 将 UUID 写入原始日志
        k_2.a(tombstonePath, CrashConstants.UUID_KEY, uuid);
        
        if (CrashManager.getInstance().isDebug()) {
            // Debug 模式：生成额外的 debug 日志文件
            writeDebugJson(tombstonePath, crashInfo, uuid);
            
            Logger2.debug(getCrashType() + " <<<>>> log path: "
                    + (tombstonePath == null ? "(null)" : tombstonePath)
                    + ", emergency: "
                    + (crashInfo == null ? "(null)" : crashInfo));
        }
    }

    public abstract String getCrashType();

    /**
     * 写入 debug JSON 日志文件
     * 
     * @param tombstonePath 原始崩溃日志路径
     * @param crashInfo 崩溃信息
     * @param uuid 崩溃唯一标识
     */
    private void writeDebugJson(String tombstonePath, String crashInfo, String uuid) {
        FileWriter writer = null;
        try {
            // 构建 debug 日志文件路径
            String fileName = String.format("%s_%s_%s.json", uuid, getCrashType(), "debug");
            // The name is uuid_type_debug.json, for example <uuid>_L-crash_java-S_debug.json for a
            // Java crash; FileWriter with append false replaces any existing content.
            File logFile = new File(o.c() + "/" + fileName);
            logFile.createNewFile();

            // 解析并写入 JSON 数据
            writer = new FileWriter(logFile, false);
            Map<String, String> data = l_2.a(tombstonePath, crashInfo);
            JSONObject jsonObject = new JSONObject(data);
            writer.write(jsonObject.toString());
        } catch (Exception e) {
            // Failures are only logged, so the caller still writes its debug log line.
            Logger2.debug("debug failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
