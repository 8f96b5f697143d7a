package com.example.tripggroup.welcome.model;

/**
 * The advert of the splash screen.
 */
public class ADBean {
}
