package app.tilemap;

import app.arrays.NumericArrays;
import org.bouncycastle.util.Arrays;

public class TileLookup {
	
	private int					primaryTable, secondaryTable, span;
	private short[][][]			primaryTableData, secondaryTableData;
	private short[][]			grid;
	private short[]				row;
	
	public TileLookup (byte primary, byte secondary, short[][][] primaryTable, short[][][] secondaryTable, short[][] grid, short[] row) {
		// Masking with 0xff reads both bytes as unsigned, so each bound is 0..255 and span is
		// -255..255. For example, (byte)0xF0 gives 240.
		this.primaryTable = primary & 0xff;
		this.secondaryTable = secondary & 0xff;
		this.span  = this.secondaryTable - this.primaryTable;
		this.primaryTableData = primaryTable;
		this.secondaryTableData = secondaryTable;
		this.grid = grid;
		this.row = row;
	}
	
	/**
	 * The getters return the stored arrays themselves, so changing them changes later equals and
	 * hashCode results.
	 */
	public short[][][] 					getPrimaryTable() 		{return primaryTableData;}
	
	public short[][][] 					getSecondaryTable() 	{return secondaryTableData;}
	
	public short[] 						getRow() 				{return row;}
	
	public short[][] 						getGrid() 				{return grid;}
	
	public int 												getSpan()				{return span;}
	
	@Override
	public boolean equals(Object other) {
		boolean				result;
		
		result = false;
		// Arrays are compared by content rather than identity.
		if (other != null && other instanceof TileLookup) {
			TileLookup		km_other;
			
			km_other = (TileLookup) other;
			if (	this.primaryTable == km_other.getMin()
					&& this.secondaryTable == km_other.getMax()
					&& this.span == km_other.getSpan()
					&& NumericArrays.shorts3DEqual(this.primaryTableData, km_other.getPrimaryTable())
					&& NumericArrays.shorts3DEqual(this.secondaryTableData, km_other.getSecondaryTable())
					&& NumericArrays.shorts2DEqual(this.grid, km_other.getGrid())
					&& NumericArrays.shortArraysEqual(this.row, km_other.getRow())
				) {
				result = true;
			}
		}
		return result;
	}
	
	public int getMin() {
		return primaryTable;
	}
	
	public int getMax() {
		return secondaryTable;
	}
	
	@Override
	public int hashCode() {
		int			result;
		
		// Each field is folded in with multiplier 37. Int overflow wraps silently.
		result = (int)this.primaryTable;
		result = result * 37 + (int)this.secondaryTable;
		result = result * 37 + (int)this.span;
		result = result * 37 + (int)Arrays.hashCode(this.primaryTableData);
		result = result * 37 + (int)Arrays.hashCode(this.secondaryTableData);
		result = result * 37 + (int)Arrays.hashCode(this.grid);
		result = result * 37 + (int)Arrays.hashCode(this.row);
		return result;
	}
}
