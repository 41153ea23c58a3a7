/*
 * Holds the fields of one donation project as strings, read and written through getters and
 * setters. The four-argument constructor fills id, name, point goal and mobile image URL, which
 * are the values DonationAdapter shows. Title, description, details and address stay null until
 * their setters are called. The no-argument constructor leaves every field null.
 */
package com.pellatec.jeminsight.helpers;

public class DonationList {

    private String d_id;
    private String project_name;
    /**
     * Kept as text so it can go straight to a TextView; no numeric parsing happens here.
     */
    private String project_point_goal;
    private String project_image_mobile;
    private String project_title;
    private String project_description;
    private String project_details;
    private String address;

    public  DonationList(){}

    /**
     * Argument order is id, name, point goal, image URL; swapping two of these strings compiles
     * but shows the wrong value.
     */
    public DonationList(String d_id, String project_name, String project_point_goal, String project_image_mobile){
        this.d_id = d_id;
        this.project_name = project_name;
        this.project_point_goal = project_point_goal;
        this.project_image_mobile = project_image_mobile;
    }


    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_title() {
        return project_title;
    }

    public void setProject_title(String project_title) {
        this.project_title = project_title;
    }

    public String getProject_description() {
        return project_description;
    }

    public void setProject_description(String project_description) {
        this.project_description = project_description;
    }

    public String getProject_details() {
        return project_details;
    }

    public void setProject_details(String project_details) {
        this.project_details = project_details;
    }

    public String getProject_point_goal() {
        return project_point_goal;
    }

    public void setProject_point_goal(String project_point_goal) {
        this.project_point_goal = project_point_goal;
    }

    public String getProject_image_mobile() {
        return project_image_mobile;
    }

    public void setProject_image_mobile(String project_image_mobile) {
        this.project_image_mobile = project_image_mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
