package com.garmeno.vinn.dto;

/**
 * A car as the rentals service describes it; Gson fills the fields.
 */
public class Car {

    private String image;
    /**
     * CarsAdapter labels a row as brand, a space, then model: "Renault Clio".
     */
    private String brand;
    private String model;
    private String props;

    public String getImage() {
        return image;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getProps() {
        return props;
    }
}
