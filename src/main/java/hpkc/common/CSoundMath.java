package hpkc.common;

import java.math.BigDecimal;

/**
 * Number helpers for the generated files and the views: values rounded to 4 decimals, written
 * without exponent notation.
 */
public class CSoundMath
{
	public static double roundAsDouble(double pValue)
	{
		// Rounds to 4 decimals, e.g. 1.23456 gives 1.2346.
		return Math.round(pValue * 10000.0) / 10000.0;
	}

	/**
	 * E.g. 20.0 gives "20", 0.00001 gives "0", 8.065 gives "8.065".
	 */
	public static String roundAsString(double pValue)
	{
		double lValue = roundAsDouble(pValue);
		// Also catches negative zero: -0.00001 rounds to -0.0 and gives "0".
		if (lValue == 0.0)
			return "0";
		return BigDecimal.valueOf(lValue).stripTrailingZeros().toPlainString();
	}
}
