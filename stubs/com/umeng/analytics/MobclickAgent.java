// Stand-in for the analytics SDK (Umeng common): takes the scenario type of the statistics.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public final class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
        UMConfigure.log("scenario " + type);
    }
}
