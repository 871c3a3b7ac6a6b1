package com.ralrerix.gears.MyMathUtils;

public class Diameter {

    /**
     * Расчет диаметра делительной окружности
     * @param m - модуль (мм)
     * @param z - число зубьев (шт)
     * @param angle - угол наклона зубьев (градусы)
     * @return - make dividing dimension
     */
    public static double calcDD(double m,int z, double angle){
        // Example: m=2, z=20, angle 0 gives 40. Near 90 degrees the cosine nears 0 and the result
        // grows without bound.
        return m * z / Math.cos(Math.toRadians(angle));
    }
    /**
     * Расчет диаметра вершин. Диаметр окружности, попадающий на самые выпуклые точки зубьев.
     * @param m - модуль (мм)
     * @param z - число зубьев (шт)
     * @param angle - угол наклона зубьев (градусы)
     * @return - make vertex dimension
     */
    public static double calcVD(double m,int z, double angle){
        // calcDD plus two modules; the addendum is not divided by the cosine: m=2, z=20, angle 0 gives 44.
        return calcDD(m, z, angle) + 2 * m;
    }
}
