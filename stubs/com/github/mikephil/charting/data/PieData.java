// Stand-in for MPAndroidChart's PieData (a renderer, not available here).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    public PieData() {
        super();
    }

    public PieData(List<String> xVals, List<PieDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet);
    }
}
