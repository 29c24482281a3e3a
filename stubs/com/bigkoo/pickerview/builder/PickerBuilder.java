// Stand-in for the look settings shared by the builders of Android-PickerView 4.x, under the short names the callers
// use (not served by any registry): n centre text colour, l outer text colour, e divider colour, k title colour,
// j submit colour, c cancel colour, m title bar colour, a(type) divider type, a(float) line spacing, d content size,
// o title size, i button size, a(layout, listener) custom layout, a(group) the view to show the picker in; under their
// long names: title, setItemVisibleCount (rows a wheel shows), setDividerColor.
package com.bigkoo.pickerview.builder;

import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

public abstract class PickerBuilder<B extends PickerBuilder<B>> {
    protected final PickerOptions options;

    protected PickerBuilder(PickerOptions options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B n(int color) { options.textColorCenter = color; return self(); }

    public B l(int color) { options.textColorOut = color; return self(); }

    public B e(int color) { options.dividerColor = color; return self(); }

    public B k(int color) { options.titleColor = color; return self(); }

    public B j(int color) { options.submitColor = color; return self(); }

    public B c(int color) { options.cancelColor = color; return self(); }

    public B m(int color) { options.titleBgColor = color; return self(); }

    public B a(WheelView.DividerType type) { options.dividerType = type; return self(); }

    public B a(float lineSpacing) { options.lineSpacing = lineSpacing; return self(); }

    public B d(int textSize) { options.textSizeContent = textSize; return self(); }

    public B o(int textSize) { options.textSizeTitle = textSize; return self(); }

    public B i(int textSize) { options.textSizeSubmitCancel = textSize; return self(); }

    public B a(int layoutRes, CustomListener listener) {
        options.layoutRes = layoutRes;
        options.customListener = listener;
        return self();
    }

    public B a(ViewGroup decorView) { options.decorView = decorView; return self(); }

    public android.content.Context getContext() { return options.context; }

    public String getTitle() { return options.title; }

    public void setTitle(String title) { options.title = title; }

    public B setItemVisibleCount(int count) { options.itemsVisibleCount = count; return self(); }

    public B setDividerColor(int color) { return e(color); }
}
