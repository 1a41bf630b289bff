package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * A home section of the old home/home response.
 */
public class MainPageInfo implements Serializable {

}
