package com.example.tripggroup.mian.model;

/**
 * A banner entry of the home screen.
 */
public class HMAdviceInfo {
}
