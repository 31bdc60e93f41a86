// Stand-in for Umeng push's Meizu channel receiver (not served): no push service is reachable, so it
// receives nothing to act on.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UmengMeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
