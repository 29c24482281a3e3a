/*
 * Runs the per-file report loop for one kind of crash record. processTombstones takes the
 * subclass's files and handles each under a lock on its interned path. It builds currentInfo
 * through CrashInfoReader plus the subclass's parseCrashInfo, calls reportToFwLog when
 * shouldReport allows, logs the JSON in debug mode, and passes the file to k_2.a. currentInfo is
 * instance state, set before parseCrashInfo, shouldReport, getStackText and getApiLevel run, so
 * subclasses read the current record from it.
 */
package app.crash.report;

import android.text.TextUtils;

import cn.rongcloud.xcrash.k_2;

import app.crash.CrashManager;
import app.crash.tombstone.CrashInfoReader;
import app.util.AbiUtils;
import app.util.Logger2;
import app.util.StackFilter;

import com.google.gson.Gson;

import io.rong.common.fwlog.FwLog;

import java.io.File;
import java.util.Map;

/**
 * 崩溃上报基类
 *
 * 逐个读取 tombstone 文件，通过 FwLog 上报后删除文件；Debug 模式下额外输出上报数据。
 *
 * @param <T> 子类解析出的附加数据类型
 */
public abstract class AbstractCrashReporter<T> {

    // 上报字段，与 FwLog.write 的参数顺序一致
    protected static final String SUPPORTED_FIELDS = "APILevel|abi|brand|crashTimestamp|foreground|model|imVersion|rtcVersion|isDebug|appName|stacks";

    /**
     * Reassigned for each existing file; a failed parse leaves it null.
     */
    protected CrashInfo<T> currentInfo;

    private String valueOrDefault(String value) {
        // The literal text "null" also counts as empty; for example, an abi of "null" is replaced
        // by AbiUtils.getAbi().
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            // 为空时回退到 AbiUtils 提供的 ABI
            return AbiUtils.getAbi();
        }
        return value;
    }

    private void reportToFwLog() {
        // getStackText is called again inside getApiLevel, so both calls must give the same text
        // for the same currentInfo.
        String stackText = getStackText();
        if (TextUtils.isEmpty(stackText)) {
            return;
        }
        // The imVersion slot receives currentInfo.appVersion, and the level argument is
        // StackFilter.classifyJava applied to the stack text.
        FwLog.write(
                0,
                getApiLevel(),
                getLogTag(),
                SUPPORTED_FIELDS,
                currentInfo.apiLevel,
                valueOrDefault(currentInfo.abi),
                currentInfo.brand,
                currentInfo.crashTimestamp,
                currentInfo.foreground,
                currentInfo.model,
                currentInfo.appVersion,
                currentInfo.rtcVersion,
                currentInfo.isDebug,
                currentInfo.appName,
                stackText
        );
    }

    /**
     * 根据堆栈文本计算 FwLog 上报类型
     */
    public int getApiLevel() {
        return StackFilter.classifyJava(getStackText());
    }

    public final void processTombstones() {
        File[] files = getTombstoneFiles();
        if (files == null || files.length == 0) {
            Logger2.debug(this + ":" + getLogTag() + " has no tombstone file!");
            return;
        }
        for (File file : files) {
            if (file == null || !file.exists()) {
                Logger2.debug(this + ":" + getLogTag() + " file not exists!");
                continue;
            }
            // Interning makes equal paths share one lock object, so two threads handling the same
            // file path run this block one at a time.
            synchronized (file.getAbsolutePath().intern()) {
                // If readTombstoneFile returns null, kvMap.get throws inside buildCrashInfo's try,
                // which then returns null, so the file takes the branch below.
                currentInfo = parseTombstone(file);
                if (currentInfo == null) {
                    // A file that cannot be read or built is removed and skipped, so the later
                    // files are still processed.
                    k_2.a(file);
                    continue;
                }
                if (shouldReport()) {
                    reportToFwLog();
                    Logger2.debug("crash event call FwLog.write after");
                    if (CrashManager.getInstance().isDebug()) {
                        // Serialized only in debug mode; the size is the byte length of that JSON
                        // in the platform default charset.
                        String rawData = new Gson().toJson(currentInfo);
                        Logger2.debug("「Debug Mode」「Match cn.rongcloud Report」 Crash Data >>> "
                                  + String.format("data size = %s,%s, %s",
                                                  rawData.getBytes().length,
                                                  currentInfo.parsedData,
                                                  rawData));
                    }
                } else {
                    if (CrashManager.getInstance().isDebug()) {
                        String rawData = new Gson().toJson(currentInfo);
                        Logger2.debug("「Debug Mode」「Not Match Report」 Crash Data >>> "
                                  + String.format("size = %s,%s, %s",
                                                  rawData.getBytes().length,
                                                  currentInfo.parsedData,
                                                  rawData));
                    }
                }
                // Reached whether or not shouldReport passed, so every file that parsed gets this
                // call once.
                k_2.a(file);
            }
        }
    }

    private CrashInfo<T> parseTombstone(File file) {
        Map<String, String> kvMap = CrashInfoReader.readTombstoneFile(file);
        currentInfo = CrashInfoReader.buildCrashInfo(kvMap);
        if (currentInfo != null) {
            currentInfo.parsedData = parseCrashInfo(kvMap);
        }
        return currentInfo;
    }

    public abstract String getLogTag();

    public abstract T parseCrashInfo(Map<String, String> kvMap);

    public abstract File[] getTombstoneFiles();

    /**
     * 返回上报的堆栈文本，为空时不上报
     */
    public abstract String getStackText();

    /**
     * 是否上报当前崩溃信息，默认 true
     */
    public boolean shouldReport() {
        return true;
    }
}
