/*
 * Stand-in for the Baidu OCR SDK's BankCardResult (com.baidu.ocr.sdk.model): the card number
 * read from a picture, as printed (digit groups may be separated by spaces).
 */
package com.baidu.ocr.sdk.model;

/** Result of a bank card recognition. */
public class BankCardResult {

    private final String bankCardNumber;

    public BankCardResult(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber == null ? "" : bankCardNumber;
    }

    /** The number read, or "" when the picture shows no readable number. */
    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
