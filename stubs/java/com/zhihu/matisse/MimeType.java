// Replacement for the image picker's mime types (not served by any registry): images only.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }
}
