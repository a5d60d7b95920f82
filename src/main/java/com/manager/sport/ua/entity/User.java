/*
 * Holds login data keyed by email, with the role kept as an integer code.
 */
package com.manager.sport.ua.entity;

import lombok.Data;

import org.springframework.data.annotation.Id;

@Data
public class User {
	@Id
	private String email;
	private String password;
	private Integer role;
}
