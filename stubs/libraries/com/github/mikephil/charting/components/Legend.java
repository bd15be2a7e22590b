/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): only
 * the members that Dashboard1Activity calls. The chart's legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
