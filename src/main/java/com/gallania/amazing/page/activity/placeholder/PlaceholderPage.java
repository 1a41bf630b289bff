/*
 * Empty class with no fields or methods.
 */
package com.gallania.amazing.page.activity.placeholder;

public class PlaceholderPage{
}
