/*
 * Stores a coach as a document keyed by email, with its register date and its list of
 * AthleteSimple entries.
 */
package com.manager.sport.ua.entity;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;

@Data
public class Coach {
	@Id
	private String email;
	private String password;
	private LocalDate dateRegister;
	private List<AthleteSimple> athletes;
}
