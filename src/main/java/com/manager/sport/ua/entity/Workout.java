/*
 * Lombok data class for one workout, linked to an athlete email and a planification id, with
 * endurance and strength parts.
 */
package com.manager.sport.ua.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigInteger;
import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;

@Data
public class Workout {
	@Id
	private BigInteger id;
	private String emailAthlete;
	/**
	 * Jackson maps this and the next two fields to the JSON names Fecha, Carga and Comentarios.
	 */
	@JsonProperty("Fecha")
	private String dateWorkout;
	@JsonProperty("Carga")
	private String dataExternalLoad;
	@JsonProperty("Comentarios")
	private String comments;
	private List<WorkoutEndurance> workoutsEndurance;
	private List<WorkoutStrength> workoutsStrength;
	private BigInteger idPlanification;
	
}
