package com.torlaren.lettercircle.helper

/** The page openers under the name some screens import. */
typealias AppNavigator = PageHelper
