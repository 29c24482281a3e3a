// Stand-in for the IM SDK's image message (RongCloud io.rong.message.ImageMessage): the picture is kept as a file on
// this device and the message holds its Uri.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    /**
     * Only the local Uri is kept, encoded and parcelled; the SDK's ImageMessage also carries a
     * remote Uri and a thumbnail.
     */
    private Uri localUri;

    public ImageMessage(byte[] data) {
        try {
            localUri = Uri.parse(new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("localUri"));
        } catch (JSONException e) {
            localUri = Uri.EMPTY;
        }
    }

    private ImageMessage(Uri localUri) {
        this.localUri = localUri;
    }

    public static ImageMessage obtain(Uri localUri) {
        return new ImageMessage(localUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("localUri", localUri.toString()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localUri.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
