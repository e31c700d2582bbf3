package com.tz.hcdgdz.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does: resolves the manifest's launcher through the
 * PackageManager and launches that activity under Robolectric, printing how far it gets.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = launcherIntent(app);
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        String name = info.activityInfo.name;
        System.out.println("launcher resolves to " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(name);
        System.out.println("class initialised: " + activity.getName());
        try {
            Robolectric.buildActivity(activity, launcher.setClassName(app, name)).setup();
            System.out.println("activity started");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("launch stopped at a native body the protector's library would bind:");
            e.printStackTrace(System.out);
        }
    }

    static Intent launcherIntent(Application app) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
    }
}
