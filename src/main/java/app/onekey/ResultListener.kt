package app.onekey

/**
 * Carries a numeric return code and its text result; callers interpret the code.
 */
interface ResultListener {

    /**
     * 回调结果
     *
     * @param code   返回码
     * @param result 返回结果
     */
    fun onResult(code: Int, result: String)
}
