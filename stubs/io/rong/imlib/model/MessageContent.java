// Stand-in for the IM SDK's message content base (RongCloud io.rong.imlib.model.MessageContent): a content type
// carries a @MessageTag, encodes itself to bytes for the store and has a constructor taking those bytes back.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public abstract byte[] encode();
}
