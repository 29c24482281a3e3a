// Stand-in for the view extension of the com.mno.madapter list-adapter library (not served by any registry).
package com.mno.madapter

import android.view.View

/** The context the view was inflated with. */
fun View.findContext() = context
