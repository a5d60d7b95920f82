/*
 * Stores an athlete as a document keyed by email, with its coach's email, planification and
 * clasifications; Lombok generates the accessors, equals and hashCode.
 */
package com.manager.sport.ua.entity;

import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;

@Data
public class Athlete {
	@Id
	private String email;
	private String password;
	private Double weight;
	private Sex sex;
	private String emailCoach;
	private Planification planification;
	private List<ClasificationSport> clasifications;
}
