/*
 * Holds one strength exercise with its series and repetitions, keyed by a BigInteger id and
 * carrying idWorkout of the same type.
 */
package com.manager.sport.ua.entity;

import java.math.BigInteger;

import lombok.Data;

import org.springframework.data.annotation.Id;

@Data
public class WorkoutStrength {
	@Id
	private BigInteger id;
	private String exercise;
	private Integer series;
	private Integer repetitions;
	private BigInteger idWorkout;
}
