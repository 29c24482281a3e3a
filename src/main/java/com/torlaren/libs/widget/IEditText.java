package com.torlaren.libs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.EditTextKtKt;

/**
 * An EditText that reports each change of its text to one OnChangedListener and hands out its
 * trimmed input.
 */
public class IEditText extends AppCompatEditText {

    /**
     * Both callbacks get the whole text after a change: onTextChanged with its length, onChanged
     * with the cursor position. Implement the one you need.
     */
    public interface OnChangedListener {
        default void onTextChanged(String text, int length) {
        }

        default void onChanged(String content, int position) {
        }
    }

    private OnChangedListener changedListener;

    public IEditText(Context context) {
        this(context, null);
    }

    public IEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public IEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changedListener != null) {
                    String text = s.toString();
                    changedListener.onTextChanged(text, text.length());
                    changedListener.onChanged(text, getSelectionEnd());
                }
            }
        });
    }

    public void setChangedListener(OnChangedListener listener) {
        this.changedListener = listener;
    }

    /** The text with surrounding blanks removed, "" when empty. */
    public String getInputResult() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /** True for an 11-digit number that starts with 1. */
    public boolean isPhoneValid() {
        return EditTextKtKt.checkPhone(this);
    }
}
