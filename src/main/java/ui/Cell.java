/*
 * Row and column pair; toString joins the two numbers, so row 2, column 5 gives 25.
 */
package ui;

public class Cell {
    public int row;
    public int column;

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public String toString() {
        return "" + row + column;
    }
}
