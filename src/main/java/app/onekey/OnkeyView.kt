/*
 * Builds the login screen configuration for the ShanYan SDK. getUiConfig starts from a fresh
 * ShanYanUIConfig.Builder and passes it through nested helper calls, innermost first, and build()
 * runs once at the end. Each helper changes that same builder and returns it. Because the calls
 * are nested, they run in this order: buildSmsLoginView, buildBgView, setLoginIconStyle,
 * setLoginButtonStyle, setPrivacyStyle, setSyLogoStyle, buildLoadingView, buildBackView. The
 * caller's PhoneLoginCallBack is wired into the custom text view, and a singleton field holds the
 * background animator.
 */
package app.onekey

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.common.util.DensityUtil
import com.common.lib.kit.util.StatusBarUtil
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.common.lib.kit.util.WindowUtil
import com.oblelia.store.R
import com.torlaren.lettercircle.config.AppConfig

object OnekeyView {
    /**
     * Because OnekeyView is an object, this one field is shared by every caller, and each call to
     * startBgAnimator overwrites it.
     */
    private var bgAnimator: ValueAnimator? = null

    fun getUiConfig(context: Context, callBack: LoginCallback?, mPhoneLoginCallBack: PhoneLoginCallBack?): ShanYanUIConfig? {
        // Takes 512/828 of the screen width in pixels and converts it to dp; on an 828-pixel-wide
        // screen that is 512 pixels before conversion.
        val dp88 = DensityUtil.px2dp(context, WindowUtil.getScreenWidth(context) * 512 / 828)
        return buildBackView(
            buildLoadingView(
                setSyLogoStyle(setPrivacyStyle(
                    setLoginButtonStyle(setLoginIconStyle(buildBgView(
                        buildSmsLoginView(ShanYanUIConfig.Builder(), context, mPhoneLoginCallBack), context), context), context,dp88 )
                    , context)),
                context), context, callBack).build()
    }

    private fun buildLoadingView(builder: ShanYanUIConfig.Builder, context: Context): ShanYanUIConfig.Builder {
        val loadingLp: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(-2, -2)
        val customContainer = RelativeLayout(context)
        customContainer.layoutParams = loadingLp
        // View.inflate with a non-null root attaches dialog_progress to customContainer and
        // returns that container, so loadingView is the wrap-content RelativeLayout around the
        // layout, not the layout's own root.
        val loadingView = View.inflate(context, R.layout.dialog_progress, customContainer)
        builder.b(loadingView)
        return builder
    }

    private fun setLoginIconStyle(builder: ShanYanUIConfig.Builder, context: Context): ShanYanUIConfig.Builder {
        builder.j(false)
        builder.d(context.resources.getDrawable(R.mipmap.skin_ic_logo))
        builder.l(70)
        builder.h(70)
        builder.k(50)
        return builder
    }

    private fun setPrivacyStyle(builder: ShanYanUIConfig.Builder, context: Context): ShanYanUIConfig.Builder {
        builder.b("用户协议", AppConfig.userAgreementUrl)
        builder.a(Color.parseColor("#ff666666"), context.resources.getColor(R.color.skin_colorAccent))
        builder.J(50)
        builder.d("隐私政策", AppConfig.privacyPolicyUrl)
        builder.a("勾选并同意", "以及", "和", "", "")
        builder.r(true)
        builder.v(true)
        builder.d(false)
        builder.c(10, 10)
        builder.e("请勾选并同意协议和隐私政策")
        builder.w(false)
        builder.b(context.getDrawable(R.drawable.ic_agreement_se))
        builder.g(context.getDrawable(R.drawable.ic_agreement_un))
        return builder
    }

    private fun setLoginButtonStyle(builder: ShanYanUIConfig.Builder, context: Context, dp88: Int): ShanYanUIConfig.Builder {
        builder.c("本机号码一键登录")
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
        builder.e(-0x1)
        builder.c(context.resources.getDrawable(R.drawable.onekeybackground))
        builder.d(230)
        builder.f(15)
        builder.a(45)
        builder.i(true)
        return builder
    }

    private fun setViewStyle(builder: ShanYanUIConfig.Builder): ShanYanUIConfig.Builder {
        builder.Z(-0x1)
        builder.h(true)
        builder.E(false)
        builder.H(false)
        builder.g(true)
        builder.a(true)
        return builder
    }

    private fun buildBackView(builder: ShanYanUIConfig.Builder, context: Context, callBack: LoginCallback?): ShanYanUIConfig.Builder {
        builder.m(Color.parseColor("#ffffff"))
        builder.d("免密登录")
        builder.s(Color.parseColor("#ff000000"))
        builder.e(context.resources.getDrawable(R.drawable.ic_back))
        return builder
    }

    private fun setSyLogoStyle(builder: ShanYanUIConfig.Builder): ShanYanUIConfig.Builder {
        builder.A(true)
        return builder
    }

    private fun buildBgView(builder: ShanYanUIConfig.Builder, context: Context): ShanYanUIConfig.Builder {
        return builder
    }

    private fun buildSmsLoginView(builder: ShanYanUIConfig.Builder, context: Context, phoneLoginCallBack: PhoneLoginCallBack?): ShanYanUIConfig.Builder {
        // The layout is inflated with a null parent, so its root's XML layout params are dropped,
        // which is why explicit wrap-content params are built and assigned below.
        val smsView = LayoutInflater.from(context).inflate(R.layout.relative_item_view, null) as RelativeLayout
        val layoutParams = RelativeLayout.LayoutParams(-2, -2)
        // Only the top margin is set: 500 dp, converted to pixels for the current density.
        layoutParams.setMargins(0, DensityUtil.dp2px(context, 500.0f), 0, 0)
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL, which centres the wrap-content view across
        // the container's width.
        layoutParams.addRule(14)
        smsView.layoutParams = layoutParams

        val title = smsView.findViewById<TextView>(com.torlaren.base.R.id.title)
        title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With a null callback, a tap on the title does nothing.
                phoneLoginCallBack?.onLoginClick()
            }
        })
        builder.a(smsView, false, false, null)
        return builder
    }

    private fun buildLineView(builder: ShanYanUIConfig.Builder, context: Context, topMargin: Int): ShanYanUIConfig.Builder {
        val lineView = View(context)
        lineView.setBackgroundColor(Color.parseColor("#d4d4d4"))
        // -1 is MATCH_PARENT, so the line spans the width less the 30 dp side margins and is 1 dp
        // tall.
        val layoutParams = RelativeLayout.LayoutParams(-1, DensityUtil.dp2px(context, 1.0f))
        // The top margin adds topMargin to 70 before the dp conversion, so a topMargin of 20 gives
        // 90 dp.
        layoutParams.setMargins(DensityUtil.dp2px(context, 30.0f), DensityUtil.dp2px(context, (70 + topMargin).toFloat()), DensityUtil.dp2px(context, 30.0f), 0)
        lineView.layoutParams = layoutParams
        return builder
    }

    private fun setSloganView(builder: ShanYanUIConfig.Builder, topMargin: Int): ShanYanUIConfig.Builder {
        builder.X(-0x5d5d5c)
        builder.V(30)
        builder.Y(14)
        builder.W(topMargin)
        builder.C(true)
        builder.D(false)
        return builder
    }

    private fun setPhoneNumberStyle(builder: ShanYanUIConfig.Builder, topMargin: Int): ShanYanUIConfig.Builder {
        builder.z(-0x1)
        builder.x(30 + topMargin)
        builder.A(18)
        builder.m(true)
        return builder
    }

    // Scrolls the background down and back again, endlessly, once the image is laid out
    private fun startBgAnimator(imgBgView: ImageView, nestedScrollView: NestedScrollView) {
        imgBgView.postDelayed(object : Runnable {
            override fun run() {
                // This runs after a 1000 ms delay so getHeight() reflects a finished layout; the
                // scroll range stops one status-bar height short of the image's full height.
                val end = imgBgView.getHeight() - StatusBarUtil.getStatusBarHeight(imgBgView.getContext())
                // With three keyframes, each half of the cycle covers one leg; for an end of 1920
                // the value is 960 at 7.5 s, 1920 at 15 s and back to 0 at 30 s.
                bgAnimator = ValueAnimator.ofInt(0, end, 0)
                if (bgAnimator != null) {
                    bgAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            nestedScrollView.smoothScrollTo(0, (animation.animatedValue as Int))
                        }
                    })
                    bgAnimator!!.duration = (30 * 1000).toLong()
                    // RESTART goes back to the first keyframe, which is 0 like the last, so each
                    // repeat starts where the previous one ended.
                    bgAnimator!!.repeatMode = ValueAnimator.RESTART
                    bgAnimator!!.repeatCount = ValueAnimator.INFINITE
                    bgAnimator!!.interpolator = LinearInterpolator()
                    bgAnimator!!.start()
                }
            }
        }, 1000)
    }

    /**
     * Implemented by callers of getUiConfig; onLoginClick fires on every tap on the title in the
     * custom view added by buildSmsLoginView.
     */
    interface PhoneLoginCallBack {
        fun onLoginClick()
    }
}
