/*
 * Holds a pair of range bounds read from bytes together with two three-dimensional tables, a grid
 * and a row of shorts, and gives the whole set value equality. The constructor stores the arrays
 * by reference and the getters return those same arrays, so a caller that changes one of them also
 * changes what equals and hashCode see.
 */
package app.tilemap;

import app.arrays.NumericArrays;
import org.bouncycastle.util.Arrays;

public class TileLookup {
	
	private int					min, max, span;
	private short[][][]			primaryTableData, secondaryTableData;
	private short[][]			grid;
	private short[]				row;
	
	public TileLookup (byte min, byte max, short[][][] primaryTable, short[][][] secondaryTable, short[][] grid, short[] row) {
		// Masking with 0xff reads the byte as unsigned, so (byte) -16 is stored as 240 rather than
		// -16.
		this.min = min & 0xff;
		this.max = max & 0xff;
		// Span can be negative when max is below min: min 200 and max 10 give -190, and nothing
		// here rejects that.
		this.span  = this.max - this.min;
		this.primaryTableData = primaryTable;
		this.secondaryTableData = secondaryTable;
		this.grid = grid;
		this.row = row;
	}
	
	public short[][][] 					getPrimaryTable() 		{return primaryTableData;}
	
	public short[][][] 					getSecondaryTable() 	{return secondaryTableData;}
	
	public short[] 						getRow() 				{return row;}
	
	public short[][] 						getGrid() 				{return grid;}
	
	public int 												getSpan()				{return span;}
	
	@Override
	public boolean equals(Object other) {
		boolean				result;
		
		result = false;
		if (other != null && other instanceof TileLookup) {
			TileLookup		otherLookup;
			
			otherLookup = (TileLookup) other;
			if (	this.min == otherLookup.getMin()
					&& this.max == otherLookup.getMax()
					&& this.span == otherLookup.getSpan()
					&& NumericArrays.shorts3DEqual(this.primaryTableData, otherLookup.getPrimaryTable())
					&& NumericArrays.shorts3DEqual(this.secondaryTableData, otherLookup.getSecondaryTable())
					&& NumericArrays.shorts2DEqual(this.grid, otherLookup.getGrid())
					&& NumericArrays.shortArraysEqual(this.row, otherLookup.getRow())
				) {
				result = true;
			}
		}
		return result;
	}
	
	public int getMin() {
		return min;
	}
	
	public int getMax() {
		return max;
	}
	
	@Override
	public int hashCode() {
		int			result;
		
		// Each step multiplies by 37 and adds the next part, and int overflow simply wraps. The
		// arrays are hashed through the BouncyCastle Arrays.hashCode overloads, which read their
		// elements.
		result = this.min;
		result = result * 37 + this.max;
		result = result * 37 + this.span;
		result = result * 37 + Arrays.hashCode(this.primaryTableData);
		result = result * 37 + Arrays.hashCode(this.secondaryTableData);
		result = result * 37 + Arrays.hashCode(this.grid);
		result = result * 37 + Arrays.hashCode(this.row);
		return result;
	}
}
