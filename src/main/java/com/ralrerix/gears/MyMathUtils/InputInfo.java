/*
 * Holds the entered values and turns degrees, minutes and seconds into decimal degrees: 10, 30 and
 * 36 give 10 + (1800 + 36) / 3600 = 10.51.
 */
package com.ralrerix.gears.MyMathUtils;

public class InputInfo {
    public double p,m;
    public double grad,min,sec;
    public double angle;
    public int k;
    public boolean isError = false;

    public void setValues(double p, double m, int k,double grad,double min,double sec){
        this.p = p;
        this.m = m;
        this.grad=grad;
        this.min=min;
        this.sec=sec;
        this.k=k;
        this.angle = grad + (min*60+sec)/ 3600d;
    }
}
