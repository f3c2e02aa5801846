/*
 * Starts the app at its splash screen under Robolectric, then follows each activity the current
 * screen starts. For every screen it prints the class name, then the visible texts and content
 * descriptions in its view tree. Start is tapped only when the screen has that button.
 */
package com.calbedor.airhornsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.airhornsound.ui.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command for the classic program (not part of the test run): starts it as a
 * launcher tap would and prints each screen that opens with the texts a user sees on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicProgramStart {

    @Test
    public void start() {
        Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Advances 21 s of simulated time so the splash screen's delayed work runs; if no activity
        // has been started by then, the intent read next is null and open fails.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        screen = show(open(shadowOf(screen).getNextStartedActivity()));
        View start = screen.findViewById(R.id.btn_start);
        if (start != null) {
            System.out.println("-- tap Start");
            start.performClick();
            show(open(shadowOf(screen).getNextStartedActivity()));
        }
    }

    private static Activity open(Intent intent) {
        try {
            // The class name comes from the intent's component, so an intent without a component
            // fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("   [" + view.getContentDescription() + "]");
        }
        // Depth first, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
