/*
 * Declares an empty model class with no fields or methods.
 */
package com.android.dongqiudi.library.model;

public class NewAliPayModel {
}
