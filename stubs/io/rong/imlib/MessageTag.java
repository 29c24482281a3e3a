// Stand-in for the IM SDK's message-type annotation (RongCloud io.rong.imlib.MessageTag): names a content type for
// storing and decoding it; a flag with ISPERSISTED keeps the message in the store on this device.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int ISPERSISTED = 1;

    String value();

    int flag() default 0;
}
