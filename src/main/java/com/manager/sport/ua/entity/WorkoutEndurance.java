/*
 * Lombok data class for one zone's swim, bike and run values, linked by workout id.
 */
package com.manager.sport.ua.entity;

import java.math.BigInteger;

import lombok.Data;

import org.springframework.data.annotation.Id;

@Data
public class WorkoutEndurance {
	@Id
	private BigInteger id;
	private Integer zone;
	private Double swim;
	private Double bike;
	private Double run;
	private BigInteger idWorkout;
}
