/*
 * Drives the whole app under Robolectric: each test builds a started MainActivity, finds the two
 * pager pages through the fragment manager, clicks or types into their views and checks what they
 * show or what was saved. Calculation results come from a worker thread, so waitFor sleeps and
 * idles the main looper until a check sees them. Expected gear sets are not fixed numbers: they
 * are computed by calling Gears directly with the full-check flag matching the button pressed,
 * then compared as text. Calling start() again after a change checks that the "settings" shared
 * preferences carry the choice into a new activity.
 */
package com.ralrerix.gears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralrerix.gears.Fragments.Fragment_mainGears;
import com.ralrerix.gears.Fragments.Fragment_settings;
import com.ralrerix.gears.MyMathUtils.Gears;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * One test for each task of the app, through MainActivity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity; tests
     * reassign this field to mimic a restart while the shared preferences stay.
     */
    private MainActivity activity = start();

    private static MainActivity start() {
        // setup() runs the activity through create, start, resume and visible, so the fragments
        // already have views when a test begins.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The root view of the page that the given fragment class makes. */
    private View page(Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given class; fails if the page has not
        // been created, for example when the pager never instantiated it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        throw new AssertionError("no page " + type);
    }

    private <T extends View> T main(int id) {
        return page(Fragment_mainGears.class).findViewById(id);
    }

    private <T extends View> T settings(int id) {
        return page(Fragment_settings.class).findViewById(id);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewPager_Main);
    }

    private void type(int id, String text) {
        // Sets the text directly, without key events, so only the field's content changes before a
        // click reads it.
        this.<EditText>main(id).setText(text);
    }

    /** Idles the main looper until the worker thread's result has been shown. */
    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // At most 600 rounds of 20 ms, about 12 seconds; each round idles the main looper so
        // results posted from the worker thread get applied before the check runs again.
        for (int i = 0; i < 600 && !shown.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no result shown", shown.getAsBoolean());
    }

    /** The numbers a, b, c, d of the first result row, read off its two fractions. */
    private int[] resultRow() {
        // The row is read as three columns: child 0 and child 2 are the fractions, child 1 holds
        // an image in its first child; within a fraction, children 0 and 2 give the two numbers.
        LinearLayout row = (LinearLayout) this.<LinearLayout>main(R.id.ansGearsLinearLayout).getChildAt(0);
        LinearLayout left = (LinearLayout) row.getChildAt(0), right = (LinearLayout) row.getChildAt(2);
        LinearLayout middle = (LinearLayout) row.getChildAt(1);
        assertTrue(((ImageView) middle.getChildAt(0)).getDrawable() != null);
        // Returned in the order a, b, c, d so it can be formatted by Gears.toString(int[]) and
        // compared with the expected set as text, e.g. "(47/1)*(95/17)".
        return new int[]{number(left, 0), number(left, 2), number(right, 0), number(right, 2)};
    }

    private static int number(LinearLayout column, int index) {
        return Integer.parseInt(((TextView) column.getChildAt(index)).getText().toString());
    }

    private boolean rowShown() {
        LinearLayout ans = main(R.id.ansGearsLinearLayout);
        // Requires the three-column shape that resultRow reads, not just any first child, so the
        // in-progress row shown right after the click does not pass.
        return ans.getChildCount() > 0 && ((LinearLayout) ans.getChildAt(0)).getChildCount() == 3;
    }

    /** p = 7.5, m = 2, k = 2, 20°; minutes and seconds left empty (0). Returns the wanted ratio. */
    private double typeInput() {
        type(R.id.pEditText, "7.5");
        type(R.id.mEditText, "2");
        type(R.id.kEditText, "2");
        type(R.id.gradEditText, "20");
        // Worked value: 7.5 · sin 20° / (2 · 2) = 7.5 · 0.34202 / 4 ≈ 0.6413, the same
        // p·sin(angle)/(m·k) that MyMathUtilsTest checks for calcGearRatio; it is below one, so no
        // inversion applies.
        return 7.5 * Math.sin(Math.toRadians(20)) / (2 * 2);
    }

    private int background(View page) {
        // Assumes the page background was set as a plain colour, i.e. a ColorDrawable.
        return ((ColorDrawable) page.getBackground()).getColor();
    }

    @Test
    public void startShowsMainPageOfTwoWithDefaultMachineNumber() {
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals(MainActivity.FRAGMENT_TWO, pager().getCurrentItem());
        // The default machine number 7.95775 appears formatted with six decimals.
        assertEquals("7.957750", this.<EditText>main(R.id.pEditText).getText().toString());
        assertTrue(this.<RadioButton>settings(R.id.radio1Btn).isChecked());
    }

    @Test
    public void picturesAndSwipeSwitchPages() {
        main(R.id.settingsPic).performClick();
        assertEquals(MainActivity.FRAGMENT_ONE, pager().getCurrentItem());
        settings(R.id.gearsPic).performClick();
        assertEquals(MainActivity.FRAGMENT_TWO, pager().getCurrentItem());

        // A drag of 80% of the pager width toward the right is far enough to settle on the other
        // page once the drag ends.
        pager().beginFakeDrag();
        pager().fakeDragBy(pager().getWidth() * 0.8f);
        pager().endFakeDrag();
        assertEquals(MainActivity.FRAGMENT_ONE, pager().getCurrentItem());
    }

    @Test
    public void calculateShowsBestMainGearsRowAndSavesMachineNumber() throws Exception {
        double ratio = typeInput();
        main(R.id.calcButton).performClick();
        // Checked before the looper is idled, so the placeholder with the in-progress text must be
        // added by the click itself.
        LinearLayout wait = (LinearLayout) this.<LinearLayout>main(R.id.ansGearsLinearLayout).getChildAt(0);
        assertEquals(activity.getString(R.string.inProgress), ((TextView) wait.getChildAt(0)).getText().toString());

        waitFor(this::rowShown);
        Gears.setFullCheck(false);
        // Compared as strings so the int arrays compare by content rather than by reference.
        assertEquals(Gears.toString(Gears.findClosestGears(ratio).get(0)), Gears.toString(resultRow()));

        // The typed p is stored as a float under "MachineNumber", hence the 1e-6 tolerance; the
        // restarted activity then shows it as "7.500000".
        assertEquals(7.5, activity.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getFloat("MachineNumber", 0), 1e-6);
        activity = start();
        assertEquals("7.500000", this.<EditText>main(R.id.pEditText).getText().toString());
    }

    @Test
    public void fullCalculationSearchesAllGears() throws Exception {
        double ratio = typeInput();
        // The full button searches with the full check on, so the expected set is computed with
        // setFullCheck(true).
        main(R.id.calcFullButton).performClick();
        waitFor(this::rowShown);
        Gears.setFullCheck(true);
        assertEquals(Gears.toString(Gears.findClosestGears(ratio).get(0)), Gears.toString(resultRow()));
    }

    @Test
    public void oldSchemeShowsTheSetAsTextInFirstTab() throws Exception {
        double ratio = typeInput();
        // Tab 1 is selected before calculating so the final assertion shows that the calculation
        // brings tab 0 forward.
        settings(R.id.radio2Btn2).performClick();
        TabHost tabs = main(R.id.tabHost_old);
        tabs.setCurrentTab(1);
        main(R.id.calcButton).performClick();
        TextView text = main(R.id.gearsTextView_old);
        waitFor(() -> text.getText().toString().startsWith("(a/b)"));

        Gears.setFullCheck(false);
        // The old scheme shows a header and blank line, then every best set, one per line, as
        // Gears.toString(list) formats them.
        assertEquals("(a/b)*(c/d)\n\n" + Gears.toString(Gears.findClosestGears(ratio)), text.getText().toString());
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void badInputComputesNothing() throws Exception {
        typeInput();
        // "abc" is not a number and "1,5" uses a comma as decimal separator; for both, no result
        // row may appear.
        for (String bad : new String[]{"abc", "1,5"}) {
            type(R.id.mEditText, bad);
            main(R.id.calcButton).performClick();
            // The 100 ms pause plus idle gives any worker a chance to post, so an empty result
            // layout means nothing was computed.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, this.<LinearLayout>main(R.id.ansGearsLinearLayout).getChildCount());
        }
        // The default -1 comes back, so even the valid p was not saved while m was bad.
        assertEquals(-1, activity.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getFloat("MachineNumber", -1), 0);
    }

    @Test
    public void fixedGearsHeaderClosesAndOpensThePanel() {
        TextView header = main(R.id.openFixedGearsTextView);
        View panel = main(R.id.fixedGearsLinearLayout);
        // The first click closes the panel: the header reads "Fixed gears" and the panel gets an
        // animation; the second click must start a different animation and set the header to
        // "Hide".
        main(R.id.openFixedGearsLinearLayout).performClick();
        assertEquals("Fixed gears", header.getText().toString());
        Animation close = panel.getAnimation();
        main(R.id.openFixedGearsLinearLayout).performClick();
        assertTrue(panel.getAnimation() != null && panel.getAnimation() != close);
        assertEquals("Hide", header.getText().toString());
    }

    @Test
    public void lockedFeaturesOfferTheFullVersion() {
        for (View locked : new View[]{main(R.id.aEditTExt), main(R.id.aEditText_old), settings(R.id.countSavedGearsBtn)}) {
            // Clearing the latest dialog before each click ensures the dialog checked was raised
            // by that click, not by the previous view.
            ShadowAlertDialog.reset();
            locked.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.fullVersionOnly), shadowOf(dialog).getMessage().toString());
        }
        // The positive button of the last dialog must start ACTION_VIEW with the market URI built
        // from the package name, matching the intent made in AlertDialogToGPlayCreator.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ralrerix.gears", store.getDataString());
    }

    @Test
    public void backgroundChoiceRepaintsBothPagesAndIsRestored() {
        int third = activity.getColor(R.color.background_third_color);
        // One radio click must repaint both pages, and after a restart both pages and the checked
        // radio must come back the same.
        settings(R.id.radio3Btn).performClick();
        assertEquals(third, background(page(Fragment_mainGears.class)));
        assertEquals(third, background(page(Fragment_settings.class)));

        activity = start();
        assertEquals(third, background(page(Fragment_mainGears.class)));
        assertEquals(third, background(page(Fragment_settings.class)));
        assertTrue(this.<RadioButton>settings(R.id.radio3Btn).isChecked());
    }

    @Test
    public void schemeChoiceSwitchesMainPageAndIsRestored() {
        // Starting on the settings page shows that choosing the old scheme also moves the pager to
        // the main page; the new-scheme panel becomes INVISIBLE rather than GONE.
        pager().setCurrentItem(MainActivity.FRAGMENT_ONE);
        settings(R.id.radio2Btn2).performClick();
        assertEquals(MainActivity.FRAGMENT_TWO, pager().getCurrentItem());
        assertEquals(View.VISIBLE, main(R.id.oldSchemeLayout).getVisibility());
        assertEquals(View.INVISIBLE, main(R.id.newSchemeFixedGearsLinearLayout).getVisibility());

        activity = start();
        assertEquals(View.VISIBLE, main(R.id.oldSchemeLayout).getVisibility());
        assertTrue(this.<RadioButton>settings(R.id.radio2Btn2).isChecked());
        settings(R.id.radio1Btn2).performClick();
        assertEquals(View.INVISIBLE, main(R.id.oldSchemeLayout).getVisibility());
        assertEquals(View.VISIBLE, main(R.id.newSchemeFixedGearsLinearLayout).getVisibility());
    }
}
