package com.android.ralvador.library.model;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class NewAliPayModel {
}
