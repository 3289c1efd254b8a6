package com.zallalio.android.event;

public final class Dimensions {

    /**
     * Arguments run column, row, page, which differs from the field order below.
     */
    public Dimensions(int columnIndex, int rowIndex, int pageIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.pageIndex = pageIndex;
    }

    public int  rowIndex = 0;
    public int columnIndex = 0;
    public int pageIndex = 0;


}
