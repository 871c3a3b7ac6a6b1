package com.ralrerix.gears.MyMathUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class Gears {

    private static boolean isCheckAllGears = false;
    /**
     * By default only one best set is kept, so a result list holds at most one entry.
     */
    private static int COUNT_SAVED_VARIANTS = 1;
    private static int MIN_GEAR = 12;
    private static int MAX_GEAR = 120;

    public static int getCountSavedVariants(){
        return COUNT_SAVED_VARIANTS;
    }

    public static double calcGearRatio(double machineNumber, double alpha, double module, int starts){
        double gearRatio;
        // For positive inputs the result stays in (0,1], because values above 1 are inverted.
        // Example: machine number 2, alpha 30 (sin 0.5), module 0.01, 50 starts gives 2, returned
        // as 0.5. A module or starts of 0 gives infinity, returned as 0.
        gearRatio = machineNumber * Math.sin(Math.toRadians(alpha)) / (module*starts);

        if (gearRatio > 1) {
            return 1/gearRatio;
        }

        return gearRatio;
    }

    /**
     * Включить/Выключить полный расчет, в котором будут участвовать все шестерни от MIN_GEAR до MAX_GEAR
     */
    public static void setFullCheck(boolean b){
        isCheckAllGears = b;
    }


    /**
     * Поставить значение рядом со схожим значением
     * @param desiredU - сколько должно получиться
     */
    private static void addArrToListOnU(int[] u, ArrayList<int[]> numbers, double desiredU){
        // The first set is taken with no comparison.
        if (numbers.isEmpty()){
            numbers.add(u);
            return;
        }
        double thisDifference = distanceBetween(u, desiredU);
        int countEl = numbers.size();
        //don't add if same
        for (int[] saved: numbers){
            if (distanceBetween(saved,desiredU)==thisDifference){
                return;
            }
       }

        if (countEl <COUNT_SAVED_VARIANTS){
            numbers.add(numbers.get(countEl-1));
            for (int i = countEl-1; i>0; i--){           //сдвиг на 1 позицию вправо
                numbers.set(i,numbers.get(i-1));
            }
        }
        int index = 0;
        int i = 0;
        // stops at the first element that is closer than the new one
        while (i<countEl && !(distanceBetween(numbers.get(i),desiredU) < thisDifference)) {
            index = i;
            i++;
        }
        for (i=0; i<index;i++ ){
            numbers.set(i,numbers.get(i+1));
        }
        numbers.set(index,u);
    }

    /**
     * Difference between desired value and real value
     * @param u - int[] while 0th and 1th elements are driver gear, 2th and 3th - driven
     */
    private static double distanceBetween(int[] u, double desiredU){
        // Ratio is (u[0]/u[1])*(u[2]/u[3]); the casts avoid integer division. Example:
        // {30,60,40,80} gives 0.25.
        double realU = u[0]/(double)u[1]*(u[2]/(double)u[3]);
        return Math.abs(desiredU - realU);
    }


    private static ArrayList<int[]> list;
    /**
     * По желаемому передаточному числу найти шестерни приближающиеся к этому числу
     */
    public static ArrayList<int[]> findClosestGears(double i) {
    // Смотрим в свою коллекцию к желательному передаточному числу
        if (!isCheckAllGears) {
            return findClosestGears(i, mainGears);
        } else {
            // The full range runs from MIN_GEAR to MAX_GEAR-1: 108 values, 12 through 119, with
            // 120 left out.
            int[] z = new int[MAX_GEAR - MIN_GEAR];
            for (int a =0; a < z.length; a++){
                z[a] = MIN_GEAR+a;
            }
            return findClosestGears(i,z);
        }
    }

    public static ArrayList<int[]> findClosestGearsWithPresets(double i,int post1, int post2,
                                                                      int post3, int post4) {
        // Zero means the position is free; any other value is clamped to 11..150. Example: 5
        // becomes 11 and 200 becomes 150.
        if (post1 > 150) post1 = 150;
        if (post1 < 11&&post1!=0) post1 = 11;
        if (post2 > 150) post2 = 150;
        if (post2 < 11&&post2!=0) post2 = 11;
        if (post3 > 150) post3 = 150;
        if (post3 < 11&&post3!=0) post3 = 11;
        if (post4 > 150) post4 = 150;
        if (post4 < 11&&post4!=0) post4 = 11;

        if (!isCheckAllGears) {
            return findClosestGearsWithPresets(i, mainGears, post1, post2, post3, post4);
        } else {
            int[] z = new int[MAX_GEAR - MIN_GEAR];
            for (int a = 0; a < z.length; a++) {
                z[a] = MIN_GEAR + a;
            }
            return findClosestGearsWithPresets(i, z, post1, post2, post3, post4);
        }
    }

    public static String toString(int[] answer) {
        return "(" + answer[0] + "/" + answer[1] +")*(" + answer[2] + "/" + answer[3] + ")";
    }

    public static String toString(ArrayDeque<int[]> answers) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = answers.size();
        // pop empties the given deque, so the size is read once before the loop.
        for (int i = 0; i < length; i++)
        {
            stringBuilder.append(toString(answers.pop()));
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
    public static String toString(ArrayList<int[]> answers) {
        StringBuilder stringBuilder = new StringBuilder();
        // Prints from the last entry to the first without changing the list.
        for (int i = answers.size()-1; i >= 0 ; i--)
        {
            stringBuilder.append(toString(answers.get(i)));
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }


    private static ArrayDeque<int[]> answers;

    private static ArrayList<int[]> findClosestGears(double desiredU, int[] z) {
        int length = z.length;
        int[] u;
        // Each search assigns a new list to the static field, so a list returned earlier is not
        // changed by a later search.
        list = new ArrayList<>();
        // Increments sit at the loop ends so the continue below advances i2 alone. z3 always comes
        // after z1 in the array, and z4 after z2. That gives (n(n-1)/2)^2 sets: about 354 thousand
        // for the 35 main gears and about 33 million for the full range.
        for (int i = 0; i < length - 1; ) {
            int z1 = z[i];
            for (int j = 0; j < length - 1; ) {
                int z2 = z[j];
                for (int i1 = i + 1; i1 < length;) {
                    int z3 = z[i1];
                    for (int i2 = j + 1; i2 < length;) {
                        int z4 = z[i2];

                        if (isAnyoneSimilar(z1, z2, z3, z4)) {
                            i2++;
                            continue;
                        }

                        u = new int[]{z1, z2, z3, z4};
                        double e = distanceBetween(u, desiredU);

                        if (list.isEmpty()||
                            list.size() < COUNT_SAVED_VARIANTS || e < distanceBetween(list.get(0),desiredU)){
                            addArrToListOnU(u, list, desiredU);
                        }
                        i2++;
                    }
                    i1++;
                }
                j++;
            }
            i++;
        }
        return swapAboveOne(list, desiredU);
    }


    private static ArrayList<int[]> findClosestGearsWithPresets(double desiredU, int[] z, int post1, int post2,
                                                       int post3, int post4) {
        int z1,z2, z3, z4, length = z.length;
        int[] u;
        list = new ArrayList<>();
        for (int i = 0; i < (post3==0 ? length - 1 : length); ) {
            // A nonzero preset replaces the drawn value, and its loop breaks after one pass, so
            // that position is tried once. With post1 or post3 fixed, the other one runs over all
            // of z; the same holds for post2 and post4. Two equal presets make every set similar,
            // so the list comes back empty.
            z1 = post1==0 ? z[i] : post1;
            for (int j = 0; j < (post4==0 ? length - 1 : length); ) {
                z2 = post2==0 ? z[j] : post2;
                for (int i1 = post1==0&&post3==0 ? i + 1 : 0; i1 < length;) {
                    z3 = post3==0 ? z[i1] : post3;
                    for (int i2 = post2==0&&post4==0 ? j + 1 : 0; i2 < length;) {
                        z4 = post4==0 ? z[i2] : post4;

                        if (isAnyoneSimilar(z1, z2, z3, z4)) {
                            i2++;
                            continue;
                        }

                        u = new int[]{z1, z2, z3, z4};
                        double e = distanceBetween(u, desiredU);

                        if (list.isEmpty()||
                                list.size() < COUNT_SAVED_VARIANTS || e < distanceBetween(list.get(0),desiredU)){
                            addArrToListOnU(u, list, desiredU);
                        }
                        if (post4!=0) break;
                        i2++;
                    }
                    if (post3!=0) break;
                    i1++;
                }
                if (post2!=0) break;
                j++;
            }
            if (post1!=0) break;
            i++;
        }
        return swapAboveOne(list, desiredU);
    }

    /**
     * For a wanted ratio above 1, each found set swaps each pair, giving the reciprocal of the
     * ratio it was measured by. The swap comes after the search, so every set is measured unswapped.
     */
    private static ArrayList<int[]> swapAboveOne(ArrayList<int[]> sets, double desiredU) {
        if (desiredU > 1) {
            for (int i = 0; i < sets.size(); i++) {
                int[] u = sets.get(i);
                sets.set(i, new int[]{u[1], u[0], u[3], u[2]});
            }
        }
        return sets;
    }

    /**
     * True when any two counts match; such sets are skipped.
     */
    private static boolean isAnyoneSimilar(int z1, int z2, int z3, int z4) {
        return z1 == z2 || z1 == z3 || z1 == z4 ||
                z2 == z3 || z2 == z4 || z3 == z4;
    }

    /**
     * Fixed ascending set used while full check is off.
     */
    static int mainGears[] = {23,25,30,33,34,35,37,40,41,43,45,47,50,53,55,58,60,61,62,65,67,
    70,71,73,75,79,83,85,89,90,92,95,97,98,100};
}
