/*
 * Holds one product's id, name, points and image URL as strings, with getters and setters for
 * each.
 */
package com.pellatec.jeminsight.helpers;

public class ProductList {

    private String productName;
    private String productId;
    private String points;
    /**
     * The empty-string default covers the no-argument constructor; the four-argument one
     * overwrites it, even with null.
     */
    private String imageUrl ="";

    /**
     * Sets name and id to empty strings but leaves points null.
     */
    public ProductList(){
        this.productName = "";
        this.productId = "";
    }

    /**
     * Arguments come in id, name, points, image order, which differs from the field order.
     */
    public ProductList(String productId, String productName, String points, String imageUrl) {
        this.productName = productName;
        this.points = points;
        this.imageUrl = imageUrl;
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Reads productName under the item-name accessor; setItemName writes the same field.
     */
    public String getItemName() {
        return productName;
    }

    public void setItemName(String itemName) {
        this.productName = itemName;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getImageURL() {
        return imageUrl;
    }

    public void setImageURL(String imageURL) {
        this.imageUrl = imageURL;
    }
}
