/*
 * Static helpers: a short random id, a currency code that maps USD amounts to one of three codes,
 * and BigDecimal sum and difference over any number of values.
 */
package com.talriro.common.util;

import java.math.BigDecimal;
import java.util.UUID;

public class IDUtil {
	public static String randomId(){
		// Keeps only the first dash-separated group of the UUID, which is 8 hex characters.
		return UUID.randomUUID().toString().split("-")[0];
	}

	public static String getCurCode(String Cur, BigDecimal Val) {
		if ("USD".equals(Cur)) {
			// compareTo ignores scale, so 2.00 matches 2 here where equals would not.
			if (Val.compareTo(BigDecimal.valueOf(1)) == 0 || Val.compareTo(BigDecimal.valueOf(2)) == 0) {
				return "US1";
			} else if (Val.compareTo(BigDecimal.valueOf(5)) == 0 || Val.compareTo(BigDecimal.valueOf(10)) == 0 || Val.compareTo(BigDecimal.valueOf(20)) == 0) {
				return "US2";
			} else {
				return "US3";
			}
		}
		return Cur;
	}
	
	public static BigDecimal getBigDecimalSum(BigDecimal i,BigDecimal ... arg){
		BigDecimal sum = i;
		for(BigDecimal b:arg){
			sum = sum.add(b);
		}
		return sum;
	}
	
	/**
	 * Subtracts each extra argument in order, so 10, 3, 2 gives 5.
	 */
	public static BigDecimal getBigDecimalDifference(BigDecimal i,BigDecimal ... arg){
		BigDecimal difference = i;
		for(BigDecimal b:arg){
			difference = difference.subtract(b);
		}
		return difference;
	}
}
