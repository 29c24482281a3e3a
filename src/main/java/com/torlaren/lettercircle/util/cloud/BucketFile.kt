/*
 * Names each upload category by its folder prefix and file suffix. ObjectKeyGenerator joins these
 * into an object key, and only image suffixes get pixel dimensions added to the key.
 */
package com.torlaren.lettercircle.util.cloud

sealed class BucketFile(val packName: String, val suffix: String) {
    class BucketAvatar : BucketFile("avatar", FileSuffix.IMAGE_SUFFIX)
    class BucketDynamic : BucketFile("dynamic", FileSuffix.IMAGE_SUFFIX)
    internal class BucketReport : BucketFile("report", FileSuffix.IMAGE_SUFFIX)
    class BucketPhoto : BucketFile("photo", FileSuffix.IMAGE_SUFFIX)
    class BucketVideo : BucketFile("video", FileSuffix.VIDEO_SUFFIX)
    internal class BucketVoice : BucketFile("voice", FileSuffix.VOICE_SUFFIX)
    internal class BucketDating : BucketFile("dating", FileSuffix.IMAGE_SUFFIX)
    /**
     * The three identity kinds share the "auth" folder, so their keys differ only by suffix and
     * the random part.
     */
    internal class BucketIdentityPIC : BucketFile("auth", FileSuffix.IMAGE_SUFFIX)
    internal class BucketIdentityVIDEOCOVER : BucketFile("auth", FileSuffix.IMAGE_SUFFIX)
    internal class BucketIdentityVIDEO : BucketFile("auth", FileSuffix.VIDEO_SUFFIX)

    internal class BucketLogFile : BucketFile("log", FileSuffix.TEXT_SUFFIX)
}
