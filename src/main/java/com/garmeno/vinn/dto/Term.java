package com.garmeno.vinn.dto;

/**
 * A rental term as the rentals service describes it; Gson fills the fields.
 */
public class Term {

    /**
     * TermsAdapter shows header as the row title and text as its detail.
     */
    private String header;
    private String text;

    public String getHeader() {
        return header;
    }

    public String getText() {
        return text;
    }
}
