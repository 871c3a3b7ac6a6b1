/*
 * Tests the static gear maths without Android: InputInfo turns degrees, minutes and seconds into a
 * decimal angle, Gears.calcGearRatio makes the wanted ratio, the search methods return sets a, b,
 * c, d whose ratio a/b·c/d is close to it, and Gears.toString formats sets. The full-check flag is
 * static state in Gears, so every test sets it before searching. nearestDistance gives an
 * exhaustive reference over the main gears to prove the search picks an optimal set.
 */
package com.ralrerix.gears.MyMathUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The gear maths: Gears, Diameter and InputInfo.
 */
public class MyMathUtilsTest {

    private static double ratio(int[] set) {
        // Evaluated left to right in double: a/(double)b, then times c, then divided by d.
        return set[0] / (double) set[1] * set[2] / set[3];
    }

    /** Brute force: the distance to u of the nearest set of four different main gears. */
    private static double nearestDistance(double u) {
        // Tries all ordered four-gear combinations of mainGears, counting only those with four
        // different teeth, so the cost grows with the fourth power of the list size.
        double best = Double.MAX_VALUE;
        for (int a : Gears.mainGears) for (int b : Gears.mainGears)
            for (int c : Gears.mainGears) for (int d : Gears.mainGears)
                if (Arrays.stream(new int[]{a, b, c, d}).distinct().count() == 4)
                    best = Math.min(best, Math.abs(u - ratio(new int[]{a, b, c, d})));
        return best;
    }

    @Test
    public void inputToRatioToBestSetText() {
        InputInfo input = new InputInfo();
        // Worked angle: 10 + 30/60 + 36/3600 = 10 + 0.5 + 0.01 = 10.51 degrees.
        input.setValues(7.95775, 2, 2, 10, 30, 36);
        assertEquals(10.51, input.angle, 1e-12);

        double u = Gears.calcGearRatio(input.p, input.angle, input.m, input.k);
        // Worked ratio: 7.95775 · sin 10.51° / (2 · 2) ≈ 7.95775 · 0.1824 / 4 ≈ 0.363.
        assertEquals(7.95775 * Math.sin(Math.toRadians(10.51)) / 4, u, 1e-12);
        Gears.setFullCheck(false);
        ArrayList<int[]> best = Gears.findClosestGears(u);
        assertEquals(1, best.size());
        assertEquals(u, ratio(best.get(0)), 1e-3);
        // A list prints each set followed by a newline, so a one-set list is that set's text plus
        // "\n".
        assertEquals(Gears.toString(best.get(0)) + "\n", Gears.toString(best));
    }

    @Test
    public void ratioAboveOneIsInverted() {
        // 2 · sin 30° / (0.01 · 50) = 1 / 0.5 = 2 comes back as 0.5, while 2 · 0.5 / (1 · 2) is
        // already 0.5; with k = 0 the expected result is exactly 0.
        assertEquals(0.5, Gears.calcGearRatio(2, 30, 0.01, 50), 1e-12);
        assertEquals(0.5, Gears.calcGearRatio(2, 30, 1, 2), 1e-12);
        assertEquals(0, Gears.calcGearRatio(2, 30, 1, 0), 0);
    }

    @Test
    public void bestSetOfMainGearsIsTheBruteForceOne() {
        double u = 0.3141;
        Gears.setFullCheck(false);
        int[] found = Gears.findClosestGears(u).get(0);

        // Only the distance is compared, not the set, so any set tied for the nearest ratio
        // passes.
        assertEquals(nearestDistance(u), Math.abs(u - ratio(found)), 1e-15);
        assertEquals(4, Arrays.stream(found).distinct().count());
        for (int z : found) assertTrue(Arrays.stream(Gears.mainGears).anyMatch(g -> g == z));
    }

    @Test
    public void wantedRatioAboveOneGivesTheBestSetWithEachPairSwapped() {
        Gears.setFullCheck(false);
        int[] swapped = Gears.findClosestGears(3.141).get(0);
        // Swapping each pair back gives {b, a, d, c}, and that set must be as close to 3.141 as
        // the best brute-force set.
        int[] measured = {swapped[1], swapped[0], swapped[3], swapped[2]};
        assertEquals(nearestDistance(3.141), Math.abs(3.141 - ratio(measured)), 1e-15);
    }

    @Test
    public void fullCheckUsesAllGearsFrom12To119() {
        // 13, 17, 19 and 29 are none of the main gears, and no main set gives this ratio exactly
        double u = 13 / 17.0 * 19 / 29.0;
        Gears.setFullCheck(true);
        int[] full = Gears.findClosestGears(u).get(0);
        // The full search hits 13/17·19/29 exactly, while the main-gear search misses it by more
        // than 1e-6.
        assertEquals(u, ratio(full), 1e-12);
        for (int z : full) assertTrue(z >= 12 && z <= 119);

        Gears.setFullCheck(false);
        assertTrue(Math.abs(u - ratio(Gears.findClosestGears(u).get(0))) > 1e-6);
    }

    @Test
    public void presetsStayFreeAtZeroAreClampedTo11To150AndEqualOnesGiveNothing() {
        Gears.setFullCheck(false);
        // The arguments after the ratio are presets for a, b, c, d: 5 is raised to 11, 200 lowered
        // to 150, and zeros leave b and d free; with two gears fixed the ratio is only checked to
        // 0.05.
        int[] set = Gears.findClosestGearsWithPresets(0.5, 5, 0, 200, 0).get(0);
        assertEquals(11, set[0]);
        assertEquals(150, set[2]);
        assertEquals(0.5, ratio(set), 0.05);

        // All-zero presets give the same best set as the unconstrained search.
        assertArrayEquals(Gears.findClosestGears(0.5).get(0), Gears.findClosestGearsWithPresets(0.5, 0, 0, 0, 0).get(0));
        // Presetting a and c to the same 40 yields an empty list rather than a set.
        assertTrue(Gears.findClosestGearsWithPresets(0.5, 40, 0, 40, 0).isEmpty());
    }

    @Test
    public void toStringOfSetDequeAndList() {
        int[] first = {47, 1, 95, 17}, second = {30, 60, 40, 80};
        assertEquals("(47/1)*(95/17)", Gears.toString(first));

        ArrayDeque<int[]> deque = new ArrayDeque<>(List.of(first, second));
        assertEquals("(47/1)*(95/17)\n(30/60)*(40/80)\n", Gears.toString(deque));
        // Formatting a deque drains it: the sets print in queue order and the deque is empty
        // afterwards.
        assertTrue(deque.isEmpty());

        // The list form prints the last element first, the reverse of the deque output above.
        assertEquals("(30/60)*(40/80)\n(47/1)*(95/17)\n", Gears.toString(new ArrayList<>(List.of(first, second))));
    }

    @Test
    public void diametersFromModuleTeethAndAngle() {
        assertEquals(80, Diameter.calcDD(2, 20, 60), 1e-9);
        assertEquals(84, Diameter.calcVD(2, 20, 60), 1e-9);
    }
}
