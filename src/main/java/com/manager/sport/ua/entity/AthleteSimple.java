/*
 * Holds the email, password and weigth of one entry in a Coach's athletes list.
 */
package com.manager.sport.ua.entity;

import lombok.Data;

@Data
public class AthleteSimple {
	private String email;
	private String password;
	private Double weigth;
}
