package com.garmeno.vinn.dto;

/**
 * A branch as the rentals service describes it; Gson fills the fields.
 */
public class Branch {

    private String name;
    private String address;
    private String phone;
    /**
     * Despite the name, ContactAdapter shows this value as the branch's mobile number (txtmobile).
     */
    private String latitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }
}
