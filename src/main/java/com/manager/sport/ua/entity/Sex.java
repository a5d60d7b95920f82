/*
 * Enum of the two sex values, FEMALE and MALE.
 */
package com.manager.sport.ua.entity;

public enum Sex {
	FEMALE,
	MALE;
}
