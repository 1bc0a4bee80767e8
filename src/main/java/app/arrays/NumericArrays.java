package app.arrays;

/**
 * Provides utility functions for converting arrays of bytes to arrays of shorts
 * and vice versa.
 */

public class NumericArrays {
	/**
	 * Converts a one-dimensional array of type short to a one-dimensional
	 * array of type byte. There is no loss of bits as long as the short was originally
	 * of a 'byte' type, i.e. containing unsigned 8 bit data.
	 */
	public static byte[] shortsToBytes(short[] a) {
		byte[] result = new byte[a.length];
		// Keeps only the low 8 bits, e.g. 300 becomes 44 and 255 becomes -1.
		for (int i = 0; i < a.length; i++)
			result[i] = (byte) a[i];
		return result;
	}

	/**
	 * Converts a one-dimensional array of type byte to a one-dimensional
	 * array of type short. Since Java's byte type is signed, all results will be
	 * numbers in the 0..255 range.
	 */
	public static short[] bytesToShorts(byte[] a) {
		short[] result = new short[a.length];
		// Masking undoes sign extension, e.g. byte -1 becomes 255 and byte 127 stays 127.
		for (int i = 0; i < a.length; i++)
			result[i] = (short) (a[i] & 0xff);
		return result;
	}

	/**
	 * Converts a two-dimensional array of type short to a two-dimensional
	 * array of type byte. There is no loss of bits as long as the short was originally
	 * of a 'byte' type, i.e. containing unsigned 8 bit data.
	 */
	public static byte[][] shorts2DToBytes(short[][] as){
		// Expects a non-empty, rectangular array: every row is sized and walked by row 0's length,
		// and an empty outer array throws. The same holds for all 2D and 3D variants.
		byte[][] result = new byte[as.length][as[0].length];
		for (int i = 0; i < as.length; i++)
			for (int j = 0; j < as[0].length; j++)
				result[i][j] = (byte) as[i][j];
		return result;
	}

	/**
	 * Converts a two-dimensional array of type byte to a two-dimensional
	 * array of type short. Since Java's byte type is signed, all results will be
	 * numbers in the 0..255 range.
	 */
	public static short[][] bytes2DToShorts(byte[][] as){
		short[][] result = new short[as.length][as[0].length];
		for (int i = 0; i < as.length; i++)
			for (int j = 0; j < as[0].length; j++)
				result[i][j] = (short) (as[i][j] & 0xff);
		return result;
	}

	/**
	 * Converts a three-dimensional array of type short to a three-dimensional
	 * array of type byte. There is no loss of bits as long as the short was originally
	 * of a 'byte' type, i.e. containing unsigned 8 bit data.
	 */
	public static byte[][][] shorts3DToBytes(short[][][] as){
		// Sizes come from as[0] and as[0][0], so every block and row must match those lengths.
		byte[][][] result = new byte[as.length][as[0].length][as[0][0].length];
		for (int i = 0; i < as.length; i++)
			for (int j = 0; j < as[0].length; j++)
				for (int k = 0; k < as[0][0].length; k++)
					result[i][j][k] = (byte) as[i][j][k];
		return result;
	}

	/**
	 * Converts a three-dimensional array of type byte to a three-dimensional
	 * array of type short. Since Java's byte type is signed, all results will be
	 * numbers in the 0..255 range.
	 */
	public static short[][][] bytes3DToShorts(byte[][][] as){
		short[][][] result = new short[as.length][as[0].length][as[0][0].length];
		for (int i = 0; i < as.length; i++)
			for (int j = 0; j < as[0].length; j++)
				for (int k = 0; k < as[0][0].length; k++)
					result[i][j][k] = (short) (as[i][j][k] & 0xff);
		return result;
	}

	/**
	 * Each result lies in 0..255, e.g. byte -128 gives 128.
	 */
	public static int[] bytesToInts(byte[] a){
		int[] result = new int[a.length];
		for (int i = 0; i < a.length; i++)
		    result[i] = (a[i] & 0xff);
		return result;
	}

	/**
	 * Keeps only the low 8 bits, e.g. 256 gives 0 and 511 gives -1.
	 */
	public static byte[] intsToBytes(int[] a){
		byte[] result = new byte[a.length];
		for (int i = 0; i < a.length; i++)
		    result[i] = (byte) a[i];
		return result;
	}

	/**
	 * Compares two arrays of shorts.
	 */
	public static boolean shortArraysEqual(short[] a, short[] b) {
		if (a.length != b.length) return false;
		boolean result = true;
		// The non-short-circuit & compares every element even after a mismatch. Null arrays throw.
		for (int i = a.length - 1; i >= 0; i--) result = result & a[i] == b[i];
		return result;
	}

	/**
	 * Compares two two-dimensional arrays of shorts.
	 */
	public static boolean shorts2DEqual(short[][] a, short[][] b) {
		// Only outer lengths are checked here. Row lengths are compared per row by
		// shortArraysEqual.
		if (a.length != b.length) return false;
		boolean result = true;
		for (int i = a.length - 1; i >= 0; i--) result = result & shortArraysEqual(a[i], b[i]);
		return result;
	}

	/**
	 * Compares two three-dimensional arrays of shorts.
	 */
	public static boolean shorts3DEqual(short[][][] a, short[][][] b) {
		if (a.length != b.length) return false;
		boolean result = true;
		for (int i = a.length - 1; i >= 0; i--) result = result & shorts2DEqual(a[i], b[i]);
		return result;
	}

}
