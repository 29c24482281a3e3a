/*
 * Writes profile values into Android views in two styles: ProfileViewBinder takes views that may
 * be null and skips absent ones, while its nested ProfileDataBindingBuilder, made from a
 * SimpleViewHolder through the companion Builder, takes non-null views or looks them up by id in
 * the holder. Each setter returns its receiver, so a whole row can be bound in one chain, and no
 * call order is required. Text setters replace null or empty input with a fixed fallback, either a
 * string resource or a literal. Integer flags read 1 as on and any other value as off. The builder
 * also records the last image, name and age it handled in private fields.
 */
package com.torlaren.libs.kit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.common.lib.kit.util.TimeUtil
import com.oblelia.store.R
import com.torlaren.libs.kit.glide.ImageLoadOptions
import com.torlaren.libs.kit.glide.ImageUtil
import com.mno.madapter.SimpleViewHolder

/**
 * Binds profile data to views.
 * Every call returns this binder so calls can be chained.
 */
class ProfileViewBinder {

    /**
     * Calling ProfileViewBinder.Builder(holder) returns a new builder tied to that holder, and no
     * ProfileViewBinder instance is created.
     */
    companion object {
        /** The view binders' name for [ProfileDataBindingBuilder]. */
        @Suppress("FunctionName")
        fun Builder(holder: SimpleViewHolder) = ProfileDataBindingBuilder(holder)
    }

    // Profile binding methods
    fun bindImage(view: ImageView?, imageUrl: String?): ProfileViewBinder {
        // Passes new default options, which the three-argument overload then fills with
        // placeholder images.
        bindImage(view, imageUrl, ImageLoadOptions())
        return this
    }

    fun bindImage(
        view: ImageView?,
        imageUrl: String?,
        options: ImageLoadOptions
    ): ProfileViewBinder {
        // A null view ends the call before the options are changed or any load starts.
        if (view == null) return this
        // Both placeholders are written into the caller's options object, overwriting any error or
        // loading image already set there.
        options.loadErrorResId = R.drawable.default_img
        options.loadingResId = R.drawable.default_img
        ImageUtil.displayImage(imageUrl, view, options)
        return this
    }

    fun bindGender(view: ImageView?, sex: Int): ProfileViewBinder {
        // Only sex 1 gets the man icon, and 0, 2 or any other value gets the woman icon; a null
        // view makes the call do nothing.
        if (sex == 1) {
            view?.setImageResource(R.drawable.skin_ic_man)
        } else {
            view?.setImageResource(R.drawable.skin_ic_woman)
        }
        return this
    }

    fun bindGenderVisible(view: ImageView?, sex: Int): ProfileViewBinder {
        if (sex == 1) {
            view?.visibility = View.VISIBLE
        } else {
            // Hides with GONE rather than INVISIBLE, so a hidden icon also gives up its layout
            // space.
            view?.visibility = View.GONE
        }
        return this
    }

    fun bindAge(view: TextView?, age: String?): ProfileViewBinder {
        // Null and empty age both become 0 with the 岁 suffix, and "25" becomes 25岁; the string is
        // not checked to be numeric.
        view?.text = if (age.isNullOrEmpty()) {
            "0岁"
        } else {
            "${age}岁"
        }
        return this
    }

    fun bindAgeWithSeparator(view: TextView?, age: String?): ProfileViewBinder {
        // Same fallback as bindAge, padded with spaced vertical bars on both sides, so "25" shows
        // as " | 25岁 | ".
        view?.text =  if (age.isNullOrEmpty()) {
            " | 0岁 | "
        } else {
            " | ${age}岁 | "
        }
        return this
    }

    fun bindSignature(view: TextView?, signature: String?): ProfileViewBinder {
        // When the view is null, Kotlin skips the whole safe-call assignment, so the resource
        // lookup on the right runs only for a real view.
        view?.text = if (signature.isNullOrEmpty()) {
            view?.resources?.getString(R.string.default_signature)
        } else {
            signature
        }
        return this
    }

    fun setText(view: TextView?, content: String?): ProfileViewBinder {
        // Passes content straight through, so null clears the view, whereas bindTextWithDefault
        // maps null to an empty string explicitly.
        view?.text = content
        return this
    }



    fun setVisible(view: View?, sex: Int): ProfileViewBinder {
        // Same 1-means-VISIBLE rule as bindGenderVisible, but accepts any View type.
        if (sex == 1) {
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
        return this
    }

    fun setNumberText(view: TextView?, followNum: Int?): ProfileViewBinder {
        // A null count is shown as the text "null", because toString on a null Int? yields that
        // string; 12 becomes "12".
        view?.text = followNum.toString()
        return this
    }

    fun setDataIntegrity(view: TextView?, percent: Int): ProfileViewBinder {
        // The data_integrity string is followed directly by the number and a percent sign, so 85
        // shows that label then 85%.
        view?.text = "${view?.resources?.getString(R.string.data_integrity)}$percent%"
        return this
    }

    fun setDate(view: TextView?, timestamp: Long): ProfileViewBinder {
        // The timestamp is taken as seconds and scaled to milliseconds before formatting, so 60
        // becomes 60000; a value already in milliseconds would be scaled a thousandfold again.
        view?.text = TimeUtil.getTime(timestamp * 1000, "yyyy-MM-dd")
        return this
    }

    fun setSelectedState(view: ImageView?, selectedState: Int): ProfileViewBinder {
        // Only 1 selects, and any other value clears the selected flag that View exposes as
        // state_selected for drawables.
        view?.isSelected = (selectedState == 1)
        return this
    }

    fun setSelectedState(view: View?, selectedState: Int): ProfileViewBinder {
        view?.isSelected = (selectedState == 1)
        return this
    }

    fun bindImageSimple(view: ImageView?, imageUrl: String?): ProfileViewBinder {
        if (view == null) return this
        // Unlike bindImage, no placeholder options are set, and the load goes through ImageUtil's
        // no-crop call.
        ImageUtil.displayImageNoCrop(imageUrl, view)
        return this
    }

    fun bindSexText(view: TextView?, sex: Int): ProfileViewBinder {
        // Only 1 maps to 男, and every other value, including 0, maps to 女.
        view?.text = if (sex == 1) "男" else "女"
        return this
    }

    fun bindCreateTime(view: TextView?, createTime: String): ProfileViewBinder {
        // createTime is shown as given with no formatting, unlike setDate, which formats a
        // timestamp.
        view?.text = createTime
        return this
    }

    fun bindNickName(view: TextView?, nickName: String?): ProfileViewBinder {
        // Null or empty nickname falls back to the default_name resource.
        view?.text = if (nickName.isNullOrEmpty()) {
            view?.resources?.getString(R.string.default_name)
        } else {
            nickName
        }
        return this
    }

    fun bindLocation(view: TextView?, location: String?): ProfileViewBinder {
        view?.text = if (location.isNullOrEmpty()) {
            view?.resources?.getString(R.string.default_location)
        } else {
            location
        }
        return this
    }

    fun bindTextWithDefault(view: TextView?, content: String?): ProfileViewBinder {
        // Null becomes an empty string, and an empty string passes through unchanged.
        view?.text = content ?: ""
        return this
    }

    fun bindContentText(view: TextView?, content: String?): ProfileViewBinder {
        view?.text = content
        return this
    }


    /**
     * ViewHolder 数据绑定构建器，链式调用
     */
    class ProfileDataBindingBuilder(private val holder: SimpleViewHolder) {
        /**
         * nameView and nameText keep the last view and shown text from setName; the image and age
         * fields below do the same for setImage and for setAge or setAgeText.
         */
        private var nameView: View? = null
        private var nameText: String = ""

        private var imageView: View? = null
        private var imageUrl: String = ""

        private var ageText: String = ""

        // ============ 图片相关 ============
        fun setImage(view: ImageView, url: String?): ProfileDataBindingBuilder {
            setImage(view, url, ImageLoadOptions())
            return this
        }
        /**
         * As in the outer bindImage, the caller's options get both placeholders overwritten before
         * the load; there is no null guard because the view is non-null.
         */
        fun setImage(view: ImageView, url: String?, options: ImageLoadOptions): ProfileDataBindingBuilder {
            // 默认配置
            options.loadErrorResId = R.drawable.default_img
            options.loadingResId = R.drawable.default_img
            ImageUtil.displayImage(url, view,options)
            // A null url is stored as the string "null", because toString on a null String?
            // returns that.
            imageUrl = url.toString()
            imageView = view
            return this
        }

        fun setImageAt(viewRes: Int, url: String?): ProfileDataBindingBuilder {
            // The view at viewRes must be an ImageView, or this cast throws ClassCastException;
            // the same holds for the cast in every other *At method.
            setImage(holder.getView(viewRes) as ImageView, url, ImageLoadOptions())
            return this
        }

        fun loadImageSimple(view: ImageView,url: String?): ProfileDataBindingBuilder {
            // 不设置默认占位图
            ImageUtil.displayImage(url, view, ImageLoadOptions())
            return this
        }

        fun loadImageAt(viewRes: Int, url: String?, options: ImageLoadOptions): ProfileDataBindingBuilder {
            // Unlike setImageAt, this forwards the caller's options, which setImage then
            // overwrites with placeholders.
            return setImage( holder.getView(viewRes) as ImageView, url,options)
        }

        fun loadImageSimpleAt(viewRes: Int,url: String?): ProfileDataBindingBuilder {
            return loadImageSimple( holder.getView(viewRes) as ImageView, url)
        }

        // ============ 文本相关 ============
        fun setCreateTime(view: TextView, time: String): ProfileDataBindingBuilder {
            view.text = time
            return this
        }

        fun setCreateTimeAt(viewRes: Int, time: String): ProfileDataBindingBuilder {
            return setCreateTime(holder.getView(viewRes) as TextView, time)
        }

        fun setDataIntegrity(view: TextView, integrity: Int): ProfileDataBindingBuilder {
            view.text = "${view.resources.getString(R.string.data_integrity)}$integrity%"
            return this
        }

        fun setDataIntegrityAt(viewRes: Int, integrity: Int): ProfileDataBindingBuilder {
            return setDataIntegrity(holder.getView(viewRes) as TextView, integrity)
        }

        fun setTextOrEmpty(view: TextView, content: String?): ProfileDataBindingBuilder {
            // Null and empty both end up as an empty string.
            view.text = if (content.isNullOrEmpty()) "" else content
            return this
        }

        fun setTextOrEmptyAt(viewRes: Int, content: String?): ProfileDataBindingBuilder {
            setTextOrEmpty(holder.getView(viewRes) as TextView, content)
            return this
        }

        fun setContentText(view: TextView, content: String?): ProfileDataBindingBuilder {
            view.text = content
            return this
        }

        fun setContentTextAt(viewRes: Int, content: String?): ProfileDataBindingBuilder {
            setContentText(holder.getView(viewRes) as TextView, content)
            return this
        }

        /**
         * Alias of setContentTextAt; bindNameAt and setSelectedAt below are also plain aliases.
         */
        fun setPlainAt(viewRes: Int, content: String?) = setContentTextAt(viewRes, content)

        // ============ 姓名相关 ============
        fun setName(view: TextView, name: String?): ProfileDataBindingBuilder {
            // takeIf keeps name only when it has characters, so null and "" both fall back to
            // default_name while "abc" stays.
            view.text = name.takeIf { !it.isNullOrEmpty() } ?: view.resources.getString(R.string.default_name)
            nameView = view
            // Stores the text actually shown, which is the default_name string when the input was
            // empty.
            nameText = view.text.toString()
            return this
        }

        fun setNameAt(viewRes: Int, name: String?): ProfileDataBindingBuilder {
            return setName(holder.getView(viewRes) as TextView, name)
        }

        fun bindNameAt(viewRes: Int, name: String?) = setNameAt(viewRes, name)

        // ============ 地区相关 ============
        fun setLocation(view: TextView, location: String?): ProfileDataBindingBuilder {
            view.text = location.takeIf { !it.isNullOrEmpty() } ?: view.resources.getString(R.string.default_location)
            return this
        }

        fun setLocationAt(viewRes: Int, location: String?): ProfileDataBindingBuilder {
            return setLocation(holder.getView(viewRes) as TextView, location)
        }

        // ============ 年龄相关 ============
        fun setAgeWithDivider(view: TextView, age: String?): ProfileDataBindingBuilder {
            // Same padded format and 0 fallback as bindAgeWithSeparator in the outer class.
            view.text = if (age.isNullOrEmpty()) " | 0岁 | " else " | ${age}岁 | "
            return this
        }

        fun setAgeWithDividerAt(viewRes: Int, age: String?): ProfileDataBindingBuilder {
            return setAgeWithDivider(holder.getView(viewRes) as TextView, age)
        }

        fun setAgeText(age: String?): ProfileDataBindingBuilder {
            // Records the age without touching any view, and a null age is stored as the string
            // "null".
            ageText = age.toString()
            return this
        }

        fun setAge(view: TextView, age: String?): ProfileDataBindingBuilder {
            // Unlike setAgeWithDivider, the raw age is shown with no suffix or fallback, so null
            // clears the view.
            view.text = age
            ageText = age.toString()
            return this
        }

        fun setAgeAt(viewRes: Int, age: String?): ProfileDataBindingBuilder {
            setAge(holder.getView(viewRes) as TextView, age)
            return this
        }

        // ============ 签名相关 ============
        fun setSignature(view: TextView, signature: String?): ProfileDataBindingBuilder {
            view.text = if (signature.isNullOrEmpty()){
                view.resources.getString(R.string.default_signature)
            }else {
                signature
            }
            return this
        }

        fun setSignatureAt(viewRes: Int, signature: String?): ProfileDataBindingBuilder {
            return setSignature(holder.getView(viewRes) as TextView, signature)
        }

        // ============ 性别相关 ============
        fun setGenderVisibility(view: ImageView, sex: Int): ProfileDataBindingBuilder {
            // Any value other than 1 hides the icon with GONE.
            if (sex != 1){
                view.visibility = View.GONE
            }else {
                view.visibility = View.VISIBLE
            }
            return this
        }

        fun setGenderVisibilityAt(viewRes: Int, visibility: Int): ProfileDataBindingBuilder {
            // The visibility argument is passed on as the sex code, so 1 shows the view and
            // anything else hides it; it is not an Android visibility constant.
            return setGenderVisibility(holder.getView(viewRes) as ImageView, visibility)
        }

        // ============ 可见性相关 ============
        fun setVisibility(view: View, show: Int): ProfileDataBindingBuilder {
            if (show == 1){
                view.visibility = View.VISIBLE
            }else {
                view.visibility = View.GONE
            }
            return this
        }

        fun setVisibilityAt(viewRes: Int, show: Int): ProfileDataBindingBuilder {
            return setVisibility(holder.getView(viewRes), show)
        }

        fun setVisible(view: View, show: Int): ProfileDataBindingBuilder {
            // Same logic as setVisibility, as a separate entry point.
            if (show == 1){
                view.visibility = View.VISIBLE
            }else {
                view.visibility = View.GONE
            }
            return this
        }

        fun setVisibleAt(viewRes: Int, show: Int): ProfileDataBindingBuilder {
            return setVisible(holder.getView(viewRes), show)
        }

        // ============ 选中状态 ============
        fun setSelectedState(view: ImageView, status: Int): ProfileDataBindingBuilder {
            view.isSelected = (status == 1)
            return this
        }

        fun setSelectedState(view: View, status: Int): ProfileDataBindingBuilder {
            // A call with a static ImageView type picks the ImageView overload at compile time,
            // and both overloads set the same flag.
            view.isSelected = status == 1
            return this
        }

        fun setSelectedStateAt(viewRes: Int, status: Int): ProfileDataBindingBuilder {
            // The cast to View picks the View overload even when the view is an ImageView.
            setSelectedState(holder.getView(viewRes) as View, status)
            return this
        }

        fun setSelectedAt(viewRes: Int, status: Int) = setSelectedStateAt(viewRes, status)

        fun setImageSelectedStateAt(viewRes: Int, status: Int): ProfileDataBindingBuilder {
            // Casting to ImageView picks the ImageView overload and requires the view at viewRes
            // to be an ImageView.
            setSelectedState(holder.getView(viewRes) as ImageView, status)
            return this
        }

        // ============ 数字文本 ============
        fun setNumberText(view: TextView, number: Int?): ProfileDataBindingBuilder {
            // Null becomes the text "null", as in the outer setNumberText.
            view.text = number.toString()
            return this
        }

        fun setNumberTextAt(viewRes: Int, number: Int?): ProfileDataBindingBuilder {
            setNumberText(holder.getView(viewRes) as TextView, number)
            return this
        }

        // ============ 点击事件 ============
        fun setClickListener(view: View, listener: View.OnClickListener): ProfileDataBindingBuilder {
            // Replaces any listener already on the view and makes the view clickable.
            view.setOnClickListener(listener)
            return this
        }

        fun setClickListenerAt(viewRes: Int, listener: View.OnClickListener): ProfileDataBindingBuilder {
            // Looks up the view by id in the holder and attaches the listener through
            // setClickListener.
            return setClickListener(holder.getView(viewRes), listener)
        }
    }
}
