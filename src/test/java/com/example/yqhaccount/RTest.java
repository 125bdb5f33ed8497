/*
 * Robolectric tests that check the generated R constants against the packaged resources. They
 * check that every constant resolves to the resource its class and field name, and that every view
 * id except the menu item appears in some layout. They also check that the menu and keypad XML
 * load with the expected content. All tests share the application context.
 */
package com.example.yqhaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyConstantNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // getResourceName returns "package:type/entry", so R.layout's field foo must
                // resolve to "com.example.yqhaccount:layout/foo"; getInt(null) reads the static
                // int constant.
                assertEquals("com.example.yqhaccount:" + type.getSimpleName() + "/" + field.getName(),
                        context.getResources().getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void everyLayoutInflatesWithItsViews() throws Exception {
        List<String> missing = new ArrayList<>();
        for (Field id : R.id.class.getFields()) {
            missing.add(id.getName());
        }
        // This id comes from the menu resource rather than a layout, so menuAndKeypadLoad checks
        // it instead.
        missing.remove("action_settings");
        for (Field layout : R.layout.class.getFields()) {
            // Each layout gets a new parent, so findViewById sees only views inflated from that
            // layout.
            FrameLayout parent = new FrameLayout(context);
            LayoutInflater.from(context).inflate(layout.getInt(null), parent);
            for (Field id : R.id.class.getFields()) {
                View view = parent.findViewById(id.getInt(null));
                if (view != null) {
                    missing.remove(id.getName());
                }
            }
        }
        // Comparing with an empty list makes a failure print the ids that no layout contained.
        assertEquals(new ArrayList<String>(), missing);
    }

    @Test
    public void menuAndKeypadLoad() {
        PopupMenu popup = new PopupMenu(context, new View(context));
        popup.inflate(R.menu.main);
        assertNotNull(popup.getMenu().findItem(R.id.action_settings));
        Keyboard keypad = new Keyboard(context, R.xml.hexkbd);
        assertEquals(12, keypad.getKeys().size());
        // The twelfth key, at index 11, must send the delete key code.
        assertEquals(Keyboard.KEYCODE_DELETE, keypad.getKeys().get(11).codes[0]);
    }
}
