/*
 * Plain JUnit checks, without Robolectric, of StringUtils' phone and ID-number validation, its
 * lenient toLong, and BigDecimalMath.div on a quotient that does not end.
 */
package cn.lorvitro.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/** The checks and sums that the login, profile and withdraw screens rest on. */
public class UtilsTest {

    @Test
    public void phoneAndIdNumberChecks() {
        assertTrue(StringUtils.isPhone("13800138000"));
        // Ten digits, or eleven digits starting with 2, are rejected.
        assertFalse(StringUtils.isPhone("1380013800"));
        assertFalse(StringUtils.isPhone("23800138000"));
        assertTrue(StringUtils.isIDNum("11010519491231002X"));
        // Both the 18-character form ending in X and the 15-digit form pass; 16 digits do not.
        assertTrue(StringUtils.isIDNum("110105491231002"));
        assertFalse(StringUtils.isIDNum("1101051949123100"));
    }

    @Test
    public void toLongGivesZeroForBadInput() {
        assertEquals(42L, StringUtils.toLong("42"));
        assertEquals(0L, StringUtils.toLong("abc"));
        assertEquals(0L, StringUtils.toLong(null));
    }

    @Test
    public void divisionThatDoesNotEndIsRoundedNotThrown() {
        // 10/3 is 3.333…, and rounding up to two places gives 3.34.
        assertEquals(new BigDecimal("3.34"), BigDecimalMath.div("10", "3").setScale(2, BigDecimal.ROUND_UP));
    }
}
