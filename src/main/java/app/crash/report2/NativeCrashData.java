/*
 * Holds the four text sections of one native crash record. Each field is null when its key is
 * absent from the parsed map.
 */
package app.crash.report2;

public class NativeCrashData {

    //java stacktrace:
    public String javaStackTrace;
    public String abortMessage;
    public String code;
    /**
     * Native frames; NativeCrashCollector classifies this text to choose the report level.
     */
    public String backTrace;

    @Override
    public String toString() {
        return "NativeCrashData{" +
                "javaStackTrace='" + javaStackTrace + '\'' +
                ", abortMessage='" + abortMessage + '\'' +
                ", code='" + code + '\'' +
                ", backTrace='" + backTrace + '\'' +
                '}';
    }

}
