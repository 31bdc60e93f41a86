// Stand-in for the Umeng share SDK (not served): an image to share, from a drawable resource. No platform
// receives it, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
