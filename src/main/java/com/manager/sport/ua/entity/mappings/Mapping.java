/*
 * Converts incoming Coach and Athlete entities into User login records and into the short
 * AthleteSimple copy kept in a coach's athlete list. Each User conversion copies the email, stores
 * a BCrypt hash of the plain password, and sets the role to the RoleType integer code.
 */
package com.manager.sport.ua.entity.mappings;

import com.manager.sport.ua.entity.Athlete;
import com.manager.sport.ua.entity.AthleteSimple;
import com.manager.sport.ua.entity.Coach;
import com.manager.sport.ua.entity.User;
import com.manager.sport.ua.entity.type.RoleType;

import org.mindrot.jbcrypt.BCrypt;

public class Mapping {
	
	 public static User coachToUser(Coach coach)
	    {
	        User user = new User();
	        user.setEmail(coach.getEmail());
	        // gensalt() draws a fresh random salt on every call, so hashing the same password
	        // twice gives two different strings, and each of them still verifies.
	        user.setPassword(BCrypt.hashpw(coach.getPassword(), BCrypt.gensalt()));
	        user.setRole(RoleType.COACH.getIntValue());
	        return user;
	    }
	    
	    /**
	     * Copies only email and weight; no password is set, so no hash is made here.
	     */
	    public static AthleteSimple athleteToAthleteSimple(Athlete athlete)
	    {	
	    	AthleteSimple athleteSimple = new AthleteSimple();
	    	athleteSimple.setEmail(athlete.getEmail());
	    	athleteSimple.setWeigth(athlete.getWeight());
	        return athleteSimple;
	    }

	    public static User athleteToUser(Athlete athlete) 
	    {
	    	User user = new User();
	        user.setEmail(athlete.getEmail());
	        user.setPassword(BCrypt.hashpw(athlete.getPassword(), BCrypt.gensalt()));
	        user.setRole(RoleType.ATHLETE.getIntValue());
	        return user;
	    }
	    public static User athleteSimpleToUser(AthleteSimple athlete) 
	    {
	    	User user = new User();
	        user.setEmail(athlete.getEmail());
	        user.setPassword(BCrypt.hashpw(athlete.getPassword(), BCrypt.gensalt()));
	        user.setRole(RoleType.ATHLETE.getIntValue());
	        return user;
	    }



}
