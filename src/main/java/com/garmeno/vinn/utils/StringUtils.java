/*
 * Formatting, validation and masking helpers for card numbers, phone numbers, integers, mail
 * addresses, URLs and file names, plus builders that put color or bold spans on text from string
 * resources. Every method is static and keeps no state between calls. Each styling overload that
 * takes a resource id loads the text through ResourcesUtils and passes it to the overload that
 * takes text. The bold overloads pass one SpannableStringBuilder along and return that same
 * object, so a result can be styled again.
 */
package com.garmeno.vinn.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Strips spaces and splits the first 16 characters into four dash-separated groups, e.g. "1234
     * 5678 9012 3456" becomes "1234-5678-9012-3456". Characters past the 16th are dropped, and
     * null or empty input returns null.
     */
    public static String checkAndFormatCardNO(String cardNo){
        String editedCardNo = null;
        if(cardNo != null && cardNo.length() >= 1){
            editedCardNo = cardNo.replaceAll(" ", "");
            try {
                // If a substring throws, the assignment never happens, so editedCardNo keeps the
                // space-free text.
                editedCardNo= editedCardNo.substring(0, 4) + "-" + editedCardNo.substring(4, 8) + "-" + editedCardNo.substring(8, 12) +"-" + editedCardNo.substring(12, 16);
            }catch (StringIndexOutOfBoundsException e){
                // shorter numbers are returned without dashes
            }
        }
        return editedCardNo;
    }



    /**
     * Inserts dots as thousands separators only for 4 to 7 character strings, e.g. 12345 becomes
     * "12.345" and 1234567 becomes "1.234.567". Any other length is returned as String.valueOf
     * gives it.
     */
    public static String editIntegerShown(Integer integer){
        String integerShown = String.valueOf(integer);
        String edittedInteger = integerShown;
        switch (integerShown.length()){
            case 4:
                edittedInteger = integerShown.substring(0,1)+"."+integerShown.substring(1, integerShown.length());
                break;
            case 5:
                edittedInteger = integerShown.substring(0,2)+"."+integerShown.substring(2, integerShown.length());
                break;
            case 6:
                edittedInteger = integerShown.substring(0,3)+"."+integerShown.substring(3, integerShown.length());
                break;
            case 7:
                edittedInteger = integerShown.substring(0,1)+"."+integerShown.substring(1,4)+"."+integerShown.substring(4, integerShown.length());
                break;
        }
        return edittedInteger;
    }

    public static SpannableStringBuilder setColorToString(Activity activity, int stringLinkId, int colorLinkId, int startPoint, int finishPoint){
        String textToColor = ResourcesUtils.getString(activity, stringLinkId);
        return setColorToString(activity, textToColor, colorLinkId, startPoint, finishPoint);
    }

    /**
     * startPoint and finishPoint must lie within the text with start not after finish, or setSpan
     * throws IndexOutOfBoundsException.
     */
    public static SpannableStringBuilder setColorToString(Activity activity, String textToColor , int colorLinkId, int startPoint, int finishPoint){
        SpannableStringBuilder stReturn = new SpannableStringBuilder(textToColor);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ResourcesUtils.getColor(activity, colorLinkId));
        // INCLUSIVE_INCLUSIVE makes text inserted later at either edge of the range take the color
        // as well.
        stReturn.setSpan(fcs, startPoint, finishPoint, Spannable.SPAN_INCLUSIVE_INCLUSIVE );
        return stReturn;
    }

    public static SpannableStringBuilder setBoldToString(Activity activity, int stringLinkId, int startPoint, int finishPoint){
        String textToBold = ResourcesUtils.getString(activity, stringLinkId);
        return setBoldToString(activity, textToBold, startPoint, finishPoint);
    }

    public static SpannableStringBuilder setBoldToString(Activity activity, String textToBold, int startPoint, int finishPoint){
        SpannableStringBuilder sbReturn = new SpannableStringBuilder(textToBold);
        return setBoldToString(activity, sbReturn, startPoint, finishPoint);
    }

    /**
     * Changes the given builder in place and returns it, so a colored builder can be made bold
     * too.
     */
    public static SpannableStringBuilder setBoldToString(Activity activity, SpannableStringBuilder textToBold, int startPoint, int finishPoint){
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range from turning
        // bold.
        textToBold.setSpan(bss, startPoint, finishPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        return textToBold;
    }

    public static boolean isEmpty(String input){
        // Treats the literal word "null" in any letter case, and strings of only whitespace, as
        // empty.
        return input == null || input.equalsIgnoreCase("null") || input.trim().equals("") || input.isEmpty();
    }

    /**
     * Adds a leading 0 if missing, then inserts separators at fixed positions, e.g. "5321111111"
     * becomes "0(532) 111 11 11". After the 0 is added the input needs at least 9 characters, or a
     * substring call throws StringIndexOutOfBoundsException.
     */
    public static String getPhoneNoWithBlanksAndParenthesis(String input_c){
        String formattedNumber = input_c;
        if(!input_c.startsWith("0")){
            formattedNumber = "0"+input_c;
        }
        formattedNumber = formattedNumber.substring(0, 1) + "(" + formattedNumber.substring(1, formattedNumber.length());
        // Each offset counts the characters inserted by the steps before it, so these four steps
        // must run in this order.
        formattedNumber = formattedNumber.substring(0, 5) + ") " + formattedNumber.substring(5, formattedNumber.length());
        formattedNumber = formattedNumber.substring(0, 10) + " " + formattedNumber.substring(10, formattedNumber.length());
        formattedNumber = formattedNumber.substring(0, 13) + " " + formattedNumber.substring(13, formattedNumber.length());
        return formattedNumber;
    }

    /**
     * Number'ı istenene uygun biçimde düzenler
     *
     * @param unformattedNumber:format edilecek number'ın string biçimde ifadesi
     *
     */
    public static String getFormattedPhoneNumber(String unformattedNumber)
    {
        // Builds the "0(532) 111 11 11" layout from partial input, for example while a number is
        // typed. A separator is added once its group is complete: "0532" gives "0(532) ", "05"
        // gives "0(5", a single character gives "0(" and anything past 11 characters is dropped.
        String temp = unformattedNumber.replaceAll("\\s+", "");
        temp = temp.replaceAll("\\(", "");
        temp = temp.replaceAll("\\)", "");
        String formattedNumber = "";

        int length = temp.length();

        if(length > 0) {

            formattedNumber = temp.substring(0, 1);

            if(length > 4) {
                formattedNumber = formattedNumber+"("+temp.substring(1, 4)+") ";
                if(length > 7) {
                    formattedNumber = formattedNumber+temp.substring(4, 7)+" ";
                    if(length > 9) {
                        formattedNumber = formattedNumber+temp.substring(7, 9)+" ";

                        if(length > 11) {
                            formattedNumber = formattedNumber+temp.substring(9, 11);
                        } else {
                            formattedNumber = formattedNumber+temp.substring(9, length);
                        }
                    } else {
                        formattedNumber = formattedNumber+temp.substring(7, length)+(length == 9? " " : "");
                    }
                } else {
                    formattedNumber = formattedNumber+temp.substring(4, length)+(length == 7? " " : "");
                }
            } else {
                formattedNumber = formattedNumber+"("+temp.substring(1, length)+(length == 4? ") " : "");
            }
        }

        return formattedNumber;
    }

    public static boolean lengthControl(String input_c, int minLength, int maxLength){
        boolean returnB = false;

        if(input_c.length() <= maxLength && input_c.length() >= minLength)
            returnB = true;

        return returnB;
    }

    /**
     * Accepts 11 characters starting "05" or 10 starting "5". Only the first one or two characters
     * are checked. A non-digit there makes Integer.parseInt throw NumberFormatException, and empty
     * input gives false.
     */
    public static boolean isValidPhoneNo(String input_c) {
        boolean validFlag = true;
        boolean returnB = false;

        if(!isEmpty(input_c)){
            if(input_c.length() == 11){
                String firstLetter = String.valueOf(input_c.charAt(0));
                String secondLetter = String.valueOf(input_c.charAt(1));

                int firstInteger = Integer.parseInt(firstLetter);
                int secondInteger = Integer.parseInt(secondLetter);

                if(firstInteger != 0 || secondInteger != 5){
                    validFlag = false;
                }
            }else if(input_c.length() == 10){
                String firstLetter = String.valueOf(input_c.charAt(0));
                int firstInteger = Integer.parseInt(firstLetter);
                if(firstInteger != 5){
                    validFlag = false;
                }
            }else{
                validFlag = false;
            }
            returnB = validFlag;
        }
        return returnB;
    }

    /**
     * TURKCELL|VF|Global_Numberları 05*,5* olarak kabul eder.
     * +905321111111, 905321111111, 05321111111, 5321111111
     * Etc...
     *
     * @param phoneNo phone number, may contain blanks and parentheses
     * @return if phone no is ok return 10 length digits, else return null.
     */
    public static String cleanMobilePhone(String phoneNo){
        // lookingAt anchors each pattern at the start of the string without needing the whole
        // string to match.
        Pattern digitPattern_10 = Pattern.compile("5");
        Pattern digitPattern_11 = Pattern.compile("05");
        Pattern digitPattern_12 = Pattern.compile("905");
        Pattern digitPattern_13 = Pattern.compile("\\+905");
        Pattern digitPattern_14 = Pattern.compile("\\+0905");
        Pattern digitPattern_15 = Pattern.compile("\\+00905");

        String digits = phoneNo.replaceAll("\\s+", "");
        digits = digits.replaceAll("\\(", "");
        digits = digits.replaceAll("\\)", "");

        String resultPhoneNo = null;

        int phoneNoLength = digits.length();

        // Checked before the switch because 14 characters is also the length of the "+0905" form
        // that case 14 handles.
        if(phoneNoLength == 14 && (digits.substring(0, 5).equals("00905"))){ //00905321111111
            // substring(4) drops "0090" and keeps the 10 digits from the 5 onward.
            resultPhoneNo = digits.substring(4, digits.length());
        }else{
            Matcher matcher;
            switch(phoneNoLength){
                case 10:
                    matcher = digitPattern_10.matcher(digits);
                    if(matcher.lookingAt())
                        resultPhoneNo = digits; //5321111111
                    break;
                case 11:
                    matcher = digitPattern_11.matcher(digits);
                    if(matcher.lookingAt())
                        resultPhoneNo = digits.substring(1); //05321111111
                    break;
                case 12:
                    matcher = digitPattern_12.matcher(digits);
                    if(matcher.lookingAt())
                        resultPhoneNo = digits.substring(2); //905321111111
                    break;
                case 13:
                    matcher = digitPattern_13.matcher(digits);
                    if(matcher.lookingAt())
                        resultPhoneNo = digits.replace("+90", ""); //+905321111111
                    break;
                case 14:
                    matcher = digitPattern_14.matcher(digits);
                    if(matcher.lookingAt())
                        resultPhoneNo = digits.replace("+090", ""); //+0905321111111
                    break;
                case 15:
                    matcher = digitPattern_15.matcher(digits);
                    if(matcher.lookingAt())
                        resultPhoneNo = digits.replace("+0090", ""); //+00905321111111
                    break;
                // Lengths outside 10 to 15, and inputs whose prefix does not fit their length,
                // give null.
                default:
                    resultPhoneNo = null;
            }
        }
        return resultPhoneNo;
    }

    /**
     * Walks the mask: '#' copies the next card character, 'x' writes 'x' and skips one card
     * character, and any other mask character is written without using one. For example "#### xxxx
     * xxxx ####" on "1234567890123456" gives "1234 xxxx xxxx 3456". Card characters past those the
     * mask uses are not written.
     */
    public static String maskCardNumber(String cardNumber, String mask) {
        int index = 0;
        try{
            StringBuilder maskedNumber = new StringBuilder();
            for (int i = 0; i < mask.length(); i++) {
                char c = mask.charAt(i);
                if (c == '#') {
                    maskedNumber.append(cardNumber.charAt(index));
                    index++;
                } else if (c == 'x') {
                    maskedNumber.append(c);
                    index++;
                } else {
                    maskedNumber.append(c);
                }
            }
            return maskedNumber.toString();
        }catch(StringIndexOutOfBoundsException ex){
            return cardNumber;
        }
    }

    /**
     * Number'ı kart numarasına uygun biçimde düzenler
     *
     */
    public static String formatCardNumber(String unformattedNumber)
    {
        String formattedNumber = "";

        // Groups the space-free text in fours and adds a trailing space once a group is full, e.g.
        // "12345678" gives "1234 5678 ". Characters past the 16th are dropped and empty input
        // gives "".
        String temp = unformattedNumber.replaceAll(" ", "");
        int length = temp.length();

        if(length > 4) {
            formattedNumber = formattedNumber+temp.substring(0, 4)+" ";
            if(length > 8) {
                formattedNumber = formattedNumber+temp.substring(4, 8)+" ";
                if(length > 12) {
                    formattedNumber = formattedNumber+temp.substring(8, 12)+" ";
                    if(length > 16) {
                        formattedNumber = formattedNumber+temp.substring(12, 16);
                    } else {
                        formattedNumber = formattedNumber+temp.substring(12, length);
                    }
                } else {
                    formattedNumber = formattedNumber+temp.substring(8, length)+(length == 12? " " : "");
                }
            } else {
                formattedNumber = formattedNumber+temp.substring(4, length)+(length == 8? " " : "");
            }
        } else {
            formattedNumber = formattedNumber+temp+(length == 4? " " : "");
        }

        return formattedNumber;
    }

    public static String maskMailAddress(String mailAddress){
        return mailAddress.replaceAll("(?<=.).(?=[^@]*?.@)", "*");
    }

    /**
     * URL'in sonunda '/' varsa siler.
     */
    public static String deleteLastSlashFromUrl(String url){
        // Removes only one slash, so "a//" becomes "a/". Empty input is returned unchanged.
        String returnUrl = url;
        if(url.length() > 0) {
            if (url.charAt(url.length() - 1) == '/') {
                returnUrl = url.substring(0, url.length() - 1);
            }
        }

        return returnUrl;
    }

    public static String getFileExtension(String fileName) {
        // lastIndexOf returns -1 when there is no dot, so the whole name comes back.
        // "archive.tar.gz" gives "gz" and "name." gives "".
        return fileName.substring(fileName.lastIndexOf('.')+1, fileName.length());
    }

}
