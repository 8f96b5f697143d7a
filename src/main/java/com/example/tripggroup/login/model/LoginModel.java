/*
 * A Serializable holder of the company id, so SPUtils can store it through Java serialization.
 */
package com.example.tripggroup.login.model;

import java.io.Serializable;

/**
 * The logged-in user, saved through SPUtils after login.
 */
public class LoginModel implements Serializable {

    private String company_id;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
