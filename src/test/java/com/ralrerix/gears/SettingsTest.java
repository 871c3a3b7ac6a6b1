/*
 * Tests SettingsManager's saving and reading over the "settings" shared preferences, and
 * Settings.loadPresets, which reads the saved background and scheme codes and hands them to
 * callbacks. setUp points the static manager at the Robolectric application's preferences and
 * registers callbacks that only record their arguments in applied, so a test sees which callbacks
 * ran, with what, and in which order. Each test starts from an empty store, so the first reads
 * show the defaults.
 */
package com.ralrerix.gears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralrerix.gears.Settings.SettingsManager;
import com.ralrerix.gears.Settings.SettingsManager.TypeSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings store: Settings and Settings.SettingsManager.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final List<Object> applied = new ArrayList<>();

    @Before
    public void setUp() {
        SettingsManager.setSharedPreferences(RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE));
        // The callbacks' return values are fixed; only the recorded arguments are asserted.
        Settings.setChangeBGGearsFunc(color -> { applied.add(color); return 0; });
        Settings.setChangeDecor(isNew -> { applied.add(isNew); return true; });
    }

    @Test
    public void savesAndReadsWithDefaultsAndLoadsPresets() {
        // Defaults on an empty store: 5 saved gears, module 1, angle 1.0, the caller's default for
        // the machine number, the main background colour and the new scheme.
        assertEquals(5, SettingsManager.getCountSavedGears());
        assertEquals(1, SettingsManager.getSavedValue(TypeSetting.Module));
        assertEquals(1, SettingsManager.getDoubleSavedValue(TypeSetting.Grad), 0);
        assertEquals(7.95775, SettingsManager.getDoubleSavedValue(TypeSetting.MachineNumber, 7.95775), 1e-6);
        assertEquals(R.color.background_main_color, SettingsManager.getBG());
        assertTrue(SettingsManager.getScheme());

        SettingsManager.save(TypeSetting.CountSavedValues, 3);
        SettingsManager.saveDouble(TypeSetting.MachineNumber, 7.5);
        // Code 2 maps to background_second_color for the background and to false, the old scheme,
        // for the scheme.
        SettingsManager.save(TypeSetting.Background, 2);
        SettingsManager.save(TypeSetting.Scheme, 2);
        assertEquals(3, SettingsManager.getCountSavedGears());
        assertEquals(7.5, SettingsManager.getDoubleSavedValue(TypeSetting.MachineNumber), 0);
        assertEquals(R.color.background_second_color, SettingsManager.getBG());
        assertFalse(SettingsManager.getScheme());

        Settings.loadPresets();
        // loadPresets calls the background callback before the decor callback, and afterwards
        // reports the old scheme as shown.
        assertEquals(List.of(R.color.background_second_color, false), applied);
        assertFalse(Settings.isShowNewScheme());
    }

    @Test
    public void unknownCodesReadAsDefaultsAndLoadNothing() {
        // The unknown code 7 reads as the defaults, loadPresets calls neither callback, and the
        // stored 7 is left as it was.
        SettingsManager.save(TypeSetting.Background, 7);
        SettingsManager.save(TypeSetting.Scheme, 7);
        assertEquals(R.color.background_main_color, SettingsManager.getBG());
        assertTrue(SettingsManager.getScheme());

        Settings.loadPresets();
        assertTrue(applied.isEmpty());
        assertEquals(7, SettingsManager.getSavedValue(TypeSetting.Scheme));
    }
}
