/*
 * Compile-time constants shared across the app: action names, a page size, error and retry values,
 * and numeric codes. Callers inline these values, so after an edit they must be rebuilt to see it.
 */
package com.torlaren.lettercircle.api

/**
 * 常量工具类
 */
object AppConstants {


    const val LOGIN_ACTION = "login"
    const val REGISTER_ACTION = "register"
    const val RESET_PWD_ACTION = "resetpwd"
    const val PAGE_LIMIT = 100
    const val HTTP_SERVER_ERROR = 500
    const val ERR_PARAM_MISSING = 40001
    const val ERR_ACCOUNT_LOCKED = 40002
    const val ERR_NOT_FOUND = 40004
    const val RETRY_COUNT = 5
    const val MAX_RETRY = 3
    const val DAYS_LIMIT = 7
    const val CODE_42 = 42
    const val CODE_43 = 43
    const val CODE_49 = 49
    const val CODE_205 = 205
}
