/*
 * Checks the app manifest's receiver registration. For each of five push actions it builds a
 * broadcast with category com.selrotix.foodsafety, limited to the app's own package. It then asks
 * the package manager which receivers match, and expects exactly one: MeizuTestReceiver.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The Meizu push receiver is registered in the manifest for the push channel's broadcasts. */
public class PushReceiverTest extends AppTestBase {

    @Test
    public void receiverAnswersPushBroadcasts() {
        String[] actions = {"com.meizu.flyme.push.intent.MESSAGE", "com.meizu.flyme.push.intent.REGISTER.FEEDBACK",
                "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK", "com.meizu.c2dm.intent.REGISTRATION",
                "com.meizu.c2dm.intent.RECEIVE"};
        for (String action : actions) {
            // setPackage limits the query to this app's receivers, and the category must also
            // match the receiver's intent filter.
            Intent push = new Intent(action).addCategory("com.selrotix.foodsafety").setPackage(MyApplication.app.getPackageName());
            List<ResolveInfo> found = MyApplication.app.getPackageManager().queryBroadcastReceivers(push, 0);
            // The action is the assertion message, so a failure names the action that found no
            // receiver, or more than one.
            assertEquals(action, 1, found.size());
            assertEquals(MeizuTestReceiver.class.getName(), found.get(0).activityInfo.name);
        }
    }
}
