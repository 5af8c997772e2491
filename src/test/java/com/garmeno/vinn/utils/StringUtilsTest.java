/*
 * Checks the phone and card number helpers of StringUtils: formatting as the user types,
 * validation of ten- and eleven-digit mobile numbers, reduction of prefixed forms to ten digits,
 * card grouping and masking, and the emptiness test.
 */
package com.garmeno.vinn.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void phoneNumbersFormatAsTyped() {
        // The formatted text grows with the input: four digits give the 0 and the bracketed area
        // code with a trailing space, and digits past eleven are dropped.
        assertEquals("0(532) ", StringUtils.getFormattedPhoneNumber("0532"));
        assertEquals("0(532) 1", StringUtils.getFormattedPhoneNumber("05321"));
        assertEquals("0(532) 111 11 11", StringUtils.getFormattedPhoneNumber("0(532) 111 11 111"));
        // Ten digits without the leading zero get it added before formatting.
        assertEquals("0(532) 111 11 11", StringUtils.getPhoneNoWithBlanksAndParenthesis("5321111111"));
    }

    @Test
    public void phoneNumbersValidateInTheTenAndElevenDigitForms() {
        assertTrue(StringUtils.isValidPhoneNo("5321111111"));
        assertTrue(StringUtils.isValidPhoneNo("05321111111"));
        // Only forms that start with 5, or with 0 then 5, pass; a 4 or a leading 1 fails, as do
        // nine digits and the text null.
        assertFalse(StringUtils.isValidPhoneNo("4321111111"));
        assertFalse(StringUtils.isValidPhoneNo("15321111111"));
        assertFalse(StringUtils.isValidPhoneNo("532111111"));
        assertFalse(StringUtils.isValidPhoneNo("null"));
    }

    @Test
    public void mobilePhonesCleanToTenDigitsOnlyFromAPrefixedForm() {
        assertEquals("5321111111", StringUtils.cleanMobilePhone("5321111111"));
        assertEquals("5321111111", StringUtils.cleanMobilePhone("0(532) 111 11 11"));
        assertEquals("5321111111", StringUtils.cleanMobilePhone("905321111111"));
        assertEquals("5321111111", StringUtils.cleanMobilePhone("+90 532 111 11 11"));
        assertEquals("5321111111", StringUtils.cleanMobilePhone("+0905321111111"));
        assertEquals("5321111111", StringUtils.cleanMobilePhone("00905321111111"));
        assertEquals("5321111111", StringUtils.cleanMobilePhone("+00905321111111"));
        // Prefixes 90, 090 and 0090, with or without +, are stripped; numbers that do not start
        // with 5 after that, or that are too short, give null.
        assertNull(StringUtils.cleanMobilePhone("1234567895"));
        assertNull(StringUtils.cleanMobilePhone("12345678905"));
        assertNull(StringUtils.cleanMobilePhone("00902121111111"));
        assertNull(StringUtils.cleanMobilePhone("532111111"));
    }

    @Test
    public void cardNumbersFormatMaskAndDash() {
        // Digits are grouped in fours with a trailing space, and digits beyond sixteen are
        // dropped.
        assertEquals("1234 5678 ", StringUtils.formatCardNumber("12345678"));
        assertEquals("1234 5678 9012 3456", StringUtils.formatCardNumber("12345678901234567"));
        // Each # keeps a digit and every other character is written as it is; a number shorter
        // than the mask comes back unchanged.
        assertEquals("1234-xxxx-xxxx-3456", StringUtils.maskCardNumber("1234567890123456", "####-xxxx-xxxx-####"));
        assertEquals("123456", StringUtils.maskCardNumber("123456", "####-####"));
        // A spaced sixteen-digit number comes back dashed, while a shorter one only loses its
        // spaces.
        assertEquals("1234-5678-9012-3456", StringUtils.checkAndFormatCardNO("1234 5678 9012 3456"));
        assertEquals("12345678", StringUtils.checkAndFormatCardNO("1234 5678"));
    }

    @Test
    public void isEmptyTakesNullTextAndBlanks() {
        // The text NULL and blanks count as empty, just like null.
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty("NULL"));
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty("a"));
    }
}
