/*
 * Exact decimal division of two numeric strings.
 */
package cn.lorvitro.library.utils;

import java.math.BigDecimal;

public class BigDecimalMath {

    /** 除法默认精度 */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 除法，除不尽时保留10位小数，四舍五入
     */
    public static BigDecimal div(String v1, String v2) {
        // Example: div("2","3") gives 0.6666666667; a zero divisor throws ArithmeticException.
        return new BigDecimal(v1).divide(new BigDecimal(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP);
    }
}
