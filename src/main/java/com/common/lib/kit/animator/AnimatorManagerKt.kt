/*
 * Property-name string constants for animations; the JvmName annotation sets the Java class name
 * for these top-level constants to AnimatorManagerKt.
 */
@file:JvmName("AnimatorManagerKt")

package com.common.lib.kit.animator

const val ANIMATOR_ALPHA = "alpha"
const val ANIMATOR_ROTATION = "rotation"

const val ANIMATOR_ROTATIONX = "rotationX"
const val ANIMATOR_ROTATIONY = "rotationY"

const val ANIMATOR_SCALEX = "scaleX"
const val ANIMATOR_SCALEY = "scaleY"


const val ANIMATOR_TRANSLATIONX = "translationX"

const val ANIMATOR_TRANSLATIONY = "translationY"


/**
 * Unlike the others, this starts uppercase; ObjectAnimator-style setter lookup capitalizes the
 * first letter anyway, giving setBackgroundColor.
 */
const val ANIMATOR_BACKGROUNDCOLOR = "BackgroundColor"
