/*
 * Carries no fields, so an instance signals only by its type.
 */
package com.ralvador.sport.base.event;

public class PaySuccessEvent {}
