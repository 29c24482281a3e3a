package app.crash.report;

/**
 * One crash as read back from its tombstone: the device and app facts every report carries, and the data of its
 * kind (Java, native or ANR) that the collector parsed.
 *
 * @param <T> 子类解析出的附加数据类型
 */
public class CrashInfo<T> {
    public String appName;
    public String appVersion;
    public String rtcVersion;
    /**
     * Epoch milliseconds, as text.
     */
    public String crashTimestamp;
    public String abi;
    public String apiLevel;
    public String brand;
    public String model;
    public String foreground;
    public boolean isDebug;
    public T parsedData;
}
