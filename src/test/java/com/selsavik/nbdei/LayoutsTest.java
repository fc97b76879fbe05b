/*
 * Inflates every XML file in the layout resource folder inside a plain activity with an AppCompat
 * theme. It then scans each file's text for ids declared with @+id and asserts that the inflated
 * tree holds a view with each one. Layout and id constants are found by reflection on the R
 * classes, so a file or id with no matching field fails with NoSuchFieldException.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every layout of the app inflates, with each view id it declares. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflatesWithItsIds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Pattern id = Pattern.compile("@\\+id/(\\w+)");
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            int layout = R.layout.class.getField(name).getInt(null);
            View root = LayoutInflater.from(activity).inflate(layout, null);
            Matcher m = id.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            while (m.find()) {
                assertNotNull(name + ": " + m.group(1), root.findViewById(R.id.class.getField(m.group(1)).getInt(null)));
            }
        }
    }
}
