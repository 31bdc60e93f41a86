// Stand-in for the Umeng share SDK (not served). No share platform app is reachable: share() (for the set
// platform) and open() (for the first platform of the display list) start a share and report that the
// platform is not installed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA mPlatform;
    private UMWeb mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        report(mPlatform);
    }

    public void open(ShareBoardConfig config) {
        if (mDisplayList.length > 0) {
            report(mDisplayList[0]);
        }
    }

    private void report(SHARE_MEDIA platform) {
        if (mListener != null) {
            mListener.onStart(platform);
            mListener.onError(platform, new Throwable(platform + " is not installed"));
        }
    }
}
