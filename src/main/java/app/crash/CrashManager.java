/*
 * Starts crash capture once per process and schedules the upload of saved crash records. initWith
 * checks CrashConfig, stores the two version strings and the Context, runs startXCrash on the main
 * thread, and posts CrashReportDispatcher.submitReport ten seconds later. startXCrash builds the
 * o.b chain from the CrashConfig switches, attaching one callback per enabled crash kind, or
 * starting an AnrWatchDog when ANR capture is off. The getters fill the version strings lazily
 * from BuildConfig classes found by reflection, and CrashInfoReader reads them while building each
 * report.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.rongcloud.xcrash.o;

import app.anr.AnrReporter;
import app.anr.AnrWatchDog;
import app.crash.callback.type.AnrCrashCallback;
import app.crash.callback.type.JavaCrashCallback;
import app.crash.callback.type.NativeCrashCallback;
import app.crash.report.CrashReportDispatcher;
import app.util.Logger2;

import java.lang.reflect.Field;

/**
 * APP 崩溃管理器
 *
 * 功能：
 * - 初始化崩溃捕获机制
 * - 配置 xCrash 参数
 * - 管理崩溃回调
 * - 延迟上报日志
 */
public final class CrashManager {
    // 单例持有者
    private static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final CrashManager INSTANCE = new CrashManager();
    }

    /**
     * These limits go to the builder; MAX_ANR_STACK_COUNT is passed in the Java, native and ANR
     * chains alike.
     */
    private static final int MAX_BACKUP_COUNT = 3;
    private static final int MAX_TRACE_LINES = 512;
    private static final int MAX_ANR_STACK_COUNT = 10;
    private static final String TOMBSTONE_DIR = "/rongcloud/tombstones";
    /**
     * Delay before report submission after initWith, in milliseconds: 10 * 1000 = 10000.
     */
    private static final long TIMEOUT_MS = 10 * 1000;
    private static final String RTC_BUILD_CONFIG_CLASS = "cn.rongcloud.rtclib.BuildConfig";
    private static final String LIBCORE_BUILD_CONFIG_CLASS = "io.rong.libcore.BuildConfig";
    private static final String VERSION_NAME_FIELD = "VERSION_NAME";

    // Java 线程名正则
    private static final String[] MAIN_THREAD_WHITELIST = new String[]{
        "^main$",
        "^Binder:.*",
        ".*Finalizer.*"
    };

    // Native 线程名正则
    private static final String[] NATIVE_THREAD_BLACKLIST = new String[]{
        "^Signal Catcher$",
        "^Jit thread pool$",
        ".*(R|r)ender.*",
        ".*Chrome.*"
    };

    /**
     * Bound to the main looper, so both the posted startXCrash and the delayed report submission
     * run on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // 状态标志
    private boolean debugEnabled = false;
    /**
     * Set only once o.a(context, builder) returns normally, so a throw there leaves it false and a
     * later initWith repeats the whole setup.
     */
    private boolean initialized = false;
    
    // 版本信息
    private String appName;
    /**
     * Holds the RTC version string, set from initWith's rtcVersion argument or lazily by
     * getRtcVersion; appName above holds the IM version the same way.
     */
    private String appId;
    private Context appContext;
    
    // ANR 监听器
    private AnrWatchDog anrWatchDog;

    /**
     * 获取单例实例
     */
    public static CrashManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取 IM 版本号
     */
    public String getAppVersion() {
        // Only an empty value triggers the reflection lookup, and only a non-empty result is
        // cached; if the class is absent, the lookup gives "" and this returns the current value,
        // which can be null.
        if (TextUtils.isEmpty(appName)) {
            String version = getVersionFromBuildConfig(LIBCORE_BUILD_CONFIG_CLASS);
            if (!TextUtils.isEmpty(version)) {
                appName = version;
            }
        }
        return appName;
    }

    /**
     * 获取当前应用包名
     *
     * @return 包名，如果无法获取则返回空字符串
     */
    public String getPackageName() {
        Context context = getContext();
        return context != null ? context.getPackageName() : "";
    }

    /**
     * 获取 RTC 版本号
     */
    public String getRtcVersion() {
        if (TextUtils.isEmpty(appId)) {
            String version = getVersionFromBuildConfig(RTC_BUILD_CONFIG_CLASS);
            if (!TextUtils.isEmpty(version)) {
                appId = version;
            }
        }
        return appId;
    }

    /**
     * 从 BuildConfig 获取版本号的通用方法
     * @param buildConfigClass BuildConfig 类的全限定名
     * @return 版本号，如果获取失败返回空字符串
     */
    private String getVersionFromBuildConfig(String buildConfigClass) {
        // A missing class, a missing public field or a non-String value all yield ""; a field that
        // holds null returns null, which callers treat as empty and do not cache.
        try {
            Class<?> clazz = Class.forName(buildConfigClass);
            Field field = clazz.getField(VERSION_NAME_FIELD);
            return (String) field.get(null);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isDebug() {
        return debugEnabled;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * 初始化崩溃管理器
     *
     * @param context 应用上下文
     */
    public void init(Context context) {
        initWith(context, "", "");
    }

    /**
     * 使用指定信息初始化崩溃管理器
     *
     * @param context 应用上下文
     * @param appId IM 版本号
     * @param rtcVersion RTC 版本号
     */
    public synchronized void initWith(Context context, String appId, String rtcVersion) {
        // 检查是否允许崩溃捕获
        if (!CrashConfig.getInstance().isCrashCatchAllowed()) {
            Logger2.debug("init # RongCloudCrashConfig disAllowCrashCatch just return !");
            return;
        }

        // 设置版本信息
        if (!TextUtils.isEmpty(appId)) {
            // Empty arguments never overwrite an earlier value, so a second call with "" keeps
            // what the first call stored.
            this.appName = appId;
        }
        if (!TextUtils.isEmpty(rtcVersion)) {
            this.appId = rtcVersion;
        }
        // Built from the current fields before the Context check; for example, initWith(ctx,
        // "5.1.0", "") on a fresh instance gives "5.1.0:null", because appId is still null.
        String versionInfo = String.format("%s:%s", this.appName, this.appId);

        // 验证 Context
        if (context == null) {
            Logger2.debug("context is null !");
            return;
        }

        // 检测调试模式
        ApplicationInfo appInfo = context.getApplicationInfo();
        // True when the app's manifest marks it debuggable; this flag turns on the extra debug
        // files and logs in the callbacks and reporters.
        debugEnabled = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        
        // 保存 Context 用于后续获取包名等信息
        appContext = context;

        // 在主线程启动 xCrash
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Off the main thread the setup is posted, so it reads CrashConfig later. The report
            // submission below is scheduled on every call that gets this far, even when
            // startXCrash then returns at its once-only guard.
            startXCrash(context, versionInfo);
        } else {
            MAIN_HANDLER.post(() -> startXCrash(context, versionInfo));
        }

        // 延迟上报崩溃日志
        MAIN_HANDLER.postDelayed(CrashReportDispatcher::submitReport, TIMEOUT_MS);
    }

    /**
     * 启动 xCrash 崩溃捕获
     */
    private void startXCrash(Context context, String versionInfo) {
        if (initialized) {
            Logger2.debug("xCrash SDK only init once!!!");
            return;
        }

        Logger2.debug("xCrash SDK init: start");

        // 创建 xCrash 构建器
        o.b builder = new o.b().a(versionInfo);

        // 配置 Java 崩溃处理
        CrashConfig config = CrashConfig.getInstance();
        // Each crash kind gets either its chain of settings plus a callback subclass, whose type
        // tag labels its debug output, or the single no-argument call in the else branch.
        if (config.isJavaCrashEnabled()) {
            Logger2.debug("RongCloudCrashConfig enableJavaCrashHandler");
            builder.h(true)
                    .e()
                    .f(MAX_ANR_STACK_COUNT)
                    .a(MAIN_THREAD_WHITELIST)
                    .e(MAX_ANR_STACK_COUNT)
                    .c(new JavaCrashCallback());
        } else {
            builder.b();
            Logger2.debug("RongCloudCrashConfig disableJavaCrashHandler");
        }

        // 配置 Native 崩溃处理
        if (config.isNativeCrashEnabled()) {
            Logger2.debug("RongCloudCrashConfig enableNativeCrashHandler");
            builder.n(true)
                    .f()
                    .l(MAX_ANR_STACK_COUNT)
                    .b(NATIVE_THREAD_BLACKLIST)
                    .k(MAX_ANR_STACK_COUNT)
                    .d(new NativeCrashCallback());
        } else {
            builder.c();
            Logger2.debug("RongCloudCrashConfig disableNativeCrashHandler");
        }

        // 配置 ANR 处理
        if (config.isAnrCrashEnabled()) {
            builder.d(true)
                    .d()
                    .a(MAX_ANR_STACK_COUNT)
                    .a(new AnrCrashCallback());
            Logger2.debug("RongCloudCrashConfig enableAnrCrashHandler");
        } else {
            // With ANR capture off, an AnrWatchDog reporting to AnrReporter starts instead; since
            // this method completes at most once, at most one watchdog is created here.
            builder.a();
            Logger2.debug("RongCloudCrashConfig disableAnrCrashHandler And Start ANRWatchDog...");
            anrWatchDog = new AnrWatchDog(new AnrReporter(), context);
            anrWatchDog.start();
        }

        // 设置日志路径和数量限制
        builder.p(MAX_BACKUP_COUNT)
                .q(MAX_TRACE_LINES)
                .b(context.getFilesDir() + TOMBSTONE_DIR);

        // 初始化 xCrash
        o.a(context, builder);

        initialized = true;
        Logger2.debug("xCrash SDK init: end");
    }
}
