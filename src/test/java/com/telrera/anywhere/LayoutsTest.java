/*
 * Inflates every XML file under src/main/res/layout by looking up its R.layout constant through
 * reflection. It then calls the static inflate and getRoot of each class in the binding source
 * folder. Any null result fails with the file name. Both paths are relative to the working
 * directory, so the test must run from the module root.
 */
package com.telrera.anywhere;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.douuokai.cc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates, and each binding class finds all of its views in its own layout. */
    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before inflating so that theme attributes used in layouts resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        for (File layout : new File("src/main/res/layout").listFiles()) {
            String name = layout.getName().replace(".xml", "");
            // getField throws if a layout file has no matching R.layout constant, so a stray file
            // fails the test.
            Field id = R.layout.class.getField(name);
            assertNotNull(name, inflater.inflate(id.getInt(null), parent, false));
        }
        for (File file : new File("src/main/java/com/telrera/anywhere/binding").listFiles()) {
            Class<?> binding = Class.forName("com.telrera.anywhere.binding." + file.getName().replace(".java", ""));
            Object bound = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            assertNotNull(file.getName(), binding.getMethod("getRoot").invoke(bound));
        }
    }
}
