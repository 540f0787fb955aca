/*
 * Runs the app's opening path once and dumps the resulting screen's view tree to standard output,
 * one line per view that has an id. It is meant to be read, and it asserts nothing.
 */
package com.brinolin.ebpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/**
 * The app's start under Robolectric, its host here (README: mvn -q test -Dtest=AppStart): launches SplashActivity,
 * lets its 5 s pass, starts the screen that it asked for and prints each of that screen's views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances the main looper's clock by 5 seconds so the splash screen's delayed start
        // fires. Before that, next would be null.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds the requested class from the intent's component name and starts it with that same
        // intent, so any extras reach it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Skips views with no id and the content root itself, but still walks their children.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String line = view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // A TextView prints its text, or, when the text is empty, its hint in parentheses,
                // such as "(hint)".
                line += ": " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")");
            }
            System.out.println(line);
        }
        // Depth-first recursion, so lines come out in layout order, each parent before its
        // children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
