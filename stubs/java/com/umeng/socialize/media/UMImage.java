/* Stand-in for Umeng share's UMImage: an image to share; the stand-in sends nothing, so it keeps nothing. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
